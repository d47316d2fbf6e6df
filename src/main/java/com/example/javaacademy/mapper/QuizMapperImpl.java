/*
 * Maps a quiz to and from its DTO using only the title and description. Null input returns null.
 */
package com.example.javaacademy.mapper;

import com.example.javaacademy.dto.quiz.QuizDto;
import com.example.javaacademy.entity.quiz.Quiz;

import org.springframework.stereotype.Component;

@Component
public class QuizMapperImpl implements QuizMapper {

    @Override
    public Quiz castToEntity(QuizDto quizDto) {
        if ( quizDto == null ) {
            return null;
        }

        return Quiz.builder()
                .title( quizDto.getTitle() )
                .description( quizDto.getDescription() )
                .build();
    }

    @Override
    public QuizDto castToDto(Quiz quiz) {
        if ( quiz == null ) {
            return null;
        }

        // The null third argument matches the moduleName mapping declared in QuizMapper.
        return new QuizDto( quiz.getTitle(), quiz.getDescription(), null );
    }
}
