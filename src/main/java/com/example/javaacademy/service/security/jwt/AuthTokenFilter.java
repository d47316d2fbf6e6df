/*
 * Runs once per request, reading the Authorization header through JwtUtils. When the token
 * verifies and its subject still names a stored user, it places an authentication in the security
 * context and then passes the request down the chain.
 */
package com.example.javaacademy.service.security.jwt;

import com.example.javaacademy.repository.UserRepository;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.RequiredArgsConstructor;
import org.springframework.http.HttpHeaders;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.web.filter.OncePerRequestFilter;

/**
 * Authenticates the request by its Bearer token, with the user's role names as authorities.
 * Without a valid token the request goes on anonymous.
 */
@RequiredArgsConstructor
public class AuthTokenFilter extends OncePerRequestFilter {
    private final JwtUtils jwtUtils;
    private final UserRepository userRepository;

    @Override
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain filterChain)
            throws ServletException, IOException {
        String jwt = jwtUtils.parseJwt(request.getHeader(HttpHeaders.AUTHORIZATION));
        // Validation comes first because getUserNameFromJwtToken throws on a bad or expired token,
        // whereas validateJwtToken logs the problem and returns false.
        if (jwt != null && jwtUtils.validateJwtToken(jwt)) {
            // A valid token for a user no longer stored leaves the request anonymous. The
            // principal is the username string with null credentials, and authorities are read
            // fresh from the database, so a role change applies without a new token.
            userRepository.findByUsername(jwtUtils.getUserNameFromJwtToken(jwt)).ifPresent(user ->
                    SecurityContextHolder.getContext().setAuthentication(new UsernamePasswordAuthenticationToken(
                            user.getUsername(), null, user.getRoles().stream()
                            .map(role -> new SimpleGrantedAuthority(role.getName().name()))
                            .toList())));
        }
        // Called on every path, so anonymous requests continue and the URL rules decide what they
        // may reach.
        filterChain.doFilter(request, response);
    }
}
