/*
 * Manages per-user notifications: creating one for a single user or one copy for every user,
 * counting them, and reading them. Reading has a side effect: after the notifications are mapped
 * to DTOs, each is flagged read and saved back. New notifications always start unread and carry
 * the server's current local date.
 */
package com.example.javaacademy.service;

import com.example.javaacademy.dto.notification.NotificationDto;
import com.example.javaacademy.entity.notification.Notification;
import com.example.javaacademy.entity.user.User;
import com.example.javaacademy.mapper.NotificationMapper;
import com.example.javaacademy.repository.NotificationRepository;
import com.example.javaacademy.repository.UserRepository;

import java.time.LocalDate;
import java.util.List;

import lombok.AllArgsConstructor;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.stereotype.Service;

@Service
@AllArgsConstructor
public class NotificationService {
    private final NotificationMapper notificationMapper;
    private final NotificationRepository notificationRepository;
    private final UserRepository userRepository;
    private final MongoTemplate mongoTemplate;

    public List<NotificationDto> getAllNotificationByUser(User user) {

        List<Notification> notifications = notificationRepository.findAllByUser(user);
        // toList runs the mapping right here, before the read flags below change.
        List<NotificationDto> result = notifications.stream()
                    .map(notificationMapper::castToDto)
                    .toList();

        notifications.forEach(e -> e.setIsRead(true));
        // Writes the read flags back; without this the next call would still see them as unread.
        notificationRepository.saveAll(notifications);
        return result;

    }

    public void createNotification(User user, String text){
        Notification notification = Notification.builder()
                .date(LocalDate.now())
                .isRead(false)
                .text(text)
                .user(user)
                .build();
        notificationRepository.save(notification);
    }

    public Integer getCountNotificationsByUser(User user){
       // Counts all of the user's notifications, read ones included, by loading the full list.
       return notificationRepository.findAllByUser(user).size();
    }

    public void createNotificationForAllUsers(NotificationDto notificationDto) {

        String text = notificationDto.getText();

        // One notification per stored user, all with the same text and date; with no users,
        // nothing is saved.
        List<Notification> notifications = userRepository.findAll().stream()
                .map(user -> Notification.builder()
                        .date(LocalDate.now())
                        .isRead(false)
                        .text(text)
                        .user(user)
                        .build())
                .toList();

        notificationRepository.saveAll(notifications);

    }
}
