/*
 * Checked exception thrown by VideoService.findVideo with a message naming the video; it mirrors
 * the five Exception constructors, so callers of the lookup methods must declare or catch it.
 */
package com.example.javaacademy.service.exceptions;

public class VideoNotExistsException extends Exception {

    public VideoNotExistsException() {
    }

    public VideoNotExistsException(String message) {
        super(message);
    }

    public VideoNotExistsException(String message, Throwable cause) {
        super(message, cause);
    }

    public VideoNotExistsException(Throwable cause) {
        super(cause);
    }

    public VideoNotExistsException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
