/*
 * Declares conversion from a quiz question DTO to the question type nested in Quiz.
 */
package com.example.javaacademy.mapper;

import com.example.javaacademy.dto.quiz.QuestionDto;
import com.example.javaacademy.entity.quiz.Quiz;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface QuestionMapper {
    Quiz.Question convertToEntity(QuestionDto questionDto);
}
