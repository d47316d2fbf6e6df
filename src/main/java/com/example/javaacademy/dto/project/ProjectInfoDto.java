package com.example.javaacademy.dto.project;

import com.example.javaacademy.entity.project.ProjectInfoStep;

import java.util.HashSet;
import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ProjectInfoDto {
    private String moduleName;
    private String name;
    private String russianName;
    private String description;
    /**
     * Starts empty, so a project created without steps can take steps later.
     */
    @Builder.Default
    private Set<ProjectInfoStep> projectInfoSteps = new HashSet<>();
}
