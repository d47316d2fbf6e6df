/*
 * Serves per-user notifications under /api/v1/notification, plus a broadcast endpoint. The
 * per-user endpoints resolve the caller from the Authorization header through AuthManager and ask
 * NotificationService for that user's data only, either the full list or its count. All endpoints
 * require a role check; the per-user ones accept USER, MODERATOR or ADMIN.
 */
package com.example.javaacademy.controller;

import com.example.javaacademy.dto.notification.NotificationDto;
import com.example.javaacademy.entity.user.User;
import com.example.javaacademy.service.NotificationService;
import com.example.javaacademy.service.security.AuthManager;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Slf4j
@RestController
@AllArgsConstructor
@RequestMapping("/api/v1/notification")
@Api(tags = "Уведомления")
public class NotificationController {
    private final NotificationService notificationService;
    private final AuthManager authManager;

    @PostMapping
    @ApiOperation(value = "Прочтение и отображение всех уведомлений пользователем")
    @PreAuthorize("hasRole('USER') or hasRole('MODERATOR') or hasRole('ADMIN')")
    public List<NotificationDto> getAndReadNotifications(@RequestHeader("Authorization") String token) {
        // The role check runs before this line, and the user resolved here limits the result to
        // that caller's notifications.
        User user = authManager.getUserFromJwt(token);
        return notificationService.getAllNotificationByUser(user);
    }

    @GetMapping("/count")
    @ApiOperation(value = "Количество уведомлений пользователя")
    @PreAuthorize("hasRole('USER') or hasRole('MODERATOR') or hasRole('ADMIN')")
    public Integer getCountNotifications(@RequestHeader("Authorization") String token) {
        // The count is a boxed Integer, so a null from the service would reach the client as an
        // empty body rather than zero.
        User user = authManager.getUserFromJwt(token);
        return notificationService.getCountNotificationsByUser(user);
    }

    /**
     * Broadcast: one notification DTO is sent to every user, and only moderators and admins may
     * call it.
     */
    @PostMapping("/information")
    @PreAuthorize("hasRole('MODERATOR') or hasRole('ADMIN')")
    public void createNotificationForAllUsers(@RequestBody NotificationDto notificationDto) {
        notificationService.createNotificationForAllUsers(notificationDto);
    }
}
