/*
 * Checked exception with no state of its own; every constructor forwards its arguments to
 * Exception, so callers must catch or declare it.
 */
package com.example.javaacademy.service.exceptions;

public class CommentNotExistsException extends Exception {
    public CommentNotExistsException() {
    }

    public CommentNotExistsException(String message) {
        super(message);
    }

    public CommentNotExistsException(String message, Throwable cause) {
        super(message, cause);
    }

    public CommentNotExistsException(Throwable cause) {
        super(cause);
    }

    /**
     * Passing false turns off recording suppressed exceptions or filling in the stack trace.
     */
    public CommentNotExistsException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
