/*
 * Creates, lists and deletes video comments, converting between CommentDtoRq and Comment through
 * the mapper. Creating hands the given user to the mapper together with the request; listing
 * filters by video id. Deleting loads the comment first and then allows it only for its author or
 * for a moderator or admin, as decided by UserUtils.
 */
package com.example.javaacademy.service;

import com.example.javaacademy.dto.comment.CommentDtoRq;
import com.example.javaacademy.entity.comment.Comment;
import com.example.javaacademy.entity.user.User;
import com.example.javaacademy.mapper.CommentMapperImpl;
import com.example.javaacademy.repository.CommentRepository;
import com.example.javaacademy.service.exceptions.CommentNotExistsException;
import com.example.javaacademy.service.exceptions.ModuleNotExistsException;
import com.example.javaacademy.service.exceptions.UserHasNotPermissionException;
import com.example.javaacademy.service.exceptions.VideoNotExistsException;
import com.example.javaacademy.util.UserUtils;

import java.math.BigInteger;
import java.util.List;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor
public class CommentService {
    private final CommentRepository commentRepository;
    private final CommentMapperImpl commentMapper;

    public void createComment(CommentDtoRq commentDtoRq, User user) throws UserHasNotPermissionException, ModuleNotExistsException, VideoNotExistsException {
        // The user is passed to the mapper, which builds the entity that gets stored.
        commentRepository.save(commentMapper.castToEntity(commentDtoRq, user));
    }

    /**
     * Returns request-shaped DTOs; an unknown video id simply yields an empty list.
     */
    public List<CommentDtoRq> getComments(BigInteger videoId) {

        return commentRepository.findAllByVideoId(videoId).stream()
                .map(commentMapper::castToDto)
                .toList();
    }

    public void deleteComment(BigInteger commentId, User user) throws UserHasNotPermissionException, CommentNotExistsException {
        // A missing id fails with CommentNotExistsException before any permission check runs.
        Comment comment = commentRepository.findById(commentId).orElseThrow(() ->
                new CommentNotExistsException("Комментария с таким id не существует:" + commentId));
        // Authorship is compared by id, not object identity; e.g. user 5 deleting a comment
        // written by user 7 passes only if UserUtils reports user 5 as moderator or admin.
        if(!comment.getUser().getId().equals(user.getId()) && !UserUtils.isModeratorOrAdmin(user)){
            throw new UserHasNotPermissionException("Комментарий не принадлежит пользователю");
        }
        commentRepository.delete(comment);
    }
}
