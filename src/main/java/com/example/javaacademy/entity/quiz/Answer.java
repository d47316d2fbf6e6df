/*
 * Pairs a question number with whether the chosen answer is correct.
 */
package com.example.javaacademy.entity.quiz;

import lombok.Data;
import lombok.NonNull;

@Data
public class Answer {
    @NonNull
    private Integer number;
    @NonNull
    private Boolean isRight;
}
