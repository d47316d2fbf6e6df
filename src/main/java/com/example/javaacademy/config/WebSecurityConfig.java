/*
 * Sets up BCrypt password hashing and a stateless security filter chain. In this chain
 * AuthTokenFilter runs before the username/password filter and turns a Bearer token into an
 * authentication on each request. Some URL and method pairs require an authenticated caller, and
 * everything else passes this layer. prePostEnabled switches on the method-level checks.
 */
package com.example.javaacademy.config;

import com.example.javaacademy.repository.UserRepository;
import com.example.javaacademy.service.security.jwt.AuthTokenFilter;
import com.example.javaacademy.service.security.jwt.JwtUtils;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.HttpMethod;
import org.springframework.security.config.annotation.method.configuration.EnableGlobalMethodSecurity;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.http.SessionCreationPolicy;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.security.web.SecurityFilterChain;
import org.springframework.security.web.authentication.UsernamePasswordAuthenticationFilter;

/**
 * The endpoints guard themselves with @PreAuthorize or with AuthManager; the web level only turns
 * away anonymous calls to the @PreAuthorize ones.
 */
@Configuration
@EnableGlobalMethodSecurity(prePostEnabled = true)
public class WebSecurityConfig {

    @Bean
    public PasswordEncoder passwordEncoder() {
        // BCrypt salts each encode, so the same password hashes differently each time. Stored
        // hashes can only be checked with matches().
        return new BCryptPasswordEncoder();
    }

    @Bean
    public SecurityFilterChain filterChain(HttpSecurity http, JwtUtils jwtUtils, UserRepository userRepository)
            throws Exception {
        // CSRF is off because no session cookie carries identity. STATELESS keeps no HttpSession,
        // so every request must bring its token again. Matchers are tried in order and the first
        // match wins, which is why anyRequest().permitAll() has to stay last.
        http.csrf().disable()
                .sessionManagement().sessionCreationPolicy(SessionCreationPolicy.STATELESS).and()
                // without a token the @PreAuthorize endpoints answer 403, before their arguments are read
                .authorizeRequests()
                .antMatchers("/api/v1/comment/**", "/api/v1/notification/**", "/api/v1/project/**", "/api/v1/quiz/**").authenticated()
                .antMatchers(HttpMethod.GET, "/api/v1/user-module", "/api/v1/user-module/full-info").authenticated()
                .antMatchers(HttpMethod.POST, "/api/v1/moduleInfo", "/api/v1/video").authenticated()
                .antMatchers(HttpMethod.PUT, "/api/v1/video").authenticated()
                .antMatchers(HttpMethod.DELETE, "/api/v1/video").authenticated()
                .anyRequest().permitAll().and()
                .addFilterBefore(new AuthTokenFilter(jwtUtils, userRepository), UsernamePasswordAuthenticationFilter.class);
        return http.build();
    }
}
