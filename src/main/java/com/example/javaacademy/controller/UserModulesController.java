/*
 * Gives the calling user a view of their own course modules under /api/v1/user-module: a short
 * list of modules, the full record of one module, a progress summary, and a call that marks a
 * module as paid. Each handler resolves the user from the JWT in the Authorization header and
 * delegates to the user-module service with that user.
 */
package com.example.javaacademy.controller;

import com.example.javaacademy.dto.usermodule.UserModuleDto;
import com.example.javaacademy.dto.usermodule.UserModuleDtoShort;
import com.example.javaacademy.dto.usermodule.UserWayDto;
import com.example.javaacademy.entity.user.User;
import com.example.javaacademy.service.UserModuleService;
import com.example.javaacademy.service.exceptions.ModuleNotExistsException;
import com.example.javaacademy.service.exceptions.UserHasNotPermissionException;
import com.example.javaacademy.service.security.AuthManager;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.v3.oas.annotations.responses.ApiResponse;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Slf4j
@RestController
@RequestMapping("/api/v1/user-module")
@AllArgsConstructor
@Api(tags = "Модули пользователя")
public class UserModulesController {

    private final AuthManager authManager;
    private final UserModuleService userModuleService;

    /**
     * One short entry per module of the user; the full details of a single module come from
     * /full-info instead.
     */
    @GetMapping
    @PreAuthorize("hasRole('USER') or hasRole('MODERATOR') or hasRole('ADMIN')")
    @ApiOperation("Получение всех пользовательских модулей в урезанном формате")
    public List<UserModuleDtoShort> getUserModules(@RequestHeader("Authorization") String token) {
        User user = authManager.getUserFromJwt(token);
        return userModuleService.getUserModules(user);
    }

    @GetMapping("/full-info")
    @PreAuthorize("hasRole('USER') or hasRole('MODERATOR') or hasRole('ADMIN')")
    @ApiOperation("Получение пользовательского модуля (окно Модуль)")
    public UserModuleDto getUserModuleByModuleName(@RequestHeader("Authorization") String token,
                                                   @RequestParam String moduleName)
            throws UserHasNotPermissionException, ModuleNotExistsException {
        User user = authManager.getUserFromJwt(token);
        return userModuleService.getUserModuleFull(user, moduleName);
    }

    /**
     * When the service call returns normally the handler answers with the fixed text "Успешно"; a
     * missing module leaves as ModuleNotExistsException instead, so the text is not sent in that
     * case.
     */
    @ApiResponse
    @PutMapping
    @ApiOperation("Открытие доступа для пользователя к модулю")
    public String updateUserModulePayOk(@RequestParam String moduleName,
                                        @RequestHeader("Authorization") String token)
            throws ModuleNotExistsException {
        User user = authManager.getUserFromJwt(token);
        // The payment flag is set for the token's user; only the module is chosen by the request.
        userModuleService.updateUserModulePaymentOk(user, moduleName);
        return "Успешно";
    }

    @GetMapping("/status")
    @ApiOperation("Получение прогресса по пользователю (Мой путь)")
    public UserWayDto getUserProgress(@RequestHeader("Authorization") String token) {
        // Progress is built by the service for the token's user alone; nothing besides the header
        // is read.
        User user = authManager.getUserFromJwt(token);
        return userModuleService.getUserProgress(user);
    }
}
