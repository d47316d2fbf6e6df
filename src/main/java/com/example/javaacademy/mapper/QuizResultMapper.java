/*
 * Builds a user's quiz result entity from a DTO. It resolves the module named in the DTO through
 * ModuleInfoService, attaches the given user, and stores the DTO's answers as the result's
 * questions.
 */
package com.example.javaacademy.mapper;

import com.example.javaacademy.dto.quiz.QuizResultDto;
import com.example.javaacademy.entity.module.ModuleInfo;
import com.example.javaacademy.entity.quiz.UserQuizResult;
import com.example.javaacademy.entity.user.User;
import com.example.javaacademy.service.ModuleInfoService;
import com.example.javaacademy.service.exceptions.ModuleNotExistsException;

import lombok.AllArgsConstructor;

import org.springframework.stereotype.Service;

@Service
@AllArgsConstructor
public class QuizResultMapper {
    private final ModuleInfoService moduleInfoService;

    public UserQuizResult castToEntity(QuizResultDto quizResultDto, User user) throws ModuleNotExistsException {
        // An unknown module name throws ModuleNotExistsException here, before the result is built.
        ModuleInfo moduleInfoEntity = moduleInfoService.getModuleInfo(quizResultDto.getModuleInfo());
        return UserQuizResult.builder()
                .moduleInfo(moduleInfoEntity)
                .user(user)
                .questions(quizResultDto.getAnswers())
                .build();
    }
}
