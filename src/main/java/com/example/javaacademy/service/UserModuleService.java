/*
 * Tracks which modules each user has and whether each one is open. One UserModule record per user
 * and module holds the open flag and the user's video statuses; free modules start open, and
 * others open once payment is confirmed. The project and quiz services call the permission checks
 * here before serving module content. The progress view combines recent videos, project statuses
 * and open modules. VideoService and ProjectService are injected lazily through fields, while
 * ProjectService takes this service in its constructor.
 */
package com.example.javaacademy.service;

import com.example.javaacademy.dto.project.UserProjectStatusDto;
import com.example.javaacademy.dto.usermodule.UserModuleDto;
import com.example.javaacademy.dto.usermodule.UserModuleDtoShort;
import com.example.javaacademy.dto.usermodule.UserWayDto;
import com.example.javaacademy.dto.video.UserVideoStatusDto;
import com.example.javaacademy.entity.module.ModuleInfo;
import com.example.javaacademy.entity.module.UserModule;
import com.example.javaacademy.entity.user.User;
import com.example.javaacademy.entity.video.UserVideoStatus;
import com.example.javaacademy.mapper.UserModuleMapper;
import com.example.javaacademy.repository.UserModuleRepository;
import com.example.javaacademy.service.exceptions.ModuleNotExistsException;
import com.example.javaacademy.service.exceptions.UserHasNotPermissionException;

import java.math.BigDecimal;
import java.util.List;
import java.util.Set;

import lombok.RequiredArgsConstructor;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor
public class UserModuleService {

    private final UserModuleRepository userModuleRepository;
    private final UserModuleMapper userModuleMapper;
    private final ModuleInfoService moduleInfoService;
    @Autowired
    @Lazy
    private VideoService videoService;
    @Autowired
    @Lazy
    private ProjectService projectService;

    /**
     * Lists all of the user's modules, open or not, ordered by UserModule's natural ordering, each
     * with its watched-video percentage.
     */
    public List<UserModuleDtoShort> getUserModules(User user) {
        return userModuleRepository.findAllByUser(user)
                .stream()
                .sorted()
                .map(this::castToUserModuleDto)
                .toList();
    }

    /**
     * Opens the module for the user. orElseThrow throws NoSuchElementException if the user has no
     * record for the module, so createUserModule must have run first.
     */
    public void updateUserModulePaymentOk(User user, String moduleName) throws ModuleNotExistsException {
        ModuleInfo moduleInfo = moduleInfoService.getModuleInfo(moduleName);
        UserModule userModule = userModuleRepository.findFirstByUserAndModule(user, moduleInfo)
                .orElseThrow();
        userModule.setIsOpen(true);
        userModuleRepository.save(userModule);
    }

    /**
     * A missing user record is reported as ModuleNotExistsException, and a closed one as
     * UserHasNotPermissionException naming the module; returning normally means access is granted.
     */
    public void checkPermissionToModule(User user, String moduleName)
            throws ModuleNotExistsException, UserHasNotPermissionException {

        ModuleInfo moduleInfo = moduleInfoService.getModuleInfo(moduleName);
        Boolean moduleIsOpen = userModuleRepository.findFirstByUserAndModule(user, moduleInfo)
                .orElseThrow(()->new ModuleNotExistsException("Такого модуля нет у пользователя"))
                .getIsOpen();

        if (!moduleIsOpen) {
            throw new UserHasNotPermissionException("У пользователя нет доступа к этому модулю: " + moduleName);
        }
    }

    /**
     * The same check for callers that already hold the ModuleInfo; the record that getUserModule
     * returns is discarded.
     */
    public void checkPermissionToModule(User user, ModuleInfo moduleInfo)
            throws ModuleNotExistsException, UserHasNotPermissionException {
        getUserModule(user, moduleInfo);
    }

    /**
     * Shared by the ModuleInfo check and getUserModuleFull, so the full module view is refused
     * under the same rules as the checks.
     */
    private UserModule getUserModule(User user, ModuleInfo moduleInfo) throws ModuleNotExistsException, UserHasNotPermissionException {
        UserModule userModule = userModuleRepository.findFirstByUserAndModule(user, moduleInfo)
                .orElseThrow(() -> new ModuleNotExistsException("Такого модуля нет у пользователя"));

        boolean moduleIsOpen = userModule.getIsOpen();

        if (!moduleIsOpen) {
            throw new UserHasNotPermissionException("У пользователя нет доступа к этому модулю: " + moduleInfo.getModule().getName());
        }
        return userModule;
    }

    /**
     * Assembles the learner's progress view from three sources: the last five watched videos, one
     * project entry per module with submissions, and the open modules.
     */
    public UserWayDto getUserProgress(User user) {
        List<UserVideoStatusDto> lastFiveWatchedVideos = videoService.getLastFiveWatchedVideos(user);
        List<UserProjectStatusDto> userProjectSteps = projectService.getUserProjectSteps(user);

        List<UserModuleDtoShort> userModulesOpen = getUserModulesOpen(user);
        return new UserWayDto(lastFiveWatchedVideos, userProjectSteps, userModulesOpen);
    }

    /**
     * Video statuses for the module are created first so the new record holds them. isOpen copies
     * the module's free flag, so a paid module stays closed until updateUserModulePaymentOk runs.
     */
    public void createUserModule(User user, ModuleInfo module) {
        Set<UserVideoStatus> videoStatusSet = videoService.createUserVideoForModule(user, module);

        UserModule userModule = UserModule.builder()
                .user(user)
                .module(module)
                .isOpen(module.getIsFree())
                .videoStatusSet(videoStatusSet)
                .build();
        userModuleRepository.save(userModule);
    }

    /**
     * Works like getUserModules but keeps only the records whose open flag is true.
     */
    public List<UserModuleDtoShort> getUserModulesOpen(User user) {
        return userModuleRepository.findAllByUserAndIsOpen(user, true).stream()
                .sorted()
                .map(this::castToUserModuleDto)
                .toList();
    }


    public UserModuleDto getUserModuleFull(User user, String moduleName)
            throws ModuleNotExistsException, UserHasNotPermissionException {
        ModuleInfo moduleInfo = moduleInfoService.getModuleInfo(moduleName);
        UserModule userModule = getUserModule(user, moduleInfo);
        return userModuleMapper.castToDtoFull(userModule);
    }

    private UserModuleDtoShort castToUserModuleDto(UserModule userModule) {
        //Кол-во просмотренных видео / на кол-во всех видео *100%
        BigDecimal percentageWatchedVideos = videoService.getPercentageWatchedVideos(userModule.getUser(), userModule.getModule());
        return userModuleMapper.castToDtoShort(userModule, percentageWatchedVideos);
    }

    /**
     * Runs createUserModule for each module that getAllModules returns; calling it again for the
     * same user runs createUserModule again for every module.
     */
    public void createUserModules(User user) {
        moduleInfoService.getAllModules().forEach(module ->
                createUserModule(user, module));
    }
}
