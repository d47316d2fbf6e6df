/*
 * Maps a module description and its quiz answers to the MongoDB collection QuizAnswer; build() and
 * setters reject null for either field.
 */
package com.example.javaacademy.dto.quiz;

import com.example.javaacademy.entity.quiz.Answer;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NonNull;

import org.springframework.data.mongodb.core.mapping.Document;

@Data
@Document("QuizAnswer")
@AllArgsConstructor
@Builder
public class QuizResultDto {
    @NonNull private String moduleInfo;
    @NonNull private List<Answer> answers;
}
