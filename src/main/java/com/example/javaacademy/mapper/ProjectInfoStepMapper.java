/*
 * Declares conversion from project step DTOs to step entities only; no reverse mapping is
 * declared.
 */
package com.example.javaacademy.mapper;

import com.example.javaacademy.dto.project.ProjectInfoStepDto;
import com.example.javaacademy.entity.project.ProjectInfoStep;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface ProjectInfoStepMapper {
    ProjectInfoStep castToEntity(ProjectInfoStepDto projectInfoStepDto);
}
