/*
 * Questions are nested value types: each Question holds its text, its number and a list of
 * Answers, and each Answer is flagged right or not.
 */
package com.example.javaacademy.entity.quiz;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

// итоговый тест модуля, хранится внутри ModuleInfo
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class Quiz {
    private String title;
    private String description;
    /**
     * Builder.Default gives an empty list rather than null when the builder sets no questions.
     */
    @Builder.Default
    private List<Question> questions = new ArrayList<>();

    @Data
    public static class Question {
        private final String text;
        private Integer number;
        private List<Answer> answers = new ArrayList<>();

        @Data
        public static class Answer {
            private String text;
            private Boolean isRight;
        }
    }
}
