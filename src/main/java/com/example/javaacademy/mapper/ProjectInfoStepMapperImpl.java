/*
 * Builds a project step entity from its DTO. It copies the step value and takes fresh copies of
 * the requirements and hints lists.
 */
package com.example.javaacademy.mapper;

import com.example.javaacademy.dto.project.ProjectInfoStepDto;
import com.example.javaacademy.entity.project.ProjectInfoStep;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class ProjectInfoStepMapperImpl implements ProjectInfoStepMapper {

    @Override
    public ProjectInfoStep castToEntity(ProjectInfoStepDto projectInfoStepDto) {
        // Null input returns null instead of throwing.
        if ( projectInfoStepDto == null ) {
            return null;
        }

        ProjectInfoStep.ProjectInfoStepBuilder projectInfoStep = ProjectInfoStep.builder();

        projectInfoStep.step( projectInfoStepDto.getStep() );
        List<String> requirements = projectInfoStepDto.getRequirements();
        // Null lists are never set on the builder. Non-null ones are copied, so later edits to the
        // DTO's lists do not change the entity.
        if ( requirements != null ) {
            projectInfoStep.requirements( new ArrayList<String>( requirements ) );
        }
        List<String> hints = projectInfoStepDto.getHints();
        if ( hints != null ) {
            projectInfoStep.hints( new ArrayList<String>( hints ) );
        }

        return projectInfoStep.build();
    }
}
