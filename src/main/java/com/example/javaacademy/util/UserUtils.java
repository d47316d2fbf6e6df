/*
 * Static role check on a user, in a class that cannot be instantiated.
 */
package com.example.javaacademy.util;

import com.example.javaacademy.entity.user.AppUserRoles;
import com.example.javaacademy.entity.user.User;

public final class UserUtils {

    public static boolean isModeratorOrAdmin(User user) {
        // True if any one role is moderator or admin; a user with no roles gives false.
        return user.getRoles().stream()
                .anyMatch(e -> e.getName() == AppUserRoles.ROLE_MODERATOR || e.getName() == AppUserRoles.ROLE_ADMIN);
    }

    private UserUtils() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
}
