/*
 * Describes one module's project step with its requirement and hint texts.
 */
package com.example.javaacademy.dto.project;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class ProjectInfoStepDto {

    private String moduleName;
    private Integer step;
    /**
     * Both lists start empty rather than null.
     */
    private List<String> requirements = new ArrayList<>();
    private List<String> hints = new ArrayList<>();
}
