/*
 * Declares conversion between comment request DTOs and comment entities. Building an entity needs
 * the acting user and may fail with a permission, missing-module or missing-video exception.
 */
package com.example.javaacademy.mapper;

import com.example.javaacademy.dto.comment.CommentDtoRq;
import com.example.javaacademy.entity.comment.Comment;
import com.example.javaacademy.entity.user.User;
import com.example.javaacademy.service.exceptions.ModuleNotExistsException;
import com.example.javaacademy.service.exceptions.UserHasNotPermissionException;
import com.example.javaacademy.service.exceptions.VideoNotExistsException;

public interface CommentMapper {
    Comment castToEntity(CommentDtoRq commentDtoRq, User user)
            throws UserHasNotPermissionException, ModuleNotExistsException, VideoNotExistsException;
    CommentDtoRq castToDto(Comment comment);
}
