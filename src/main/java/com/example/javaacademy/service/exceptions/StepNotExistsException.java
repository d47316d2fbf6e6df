/*
 * Checked exception offering the same five constructors as Exception and nothing more, so any
 * method throwing it must declare it and callers must handle it.
 */
package com.example.javaacademy.service.exceptions;

public class StepNotExistsException extends Exception{
    public StepNotExistsException() {
    }

    public StepNotExistsException(String message) {
        super(message);
    }

    public StepNotExistsException(String message, Throwable cause) {
        super(message, cause);
    }

    public StepNotExistsException(Throwable cause) {
        super(cause);
    }

    public StepNotExistsException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }

}
