/*
 * Declares quiz conversion both ways. On the way to a DTO, the moduleName field is set to null
 * instead of being mapped from the quiz.
 */
package com.example.javaacademy.mapper;

import com.example.javaacademy.dto.quiz.QuizDto;
import com.example.javaacademy.entity.quiz.Quiz;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;

@Mapper(componentModel = "spring")
public interface QuizMapper {
    Quiz castToEntity(QuizDto quizDto);

    @Mapping(target = "moduleName",
            expression = "java(null)")
    QuizDto castToDto(Quiz quiz);
}
