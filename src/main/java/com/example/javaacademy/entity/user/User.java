/*
 * MongoDB user document with username, email, encoded password, and roles held as DBRefs to Role
 * documents.
 */
package com.example.javaacademy.entity.user;

import java.math.BigInteger;
import java.util.HashSet;
import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.DBRef;
import org.springframework.data.mongodb.core.mapping.Document;

// сущность Пользователь
@Document("User")
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class User {
    @Id
    private BigInteger id;
    private String username;
    private String email;
    // хранится только в закодированном виде
    private String password;
    /**
     * A user built without roles gets an empty set, not null. The role streams in UserService and
     * AuthTokenFilter can therefore iterate it.
     */
    @DBRef
    @Builder.Default
    private Set<Role> roles = new HashSet<>();
}
