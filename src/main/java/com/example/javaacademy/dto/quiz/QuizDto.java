/*
 * Title and description of a quiz, plus the name of the module it belongs to.
 */
package com.example.javaacademy.dto.quiz;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class QuizDto {
    private String title;
    private String description;
    private String moduleName;
}
