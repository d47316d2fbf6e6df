/*
 * Exposes the project part of a course module over HTTP under /api/v1/project, turning each
 * request into one call on the project service. Administrators create and change projects and
 * their numbered steps. Users, moderators and administrators read projects and steps and submit
 * step solutions, which moderators or administrators then check. Read and submit calls first
 * resolve the caller from the JWT in the Authorization header so the service can act for that
 * user; the admin-only writes take no token and pass the body straight through. Service exceptions
 * declared on each handler propagate out of it to Spring's error handling.
 */
package com.example.javaacademy.controller;

import com.example.javaacademy.dto.project.ProjectInfoDto;
import com.example.javaacademy.dto.project.ProjectInfoStepDto;
import com.example.javaacademy.dto.project.TeachCheckDto;
import com.example.javaacademy.dto.project.UserProjectStepDto;
import com.example.javaacademy.entity.project.ProjectInfoStep;
import com.example.javaacademy.entity.project.ProjectStatus;
import com.example.javaacademy.entity.user.User;
import com.example.javaacademy.service.ProjectService;
import com.example.javaacademy.service.exceptions.ModuleNotExistsException;
import com.example.javaacademy.service.exceptions.ProjectNotExists;
import com.example.javaacademy.service.exceptions.StepNotExistsException;
import com.example.javaacademy.service.exceptions.UserHasNotPermissionException;
import com.example.javaacademy.service.security.AuthManager;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.Set;

import javax.validation.constraints.NotBlank;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/v1/project")
@AllArgsConstructor
@Api(tags = "Проекты")
@Slf4j
public class ProjectController {

    /**
     * Service holding the project logic; this controller only maps HTTP input onto its methods.
     */
    private final ProjectService projectService;
    /**
     * Turns the raw Authorization header value into the User that the per-user service methods
     * need.
     */
    private final AuthManager authManager;

    //ADMIN
    @PostMapping
    @PreAuthorize("hasRole('ADMIN')")
    @ApiOperation("Создание проекта")
    public void createProjectInfo(@RequestBody ProjectInfoDto projectInfoDto)
            throws ModuleNotExistsException {
        // Spring Security checks access before the body runs; hasRole('ADMIN') matches the
        // ROLE_ADMIN authority under the default role prefix. A module that does not exist
        // surfaces from the service as ModuleNotExistsException.
        projectService.createProjectInfo(projectInfoDto);
    }

    //ADMIN
    @PutMapping
    @PreAuthorize("hasRole('ADMIN')")
    @ApiOperation("Изменение проекта")
    public void updateProjectInfo(@RequestBody ProjectInfoDto projectInfoDto)
            throws ModuleNotExistsException {
        projectService.updateProjectInfo(projectInfoDto);
    }

    //USER + ADMIN + MODERATOR
    @GetMapping
    @PreAuthorize("hasRole('USER') or hasRole('MODERATOR') or hasRole('ADMIN')")
    @ApiOperation("Получение проекта")
    public ProjectInfoDto getProjectInfo(@RequestParam @NotBlank String moduleName,
                                         @RequestHeader("Authorization") String token)
            throws UserHasNotPermissionException, ModuleNotExistsException, ProjectNotExists {
        // The user comes from the token rather than from a request parameter, so the project is
        // always looked up for the caller's own account, and the service may refuse it with
        // UserHasNotPermissionException.
        final User user = authManager.getUserFromJwt(token);
        return projectService.getProjectInfoForUser(user, moduleName);
    }

    //ADMIN
    @PostMapping("/step")
    @PreAuthorize("hasRole('ADMIN')")
    @ApiOperation("Создание этапа в проекте")
    public void createProjectInfoStep(@RequestBody ProjectInfoStepDto projectInfoStepDto)
            throws ModuleNotExistsException {
        // Step creation goes through the same module lookup as project creation, hence the shared
        // ModuleNotExistsException.
        projectService.createProjectStep(projectInfoStepDto);
    }

    //ADMIN
    @DeleteMapping("/step")
    @PreAuthorize("hasRole('ADMIN')")
    @ApiOperation("Удаление этапа в проекте")
    public void deleteProjectInfoStep(@RequestParam @NotBlank String moduleName,
                                      @RequestParam @NotBlank Integer step)
            throws ModuleNotExistsException {
        // A step is addressed by module name plus its step number, both as query parameters, for
        // example ?moduleName=core&step=2.
        projectService.deleteProjectStep(moduleName, step);
    }
    //USER + ADMIN + MODERATOR
    @GetMapping("/step/{stepNumber}")
    @PreAuthorize("hasRole('USER') or hasRole('MODERATOR') or hasRole('ADMIN')")
    @ApiOperation("Получение этапа проекта")
    public ProjectInfoStep getProjectInfoStep(@RequestParam @NotBlank String moduleName,
                                               @PathVariable @NotBlank Integer stepNumber,
                                               @RequestHeader("Authorization") String token)
            throws ModuleNotExistsException, StepNotExistsException, UserHasNotPermissionException {
        // The step number comes from the path and the module from the query, so GET
        // /step/3?moduleName=core asks for step 3 of that module on behalf of the calling user.
        final User user = authManager.getUserFromJwt(token);
        return projectService.getProjectStep(user, moduleName, stepNumber);
    }

    //USER + ADMIN + MODERATOR
    @GetMapping("/step")
    @PreAuthorize("hasRole('USER') or hasRole('MODERATOR') or hasRole('ADMIN')")
    @ApiOperation("Получение этапов проекта")
    public Set<ProjectInfoStep> getProjectInfoSteps(@RequestParam @NotBlank String moduleName,
                                                    @RequestHeader("Authorization") String token)
            throws ModuleNotExistsException, UserHasNotPermissionException {
        // Steps come back as a Set, so the order of the JSON array follows the iteration order of
        // the set the service returns.
        final User user = authManager.getUserFromJwt(token);
        return projectService.getProjectSteps(user, moduleName);
    }

    //USER + ADMIN + MODERATOR
    @PostMapping("/user-step")
    @PreAuthorize("hasRole('USER') or hasRole('MODERATOR') or hasRole('ADMIN')")
    @ApiOperation("Создание решения проекта пользователем")
    public void createUserProjectStepResult(@RequestBody UserProjectStepDto userProjectStepDto,
                                            @RequestHeader("Authorization") String token)
            throws ModuleNotExistsException, ProjectNotExists {
        // The solution is passed to the service together with the user resolved from the token.
        final User user = authManager.getUserFromJwt(token);
        projectService.createUserProjectStepResult(user, userProjectStepDto);
    }

    //MODERATOR + ADMIN
    @PostMapping("/check-step")
    @PreAuthorize("hasRole('MODERATOR') or hasRole('ADMIN')")
    @ApiOperation("Проверка решения проекта пользователя")
    public void checkProjectStep(@RequestBody TeachCheckDto teachCheckDto)
            throws ModuleNotExistsException, StepNotExistsException {
        // No token is read here; which solution is checked and the verdict come entirely from the
        // TeachCheckDto body.
        projectService.checkUserProjectStep(teachCheckDto);
    }

    //MODERATOR + ADMIN
    @GetMapping("/status-info")
    @PreAuthorize("hasRole('MODERATOR') or hasRole('ADMIN')")
    @ApiOperation("Получение всех возможных статусов проекта")
    public List<ProjectStatus> getProjectStatuses(){
        // Lists every ProjectStatus constant in declaration order without calling the service;
        // List.of returns an unmodifiable list.
        return List.of(ProjectStatus.values());
    }
}
