/*
 * Creates, lists and deletes video comments under /api/v1/comment, each open to the USER,
 * MODERATOR or ADMIN role. Create and delete read the raw Authorization header, resolve it to a
 * User through AuthManager, and pass that user to CommentService together with the request data.
 * The checked exceptions the service declares are turned into HTTP responses by the controller
 * advice: 403 for missing permission, 400 for a missing video, module or comment.
 */
package com.example.javaacademy.controller;

import com.example.javaacademy.dto.comment.CommentDtoRq;
import com.example.javaacademy.entity.user.User;
import com.example.javaacademy.service.CommentService;
import com.example.javaacademy.service.exceptions.CommentNotExistsException;
import com.example.javaacademy.service.exceptions.ModuleNotExistsException;
import com.example.javaacademy.service.exceptions.UserHasNotPermissionException;
import com.example.javaacademy.service.exceptions.VideoNotExistsException;
import com.example.javaacademy.service.security.AuthManager;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.math.BigInteger;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.http.HttpStatus;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

@Slf4j
@AllArgsConstructor
@RestController
@RequestMapping("/api/v1/comment")
@Api(tags = "Комментарии")
public class CommentController {
    private final CommentService commentService;
    private final AuthManager authManager;

    @PostMapping
    @PreAuthorize("hasRole('USER') or hasRole('MODERATOR') or hasRole('ADMIN')")
    @ApiOperation(value = "Создание комментария")
    public void createComment(@RequestBody CommentDtoRq commentDtoRq,
                              @RequestHeader("Authorization") String token)
            throws UserHasNotPermissionException, ModuleNotExistsException, VideoNotExistsException {
        // The acting user is taken from the token, not from any field of the body, and is passed
        // to the service alongside the DTO.
        User user = authManager.getUserFromJwt(token);
        commentService.createComment(commentDtoRq, user);
    }

    @GetMapping
    @PreAuthorize("hasRole('USER') or hasRole('MODERATOR') or hasRole('ADMIN')")
    @ApiOperation(value = "Получение комментариев к видео")
    public List<CommentDtoRq> getCommentsForVideo(@RequestParam BigInteger videoId) {
        // Listing reads no token; videoId comes from the query string, for example GET
        // /api/v1/comment?videoId=5, and the request DTO type is reused for the response items.
        return commentService.getComments(videoId);
    }

    @DeleteMapping("/{commentId}")
    @PreAuthorize("hasRole('USER') or hasRole('MODERATOR') or hasRole('ADMIN')")
    @ResponseStatus(HttpStatus.OK)
    @ApiOperation(value = "Удаление комментария")
    public void deleteCommentForVideo(@PathVariable BigInteger commentId,
                                      @RequestHeader("Authorization") String token) throws CommentNotExistsException, UserHasNotPermissionException {
        // A failed check in deleteComment surfaces as UserHasNotPermissionException, which becomes
        // 403, and an unknown id becomes 400.
        User user = authManager.getUserFromJwt(token);
        commentService.deleteComment(commentId, user);
    }
}
