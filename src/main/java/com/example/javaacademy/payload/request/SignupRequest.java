package com.example.javaacademy.payload.request;

import java.util.Set;

import javax.validation.constraints.NotBlank;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class SignupRequest {
    @NotBlank
    private String username;
    @NotBlank
    private String email;
    // "admin", "mod" или "moderator"; иначе или без ролей - обычный пользователь
    private Set<String> roles;
    @NotBlank
    private String password;
}
