/*
 * Issues and checks HMAC-signed JWTs whose subject is the username and which expire
 * jwtExpirationMs after issue. Each method rebuilds the key from the base64 secret property, so
 * signing and verifying always use the same key. parseJwt strips the header prefix,
 * validateJwtToken verifies, and getUserNameFromJwtToken reads the subject.
 */
package com.example.javaacademy.service.security.jwt;

import io.jsonwebtoken.JwtException;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.io.Decoders;
import io.jsonwebtoken.security.Keys;

import java.security.Key;
import java.util.Date;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Slf4j
@Component
public class JwtUtils {
    /**
     * The trailing space is part of the prefix, so "Bearer" alone or a lowercase "bearer " is not
     * matched.
     */
    private static final String BEARER = "Bearer ";

    @Value("${javaacademy.app.jwtSecret}")
    private String jwtSecret;

    @Value("${javaacademy.app.jwtExpirationMs}")
    private long jwtExpirationMs;

    public String generateJwtToken(String username) {
        Date now = new Date();
        return Jwts.builder()
                .setSubject(username)
                .setIssuedAt(now)
                .setExpiration(new Date(now.getTime() + jwtExpirationMs))
                .signWith(key())
                .compact();
    }

    /**
     * Takes the Authorization header's value; null when it holds no Bearer token.
     */
    public String parseJwt(String headerAuth) {
        if (headerAuth != null && headerAuth.startsWith(BEARER)) {
            // For "Bearer abc.def.ghi" this returns "abc.def.ghi". A header of just "Bearer "
            // yields an empty string, and validation then rejects it with
            // IllegalArgumentException.
            return headerAuth.substring(BEARER.length());
        }
        return null;
    }

    public boolean validateJwtToken(String authToken) {
        try {
            Jwts.parserBuilder().setSigningKey(key()).build().parseClaimsJws(authToken);
            return true;
        } catch (JwtException | IllegalArgumentException e) {
            log.error("Invalid JWT token: {}", e.getMessage());
            return false;
        }
    }

    /**
     * Nothing is caught here, so callers must validate the token first or handle the exception.
     */
    public String getUserNameFromJwtToken(String token) {
        return Jwts.parserBuilder().setSigningKey(key()).build()
                .parseClaimsJws(token).getBody().getSubject();
    }

    private Key key() {
        // hmacShaKeyFor throws for keys under 256 bits, so the decoded secret must be at least 32
        // bytes.
        return Keys.hmacShaKeyFor(Decoders.BASE64.decode(jwtSecret));
    }
}
