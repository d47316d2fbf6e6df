/*
 * Turns a raw token string into the matching User: JwtUtils extracts the JWT, validates it and
 * reads the username, which is then looked up in the user repository.
 */
package com.example.javaacademy.service.security;

import com.example.javaacademy.entity.user.User;
import com.example.javaacademy.repository.UserRepository;
import com.example.javaacademy.service.security.jwt.JwtUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AuthManager {
    private static final Logger log = LoggerFactory.getLogger(AuthManager.class);

    @Autowired
    private JwtUtils jwtUtils;
    @Autowired
    UserRepository userRepository;

    public User getUserFromJwt(String token) {
        String jwt = jwtUtils.parseJwt(token);
        // A token that cannot be parsed (null) or fails validation ends in the "not valid"
        // RuntimeException; a valid token whose username has no user ends in the "User not found"
        // one.
        if (jwt != null && jwtUtils.validateJwtToken(jwt)) {
            String username = jwtUtils.getUserNameFromJwtToken(jwt);
            return userRepository.findByUsername(username)
                    .orElseThrow(() -> new RuntimeException("User not found"));
        }
        throw new RuntimeException("jwt token is not valid");
    }
}
