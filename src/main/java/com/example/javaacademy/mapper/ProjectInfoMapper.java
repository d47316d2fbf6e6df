/*
 * Converts project info between entity and DTO. The entity links to a ModuleInfo that
 * ModuleInfoService looks up by the DTO's module name, and the DTO reports that module's name
 * back. The steps list is handed across in both directions without a copy being made here.
 */
package com.example.javaacademy.mapper;

import com.example.javaacademy.dto.project.ProjectInfoDto;
import com.example.javaacademy.entity.module.ModuleInfo;
import com.example.javaacademy.entity.project.ProjectInfo;
import com.example.javaacademy.service.ModuleInfoService;
import com.example.javaacademy.service.exceptions.ModuleNotExistsException;

import lombok.AllArgsConstructor;

import org.springframework.stereotype.Service;

@Service
@AllArgsConstructor
public class ProjectInfoMapper {

    private final ModuleInfoService moduleInfoService;

    public ProjectInfo castToEntity(ProjectInfoDto projectInfoDto) throws ModuleNotExistsException {
        // The module lookup comes first, so an unknown module name throws ModuleNotExistsException
        // before anything is built.
        ModuleInfo moduleInfo = moduleInfoService.getModuleInfo(projectInfoDto.getModuleName());
        return ProjectInfo.builder()
                .moduleInfo(moduleInfo)
                .steps(projectInfoDto.getProjectInfoSteps())
                .name(projectInfoDto.getName())
                .russianName(projectInfoDto.getRussianName())
                .description(projectInfoDto.getDescription())
                .build();
    }

    public ProjectInfoDto castToDto(ProjectInfo projectInfo) {
        // The module name is read through moduleInfo and its module, so both must be non-null.
        return ProjectInfoDto.builder()
                .moduleName(projectInfo.getModuleInfo().getModule().getName())
                .name(projectInfo.getName())
                .russianName(projectInfo.getRussianName())
                .description(projectInfo.getDescription())
                .projectInfoSteps(projectInfo.getSteps())
                .build();
    }
}
