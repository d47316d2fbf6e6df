/*
 * Enumerates the three authority names that a Role document can carry.
 */
package com.example.javaacademy.entity.user;

public enum AppUserRoles {
    ROLE_USER,
    ROLE_MODERATOR,
    ROLE_ADMIN
}
