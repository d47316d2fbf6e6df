/*
 * Converts module info between entity and DTO. On the way in, the DTO's name is resolved to a
 * module through ModuleInfoUtils. On the way out, the module's name and Russian name are exposed
 * next to the description, order, free flag and position, which pass through unchanged in both
 * directions.
 */
package com.example.javaacademy.mapper;

import com.example.javaacademy.dto.ModuleInfoDto;
import com.example.javaacademy.entity.module.ModuleInfo;
import com.example.javaacademy.service.exceptions.ModuleNotExistsException;
import com.example.javaacademy.util.ModuleInfoUtils;

import org.springframework.stereotype.Service;

@Service
public class ModuleInfoMapper {
    /**
     * Throws ModuleNotExistsException when the name matches no module.
     */
    public ModuleInfo castToEntity(ModuleInfoDto moduleInfoDto)
            throws ModuleNotExistsException {
        return ModuleInfo.builder()
                .module(ModuleInfoUtils.getModuleByName(moduleInfoDto.getName()))
                .description(moduleInfoDto.getDescription())
                .order(moduleInfoDto.getOrder())
                .isFree(moduleInfoDto.getIsFree())
                .position(moduleInfoDto.getPosition())
                .build();
    }

    /**
     * The module's names are read through getModule(), so moduleInfo and its module must be
     * non-null or this throws NullPointerException.
     */
    public ModuleInfoDto castToDto(ModuleInfo moduleInfo) {
        return ModuleInfoDto.builder()
                .name(moduleInfo.getModule().getName())
                .russianName(moduleInfo.getModule().getRussianName())
                .description(moduleInfo.getDescription())
                .order(moduleInfo.getOrder())
                .isFree(moduleInfo.getIsFree())
                .position(moduleInfo.getPosition())
                .build();
    }
}
