/*
 * Checked exception that adds nothing to Exception beyond its five mirrored constructors; code
 * throwing it must declare it, and callers must catch or pass it on.
 */
package com.example.javaacademy.service.exceptions;

public class UserQuizResultNotExists extends Exception{
    public UserQuizResultNotExists() {
    }

    public UserQuizResultNotExists(String message) {
        super(message);
    }

    public UserQuizResultNotExists(String message, Throwable cause) {
        super(message, cause);
    }

    public UserQuizResultNotExists(Throwable cause) {
        super(cause);
    }

    public UserQuizResultNotExists(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
