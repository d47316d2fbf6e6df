/*
 * Builds comment entities by resolving the named video through VideoService for the given user. It
 * also turns comments back into request DTOs that carry the id, the answer id and the text.
 */
package com.example.javaacademy.mapper;

import com.example.javaacademy.dto.comment.CommentDtoRq;
import com.example.javaacademy.entity.comment.Comment;
import com.example.javaacademy.entity.user.User;
import com.example.javaacademy.entity.video.Video;
import com.example.javaacademy.service.VideoService;
import com.example.javaacademy.service.exceptions.ModuleNotExistsException;
import com.example.javaacademy.service.exceptions.UserHasNotPermissionException;
import com.example.javaacademy.service.exceptions.VideoNotExistsException;

import lombok.AllArgsConstructor;

import org.springframework.stereotype.Service;

@Service
@AllArgsConstructor
public class CommentMapperImpl implements CommentMapper {

    private final VideoService videoService;

    @Override
    public Comment castToEntity(CommentDtoRq commentDtoRq, User user)
            throws UserHasNotPermissionException, ModuleNotExistsException, VideoNotExistsException {
        // The video lookup runs first and its exceptions propagate unchanged, so no comment is
        // built unless the video resolves for this user. The same user is then set on the comment.
        Video video = videoService.getVideoEntity(commentDtoRq.getVideoName(), user);
        return Comment.builder()
                .video(video)
                .text(commentDtoRq.getText())
                .user(user)
                .build();
    }

    @Override
    public CommentDtoRq castToDto(Comment comment) {
        return CommentDtoRq.builder()
                .id(comment.getId())
                .answerId(comment.getAnswer() != null ? comment.getAnswer().getId() : null)
                .text(comment.getText())
                .build();
    }
}
