package com.example.javaacademy.dto.project;

import com.example.javaacademy.entity.project.ProjectStatus;

import lombok.Data;

/**
 * The moderator's verdict on a user's solution of one project step.
 */
@Data
public class TeachCheckDto {
    private String username;
    private String moduleName;
    private Integer step;
    private ProjectStatus projectStatus;
}
