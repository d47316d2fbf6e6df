/*
 * Request body for adding a numbered question, with answers each marked right or not, to a
 * module's quiz.
 */
package com.example.javaacademy.dto.quiz;

import com.example.javaacademy.entity.quiz.Quiz;

import java.util.List;

import lombok.Data;

@Data
public class QuestionDto {
    // модуль, в тест которого добавляется вопрос
    private String moduleName;
    private Integer number;
    private String text;
    private List<Quiz.Question.Answer> answers;
}
