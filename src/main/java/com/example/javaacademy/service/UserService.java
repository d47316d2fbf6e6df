/*
 * Handles registration, login and user lookup on top of the user and role repositories. createUser
 * rejects a taken username or email, maps the requested role names to stored Role documents, and
 * saves a BCrypt-encoded password. It then asks UserModuleService to create the user's modules.
 * loginUser checks the password against the stored hash and issues a JWT that carries only the
 * username. Failures surface as ResponseStatusException with status 400 or 401.
 */
package com.example.javaacademy.service;

import com.example.javaacademy.entity.user.AppUserRoles;
import com.example.javaacademy.entity.user.Role;
import com.example.javaacademy.entity.user.User;
import com.example.javaacademy.payload.request.LoginRequest;
import com.example.javaacademy.payload.request.SignupRequest;
import com.example.javaacademy.payload.response.JwtResponse;
import com.example.javaacademy.repository.RoleRepository;
import com.example.javaacademy.repository.UserRepository;
import com.example.javaacademy.service.security.jwt.JwtUtils;

import java.util.Set;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import org.springframework.http.HttpStatus;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.stereotype.Service;
import org.springframework.web.server.ResponseStatusException;

@Service
@RequiredArgsConstructor
public class UserService {
    private final UserRepository userRepository;
    private final RoleRepository roleRepository;
    private final PasswordEncoder passwordEncoder;
    private final JwtUtils jwtUtils;
    private final UserModuleService userModuleService;

    /**
     * Saves the user with an encoded password, then gives the user a UserModule for every module.
     */
    public void createUser(SignupRequest signupRequest) {
        if (userRepository.existsByUsername(signupRequest.getUsername())) {
            throw new ResponseStatusException(HttpStatus.BAD_REQUEST, "Error: Username is already taken!");
        }
        if (userRepository.existsByEmail(signupRequest.getEmail())) {
            throw new ResponseStatusException(HttpStatus.BAD_REQUEST, "Error: Email is already in use!");
        }
        // A null or empty role set becomes the single name "user", which getRoleName maps to
        // ROLE_USER.
        Set<String> roleNames = signupRequest.getRoles() == null || signupRequest.getRoles().isEmpty()
                ? Set.of("user") : signupRequest.getRoles();
        // Names become enum values before distinct(), so {"mod", "moderator"} looks up
        // ROLE_MODERATOR only once. An unknown name such as "guest" becomes ROLE_USER.
        User user = User.builder()
                .username(signupRequest.getUsername())
                .email(signupRequest.getEmail())
                .password(passwordEncoder.encode(signupRequest.getPassword()))
                .roles(roleNames.stream().map(this::getRoleName).distinct().map(this::getRole).collect(Collectors.toSet()))
                .build();
        userRepository.save(user);
        userModuleService.createUserModules(user);
    }

    public JwtResponse loginUser(LoginRequest loginRequest) {
        // An unknown username and a wrong password both empty the Optional, so both end in the
        // same 401.
        User user = userRepository.findByUsername(loginRequest.getUsername())
                .filter(e -> passwordEncoder.matches(loginRequest.getPassword(), e.getPassword()))
                .orElseThrow(() -> new ResponseStatusException(HttpStatus.UNAUTHORIZED, "Error: Bad credentials"));
        // Roles go back as enum names such as ROLE_ADMIN in the body only. AuthTokenFilter reloads
        // them from the database on each request.
        return new JwtResponse(jwtUtils.generateJwtToken(user.getUsername()),
                user.getUsername(),
                user.getRoles().stream().map(role -> role.getName().name()).toList());
    }

    /**
     * A missing user is answered with 400, not 404.
     */
    public User getUserByUsername(String username) {
        return userRepository.findByUsername(username)
                .orElseThrow(() -> new ResponseStatusException(HttpStatus.BAD_REQUEST, "User not found: " + username));
    }

    /**
     * Matching is exact and case-sensitive, so "Admin" falls through to ROLE_USER.
     */
    private AppUserRoles getRoleName(String role) {
        return switch (role) {
            case "admin" -> AppUserRoles.ROLE_ADMIN;
            case "mod", "moderator" -> AppUserRoles.ROLE_MODERATOR;
            default -> AppUserRoles.ROLE_USER;
        };
    }

    /**
     * Fails with a plain RuntimeException when the Role document is absent, so the role collection
     * must hold every AppUserRoles value before anyone signs up.
     */
    private Role getRole(AppUserRoles name) {
        return roleRepository.findByName(name)
                .orElseThrow(() -> new RuntimeException("Error: Role is not found: " + name));
    }
}
