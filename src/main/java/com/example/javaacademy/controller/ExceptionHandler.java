/*
 * Maps service exceptions to HTTP responses for all controllers. The not-exists exceptions become
 * 400 Bad Request, the permission exception becomes 403 Forbidden, and in both cases the exception
 * message is the body.
 */
package com.example.javaacademy.controller;

import com.example.javaacademy.service.exceptions.CommentNotExistsException;
import com.example.javaacademy.service.exceptions.ModuleNotExistsException;
import com.example.javaacademy.service.exceptions.ProjectNotExists;
import com.example.javaacademy.service.exceptions.ProjectStatusIsNotExists;
import com.example.javaacademy.service.exceptions.StepNotExistsException;
import com.example.javaacademy.service.exceptions.UserHasNotPermissionException;
import com.example.javaacademy.service.exceptions.VideoNotExistsException;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.ControllerAdvice;

@ControllerAdvice
public class ExceptionHandler {
    /**
     * The annotation is written fully qualified because this class is itself named
     * ExceptionHandler, and the simple name would refer to the class.
     */
    @org.springframework.web.bind.annotation.ExceptionHandler({
            VideoNotExistsException.class,
            ModuleNotExistsException.class,
            CommentNotExistsException.class,
            ProjectNotExists.class,
            StepNotExistsException.class,
            ProjectStatusIsNotExists.class
    })
    public ResponseEntity<?> handleException(Exception e) {
        // Only the message text is returned, so a null message gives a response with no body.
        return new ResponseEntity<>(e.getMessage(), HttpStatus.BAD_REQUEST);
    }

    @org.springframework.web.bind.annotation.ExceptionHandler({
            UserHasNotPermissionException.class})
    public ResponseEntity<?> handleUnauthorized(Exception e) {
        return new ResponseEntity<>(e.getMessage(), HttpStatus.FORBIDDEN);
    }
}
