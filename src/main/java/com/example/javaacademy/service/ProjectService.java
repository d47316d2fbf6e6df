/*
 * Manages each module's project. Teachers create and edit a project and its numbered steps, and
 * learners read the steps and submit a git link for a step. Teachers then review a submission,
 * which sets its status and notifies the learner. Every operation resolves a ModuleInfo from a
 * module name through ModuleInfoService and then finds that module's project with
 * findFirstByModuleInfo. Learner reads go through UserModuleService permission checks, and
 * submissions are stored as UserProjectStep rows that getUserProjectSteps folds into one progress
 * entry per module.
 */
package com.example.javaacademy.service;

import com.example.javaacademy.dto.project.ProjectInfoDto;
import com.example.javaacademy.dto.project.ProjectInfoStepDto;
import com.example.javaacademy.dto.project.TeachCheckDto;
import com.example.javaacademy.dto.project.UserProjectStatusDto;
import com.example.javaacademy.dto.project.UserProjectStepDto;
import com.example.javaacademy.entity.module.ModuleInfo;
import com.example.javaacademy.entity.project.ProjectInfo;
import com.example.javaacademy.entity.project.ProjectInfoStep;
import com.example.javaacademy.entity.project.ProjectStatus;
import com.example.javaacademy.entity.project.UserProjectStep;
import com.example.javaacademy.entity.user.User;
import com.example.javaacademy.mapper.ProjectInfoMapper;
import com.example.javaacademy.mapper.ProjectInfoStepMapper;
import com.example.javaacademy.repository.ProjectInfoRepository;
import com.example.javaacademy.repository.UserProjectStepRepository;
import com.example.javaacademy.service.exceptions.ModuleNotExistsException;
import com.example.javaacademy.service.exceptions.ProjectNotExists;
import com.example.javaacademy.service.exceptions.StepNotExistsException;
import com.example.javaacademy.service.exceptions.UserHasNotPermissionException;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import lombok.RequiredArgsConstructor;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Service
@Lazy
@RequiredArgsConstructor
public class ProjectService {

    private final ProjectInfoRepository projectInfoRepository;
    private final ProjectInfoMapper projectInfoMapper;
    private final ProjectInfoStepMapper projectInfoStepMapper;
    private final UserProjectStepRepository userProjectStepRepository;
    private final UserModuleService userModuleService;
    private final UserService userService;
    private final NotificationService notificationService;
    @Autowired
    @Lazy
    private ModuleInfoService moduleInfoService;

    public void createProjectInfo(ProjectInfoDto projectInfoDto) throws ModuleNotExistsException {
        projectInfoRepository.save(projectInfoMapper.castToEntity(projectInfoDto));
    }

    /**
     * Replaces the module's project with the mapped DTO but keeps its identity and steps: copying
     * the stored id makes save overwrite that row, and copying the stored step set keeps the
     * existing steps instead of whatever the mapper produced. A module without a project makes
     * orElseThrow throw NoSuchElementException.
     */
    public void updateProjectInfo(ProjectInfoDto projectInfoDto) throws ModuleNotExistsException {
        ModuleInfo moduleInfo = moduleInfoService.getModuleInfo(projectInfoDto.getModuleName());
        ProjectInfo projectInfo = projectInfoRepository.findFirstByModuleInfo(moduleInfo).orElseThrow();

        ProjectInfo updatedProjectInfo = projectInfoMapper.castToEntity(projectInfoDto);
        updatedProjectInfo.setId(projectInfo.getId());
        updatedProjectInfo.setSteps(projectInfo.getSteps());
        projectInfoRepository.save(updatedProjectInfo);
    }

    public ProjectInfoDto getProjectInfoForUser(User user, String moduleName) throws UserHasNotPermissionException, ModuleNotExistsException, ProjectNotExists {
        userModuleService.checkPermissionToModule(user, moduleName);
        ModuleInfo moduleInfo = moduleInfoService.getModuleInfo(moduleName);
        return projectInfoMapper.castToDto(getProjectInfo(moduleInfo));
    }

    /**
     * Most other lookups here use plain orElseThrow and fail with NoSuchElementException; this one
     * reports a missing project as ProjectNotExists, naming the module.
     */
    private ProjectInfo getProjectInfo(ModuleInfo moduleInfo) throws ProjectNotExists {
        return projectInfoRepository.findFirstByModuleInfo(moduleInfo)
                .orElseThrow(() -> new ProjectNotExists("Проекта у модуля " + moduleInfo.getModule().getName() + " не существует"));
    }

    public void createProjectStep(ProjectInfoStepDto projectInfoStepDto) throws ModuleNotExistsException {
        ModuleInfo moduleInfo = moduleInfoService.getModuleInfo(projectInfoStepDto.getModuleName());
        ProjectInfo projectInfo = projectInfoRepository.findFirstByModuleInfo(moduleInfo).orElseThrow();
        ProjectInfoStep projectInfoStep = projectInfoStepMapper.castToEntity(projectInfoStepDto);
        projectInfo.getSteps().add(projectInfoStep);
        projectInfoRepository.save(projectInfo);
    }

    public void deleteProjectStep(String moduleName, Integer step) throws ModuleNotExistsException {
        ModuleInfo moduleInfo = moduleInfoService.getModuleInfo(moduleName);
        ProjectInfo projectInfo = projectInfoRepository.findFirstByModuleInfo(moduleInfo).orElseThrow();
        // Removes the set element equal to a ProjectInfoStep built from the step number alone, so
        // matching rests on ProjectInfoStep equality. A number with no equal element leaves the
        // set unchanged, and the save still runs.
        projectInfo.getSteps().remove(new ProjectInfoStep(step));
        projectInfoRepository.save(projectInfo);
    }

    /**
     * Access is checked before the steps are scanned. The first step whose number equals the
     * requested one is returned, and if none matches, StepNotExistsException is thrown.
     */
    public ProjectInfoStep getProjectStep(User user, String moduleName, Integer step) throws ModuleNotExistsException, StepNotExistsException, UserHasNotPermissionException {
        Set<ProjectInfoStep> projectSteps = getProjectInfo(user, moduleName).getSteps();
        return projectSteps.stream()
                .filter(e -> e.getStep().equals(step))
                .findFirst()
                .orElseThrow(() -> new StepNotExistsException(String.format("Шаг %s проекта %s не существует", step, moduleName)));
    }

    public Set<ProjectInfoStep> getProjectSteps(User user, String moduleName) throws ModuleNotExistsException, UserHasNotPermissionException {
        return getProjectInfo(user, moduleName).getSteps();
    }

    /**
     * The module is resolved first, so an unknown name fails with ModuleNotExistsException before
     * any permission check. The ModuleInfo overload then throws if the user has no record for the
     * module or if it is closed.
     */
    private ProjectInfo getProjectInfo(User user, String moduleName) throws UserHasNotPermissionException, ModuleNotExistsException {
        ModuleInfo moduleInfo = moduleInfoService.getModuleInfo(moduleName);
        userModuleService.checkPermissionToModule(user, moduleInfo);
        return projectInfoRepository.findFirstByModuleInfo(moduleInfo).orElseThrow();
    }

    /**
     * Records a learner's submission. The step number in the DTO selects the project step, giving
     * NoSuchElementException if none has it. A new UserProjectStep is built with the git URL, the
     * module and WAIT_CHECK status, which checkUserProjectStep later changes.
     */
    public void createUserProjectStepResult(User user, UserProjectStepDto userProjectStepDto) throws ModuleNotExistsException, ProjectNotExists {
        ModuleInfo moduleInfo = moduleInfoService.getModuleInfo(userProjectStepDto.getModuleName());
        ProjectInfo projectInfo = getProjectInfo(moduleInfo);
        ProjectInfoStep projectInfoStep = projectInfo.getSteps().stream()
                .filter(e -> e.getStep().equals(userProjectStepDto.getStep()))
                .findFirst()
                .orElseThrow();

        UserProjectStep userProjectStep = UserProjectStep.builder()
                .projectInfoStep(projectInfoStep)
                .gitUrl(userProjectStepDto.getGitUrl())
                .moduleInfo(moduleInfo)
                .user(user)
                .projectStatus(ProjectStatus.WAIT_CHECK)
                .build();
        userProjectStepRepository.save(userProjectStep);
    }

    /**
     * Gives one status entry per module the user has submitted to, ordered by each module's first
     * appearance in the repository result. distinct relies on ModuleInfo equality, and a user with
     * no submissions gets an empty list.
     */
    public List<UserProjectStatusDto> getUserProjectSteps(User user) {
        List<UserProjectStep> projectSteps = userProjectStepRepository.findAllByUser(user);
        List<UserProjectStatusDto> lastUserProjectStep = new ArrayList<>();
        projectSteps.stream()
                .map(UserProjectStep::getModuleInfo)
                .distinct()
                .forEach(moduleInfo -> addUserProjectStatusDto(lastUserProjectStep, projectSteps, moduleInfo));
        return lastUserProjectStep;
    }

    /**
     * Looks only at this module's submissions. If every one is ACCEPT, the entry only says
     * finished; otherwise it reports the unaccepted submission with the lowest step number. For
     * example, with step 1 ACCEPT and steps 2 and 3 WAIT_CHECK, the entry shows step 2's
     * description and status name.
     */
    private void addUserProjectStatusDto(List<UserProjectStatusDto> lastUserProjectStep, List<UserProjectStep> projectSteps, ModuleInfo moduleInfo) {
        List<UserProjectStep> moduleProjectSteps = projectSteps.stream()
                .filter(e -> e.getModuleInfo().equals(moduleInfo))
                .toList();
        boolean projectIsFinished = moduleProjectSteps
                .stream()
                .allMatch(e -> e.getProjectStatus() == ProjectStatus.ACCEPT);
        if (projectIsFinished) {
            UserProjectStatusDto userProjectStatusDto = UserProjectStatusDto.builder()
                    .isFinished(true)
                    .build();
            lastUserProjectStep.add(userProjectStatusDto);
        } else {
            // This orElseThrow cannot fire: the module came from these submissions, so the list is
            // non-empty, and this branch runs only when not all of them are ACCEPT.
            UserProjectStep userProjectStep = moduleProjectSteps
                    .stream()
                    .filter(e->e.getProjectStatus() != ProjectStatus.ACCEPT)
                    .min(Comparator.comparing(projectStep -> projectStep.getProjectInfoStep().getStep()))
                    .orElseThrow();

            UserProjectStatusDto userProjectStatusDto = UserProjectStatusDto.builder()
                    .isFinished(false)
                    .stepName(userProjectStep.getProjectInfoStep().getDescription())
                    .projectStatus(userProjectStep.getProjectStatus().getName())
                    .build();
            lastUserProjectStep.add(userProjectStatusDto);
        }
    }

    /**
     * Teacher review of one submission. The user is looked up by username, and the project is
     * loaded only to name it in messages. The first submission of that user matching both the
     * module and the step number gets the new status; if none matches, StepNotExistsException is
     * thrown before anything changes.
     */
    public void checkUserProjectStep(TeachCheckDto teachCheckDto) throws ModuleNotExistsException, StepNotExistsException {
        User user = userService.getUserByUsername(teachCheckDto.getUsername());
        ModuleInfo moduleInfo = moduleInfoService.getModuleInfo(teachCheckDto.getModuleName());
        ProjectInfo projectInfo = projectInfoRepository.findFirstByModuleInfo(moduleInfo).orElseThrow();

        UserProjectStep userProjectStep = userProjectStepRepository.findAllByUser(user).stream()
                .filter(e -> e.getModuleInfo().equals(moduleInfo) && e.getProjectInfoStep().getStep().equals(teachCheckDto.getStep()))
                .findFirst()
                        .orElseThrow(() -> new StepNotExistsException(String.format("Нет решения по шагу %s для пользователя %s по проекту %s",
                                teachCheckDto.getStep(),
                                user.getUsername(),
                                projectInfo.getRussianName())));
        userProjectStep.setProjectStatus(teachCheckDto.getProjectStatus());
        userProjectStepRepository.save(userProjectStep);

        // The learner is notified only after the new status is saved; the message gives the step,
        // the project's Russian name and the status name.
        notificationService.createNotification(
                user,
                String.format("Статус решения шага %s по проекту %s изменен на: %s",
                        teachCheckDto.getStep(),
                        projectInfo.getRussianName(),
                        teachCheckDto.getProjectStatus().getName())
        );
    }
}
