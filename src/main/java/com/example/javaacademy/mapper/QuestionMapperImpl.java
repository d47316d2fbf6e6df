/*
 * Creates a quiz question from its DTO by passing the text to the constructor, then setting the
 * number and a copy of the answers list.
 */
package com.example.javaacademy.mapper;

import com.example.javaacademy.dto.quiz.QuestionDto;
import com.example.javaacademy.entity.quiz.Quiz;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class QuestionMapperImpl implements QuestionMapper {

    @Override
    public Quiz.Question convertToEntity(QuestionDto questionDto) {
        if ( questionDto == null ) {
            return null;
        }

        Quiz.Question question = new Quiz.Question( questionDto.getText() );

        question.setNumber( questionDto.getNumber() );
        List<Quiz.Question.Answer> answers = questionDto.getAnswers();
        // A null answers list leaves the question as the constructor made it. Otherwise the list
        // is copied, so the DTO and the question never share one list.
        if ( answers != null ) {
            question.setAnswers( new ArrayList<Quiz.Question.Answer>( answers ) );
        }

        return question;
    }
}
