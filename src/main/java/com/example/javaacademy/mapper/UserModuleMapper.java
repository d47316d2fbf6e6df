/*
 * Converts a user's module progress between entity and DTOs. castToEntity resolves the module by
 * name through ModuleInfoService. castToDtoShort builds a summary using a watched percentage the
 * caller supplies. castToDtoFull sorts the module's video statuses by video order, maps each one
 * through UserVideoStatusMapper, groups them by group name, and flags the groups in which every
 * video is watched.
 */
package com.example.javaacademy.mapper;

import com.example.javaacademy.dto.usermodule.UserModuleDto;
import com.example.javaacademy.dto.usermodule.UserModuleDtoShort;
import com.example.javaacademy.dto.video.UserVideoGroupDto;
import com.example.javaacademy.dto.video.UserVideoStatusDto;
import com.example.javaacademy.entity.module.ModuleInfo;
import com.example.javaacademy.entity.module.UserModule;
import com.example.javaacademy.entity.user.User;
import com.example.javaacademy.service.ModuleInfoService;
import com.example.javaacademy.service.exceptions.ModuleNotExistsException;
import com.example.javaacademy.util.VideoUtils;

import java.math.BigDecimal;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;

import org.springframework.stereotype.Service;

@Service
@AllArgsConstructor
public class UserModuleMapper {

    private final ModuleInfoService moduleInfoService;
    private final UserVideoStatusMapper userVideoStatusMapper;

    public UserModule castToEntity(UserModuleDtoShort userModuleDtoShort, User user)
            throws ModuleNotExistsException {
        // The module lookup throws ModuleNotExistsException for an unknown name before any entity
        // is built.
        ModuleInfo moduleInfo = moduleInfoService.getModuleInfo(userModuleDtoShort.getName());
        return UserModule.builder()
                .module(moduleInfo)
                .isOpen(userModuleDtoShort.getIsOpen())
                .user(user)
                .build();
    }

    /**
     * percentageWatchedVideos must be non-null. toPlainString avoids exponent notation, so a value
     * of 1E+2 prints as 100%.
     */
    public UserModuleDtoShort castToDtoShort(UserModule userModule, BigDecimal percentageWatchedVideos) {
        return UserModuleDtoShort.builder()
                .username(userModule.getUser().getUsername())
                .isOpen(userModule.getIsOpen())
                .name(userModule.getModule().getModule().getName())
                .russianName(userModule.getModule().getModule().getRussianName())
                .percentage(percentageWatchedVideos.toPlainString() + "%")
                .position(userModule.getModule().getPosition())
                .build();
    }

    public UserModuleDto castToDtoFull(UserModule userModule) {
        // Sorting by video order before grouping fixes the order of videos inside each group.
        // Through the LinkedHashMap, it also orders the groups by the position of each group's
        // first video.
        List<UserVideoStatusDto> videosDto = userModule.getVideoStatusSet().stream()
                .sorted(Comparator.comparing(a -> a.getVideo().getOrder()))
                .map(userVideoStatusMapper::castToDto)
                .toList();

        Map<String, UserVideoGroupDto> groupedVideos = new LinkedHashMap<>();
        videosDto.forEach(e -> {
            // getOrDefault gives a fresh group starting with false when the group name is unseen,
            // and put stores it; putting an existing group again changes nothing. For videos
            // ordered 1 in A, 2 in B and 3 in A, the result is group A holding 1 and 3, then group
            // B holding 2.
            UserVideoGroupDto videoGroupDto = groupedVideos.getOrDefault(e.getVideo().getGroupName(),
                    new UserVideoGroupDto(false, e.getVideo().getGroupName()));
            videoGroupDto.getVideos().add(e);
            groupedVideos.put(e.getVideo().getGroupName(), videoGroupDto);
        });

        List<UserVideoGroupDto> groupDtoList = groupedVideos.values().stream()
                .peek(group -> group.setIsAllWatched(group.getVideos().stream()
                        .allMatch(UserVideoStatusDto::getIsWatched)))
                .toList();

        return UserModuleDto.builder()
                .name(userModule.getModule().getModule().getName())
                .russianName(userModule.getModule().getModule().getRussianName())
                .videosGroup(groupDtoList)
                .percentage(VideoUtils.getPercentageWatchedVideos(userModule.getVideoStatusSet()).toString())
                .build();
    }
}
