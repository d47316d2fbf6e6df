/*
 * @NotBlank marks both username and password as needing non-whitespace text.
 */
package com.example.javaacademy.payload.request;

import javax.validation.constraints.NotBlank;

import lombok.Data;

@Data
public class LoginRequest {
    @NotBlank
    private String username;
    @NotBlank
    private String password;
}
