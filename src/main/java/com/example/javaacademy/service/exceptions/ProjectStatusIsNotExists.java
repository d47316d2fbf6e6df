/*
 * Checked exception that only mirrors Exception's five constructors; throwing it forces callers to
 * catch or declare it, and it carries nothing beyond message and cause.
 */
package com.example.javaacademy.service.exceptions;

public class ProjectStatusIsNotExists extends Exception{
    public ProjectStatusIsNotExists() {
    }

    public ProjectStatusIsNotExists(String message) {
        super(message);
    }

    public ProjectStatusIsNotExists(String message, Throwable cause) {
        super(message, cause);
    }

    public ProjectStatusIsNotExists(Throwable cause) {
        super(cause);
    }

    public ProjectStatusIsNotExists(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
