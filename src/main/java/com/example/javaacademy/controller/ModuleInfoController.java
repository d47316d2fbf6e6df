/*
 * Serves a module catalogue at /api/v1/moduleInfo: only ADMIN may create entries via POST, while
 * GET returns either every module or a single module looked up by name. A lookup failure surfaces
 * as ModuleNotExistsException, which the controller advice turns into a 400 response.
 */
package com.example.javaacademy.controller;

import com.example.javaacademy.dto.ModuleInfoDto;
import com.example.javaacademy.service.ModuleInfoService;
import com.example.javaacademy.service.exceptions.ModuleNotExistsException;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.http.HttpStatus;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

@Slf4j
@AllArgsConstructor
@RestController
@RequestMapping("/api/v1/moduleInfo")
@Api(tags = "Справочник модулей")
public class ModuleInfoController {
    private final ModuleInfoService moduleInfoService;

    @PostMapping
    @PreAuthorize("hasRole('ADMIN')")
    @ResponseStatus(HttpStatus.OK)
    @ApiOperation(value = "Создание нового модуля")
    public void createModuleInfo(@RequestBody ModuleInfoDto moduleInfoDto) throws ModuleNotExistsException {
        moduleInfoService.createModuleInfo(moduleInfoDto);
    }

    @GetMapping
    @ApiOperation(value = "Получение модуля")
    public List<ModuleInfoDto> getModulesInfo(@RequestParam(required = false) String moduleName) throws ModuleNotExistsException {
        // When a name is given, the single result is wrapped in a one-element immutable list so
        // both branches share a return type; for example, ?moduleName=X yields [dto]. List.of
        // rejects null, so a null result from the service would throw NullPointerException here.
        if (moduleName != null) return List.of(moduleInfoService.getModuleInfoResponse(moduleName));
        return moduleInfoService.getModulesInfoResponse();
    }
}
