/*
 * Handles sign-in and sign-up under /api/auth, accepting cross-origin requests from any origin
 * with a preflight cache of 3600 seconds. Both request bodies are validated before UserService is
 * called; sign-in returns the service's JWT response, and sign-up returns a fixed confirmation
 * string.
 */
package com.example.javaacademy.controller;

import com.example.javaacademy.payload.request.LoginRequest;
import com.example.javaacademy.payload.request.SignupRequest;
import com.example.javaacademy.payload.response.JwtResponse;
import com.example.javaacademy.service.UserService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.validation.Valid;

import lombok.AllArgsConstructor;
import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

@CrossOrigin(origins = "*", maxAge = 3600)
@RestController
@RequestMapping("/api/auth")
@AllArgsConstructor
@Api(tags = "Авторизация/Регистрация")
public class AuthController {
    private final UserService userService;

    @PostMapping("/signin")
    @ResponseStatus(code = HttpStatus.OK)
    @ApiOperation(value = "Авторизация пользователя")
    public JwtResponse authenticateUser(@Valid @RequestBody LoginRequest loginRequest) {
        // Because of @Valid, a body that fails its constraints is rejected before this call, so
        // the service only sees bodies that pass.
        return userService.loginUser(loginRequest);
    }

    @PostMapping("/signup")
    @ApiOperation(value = "Регистрация")
    public String registerUser(@Valid @RequestBody SignupRequest signUpRequest) {
        userService.createUser(signUpRequest);
        // The string is sent only if createUser returns normally; an exception from it propagates
        // and no message is returned.
        return "User registered successfully!";
    }
}
