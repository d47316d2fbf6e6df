/*
 * Checked exception with no state of its own; every constructor forwards its arguments to
 * Exception, so callers must catch or declare it.
 */
package com.example.javaacademy.service.exceptions;

public class ModuleNotExistsException extends Exception {
    public ModuleNotExistsException() {
    }

    public ModuleNotExistsException(String message) {
        super(message);
    }

    public ModuleNotExistsException(String message, Throwable cause) {
        super(message, cause);
    }

    public ModuleNotExistsException(Throwable cause) {
        super(cause);
    }

    /**
     * Passing false turns off recording suppressed exceptions or filling in the stack trace.
     */
    public ModuleNotExistsException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
