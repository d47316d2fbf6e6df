/*
 * Reads and writes module info records, resolving a module name to a Module value through
 * ModuleInfoUtils before querying. Name lookups return either the entity or its DTO, and a missing
 * record becomes the exception ModuleInfoUtils.getModuleException builds for that name. Creation
 * goes through the mapper, while updates save an entity the caller already holds.
 */
package com.example.javaacademy.service;

import com.example.javaacademy.dto.ModuleInfoDto;
import com.example.javaacademy.entity.module.ModuleInfo;
import com.example.javaacademy.mapper.ModuleInfoMapper;
import com.example.javaacademy.repository.ModuleInfoRepository;
import com.example.javaacademy.service.exceptions.ModuleNotExistsException;
import com.example.javaacademy.util.ModuleInfoUtils;

import java.util.List;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@RequiredArgsConstructor
public class ModuleInfoService {
    private final ModuleInfoRepository moduleInfoRepository;
    private final ModuleInfoMapper moduleInfoMapper;

    @Transactional
    public void createModuleInfo(ModuleInfoDto moduleInfoDto) throws ModuleNotExistsException {
        moduleInfoRepository.save(moduleInfoMapper.castToEntity(moduleInfoDto));
    }

    public ModuleInfo getModuleInfo(String moduleName) throws ModuleNotExistsException {
        // Both name-based lookups share this resolve-then-find path; changing one without the
        // other makes entity and DTO lookups disagree.
        return moduleInfoRepository.findByModule(ModuleInfoUtils.getModuleByName(moduleName))
                .orElseThrow(() -> ModuleInfoUtils.getModuleException(moduleName));
    }

    public List<ModuleInfo> getAllModules(){
        return moduleInfoRepository.findAll();
    }
    public ModuleInfoDto getModuleInfoResponse(String moduleName) throws ModuleNotExistsException {
        return moduleInfoRepository.findByModule(ModuleInfoUtils.getModuleByName(moduleName))
                .map(moduleInfoMapper::castToDto)
                .orElseThrow(() -> ModuleInfoUtils.getModuleException(moduleName));
    }

    /**
     * No existence check: saving an entity with an id replaces that document, and one without an
     * id is inserted.
     */
    public void updateModuleInfo(ModuleInfo moduleInfo) {
        moduleInfoRepository.save(moduleInfo);
    }

    /**
     * Lists every module as a DTO; the list is empty when none exist.
     */
    public List<ModuleInfoDto> getModulesInfoResponse() {

        return moduleInfoRepository.findAll().stream()
                .map(moduleInfoMapper::castToDto)
                .toList();
    }
}
