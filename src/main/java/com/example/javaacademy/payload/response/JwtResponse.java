/*
 * Sign-in answer with the signed token, the username and the user's role names.
 */
package com.example.javaacademy.payload.response;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class JwtResponse {
    private String token;
    private String username;
    private List<String> roles;
}
