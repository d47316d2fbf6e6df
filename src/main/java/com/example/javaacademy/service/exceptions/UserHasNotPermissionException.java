/*
 * Checked exception declared by VideoService's read methods, whose permission checks go through
 * UserModuleService; it only mirrors the five constructors of Exception and adds no state.
 */
package com.example.javaacademy.service.exceptions;

public class UserHasNotPermissionException extends Exception {

    public UserHasNotPermissionException() {
    }

    public UserHasNotPermissionException(String message) {
        super(message);
    }

    public UserHasNotPermissionException(String message, Throwable cause) {
        super(message, cause);
    }

    public UserHasNotPermissionException(Throwable cause) {
        super(cause);
    }

    public UserHasNotPermissionException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
