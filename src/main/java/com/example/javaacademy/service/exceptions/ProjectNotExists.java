/*
 * Checked exception with the five standard Exception constructors, so callers must catch or
 * declare it; it adds no fields or behaviour of its own.
 */
package com.example.javaacademy.service.exceptions;

public class ProjectNotExists extends Exception{
    public ProjectNotExists() {
    }

    public ProjectNotExists(String message) {
        super(message);
    }

    public ProjectNotExists(String message, Throwable cause) {
        super(message, cause);
    }

    public ProjectNotExists(Throwable cause) {
        super(cause);
    }

    public ProjectNotExists(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
