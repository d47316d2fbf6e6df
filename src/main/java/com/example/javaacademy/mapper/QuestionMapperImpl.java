package com.example.javaacademy.mapper;

import com.example.javaacademy.dto.quiz.QuestionDto;
import com.example.javaacademy.entity.quiz.Quiz;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class QuestionMapperImpl implements QuestionMapper {

    /**
     * Text goes through the Question constructor; number and answers are set afterwards. Answers
     * are copied into a new list, and a null list leaves the constructor's value.
     */
    @Override
    public Quiz.Question convertToEntity(QuestionDto questionDto) {
        if ( questionDto == null ) {
            return null;
        }

        String text = null;

        text = questionDto.getText();

        Quiz.Question question = new Quiz.Question( text );

        question.setNumber( questionDto.getNumber() );
        List<Quiz.Question.Answer> list = questionDto.getAnswers();
        if ( list != null ) {
            question.setAnswers( new ArrayList<Quiz.Question.Answer>( list ) );
        }

        return question;
    }
}
