/*
 * Bundles a user's recent video statuses, project steps and open modules; the final fields give a
 * three-argument constructor and getters only.
 */
package com.example.javaacademy.dto.usermodule;

import com.example.javaacademy.dto.project.UserProjectStatusDto;
import com.example.javaacademy.dto.video.UserVideoStatusDto;

import java.util.List;

import lombok.Data;

@Data
public final class UserWayDto {
    private final List<UserVideoStatusDto> lastFiveVideos;
    private final List<UserProjectStatusDto> userProjectSteps;
    private final List<UserModuleDtoShort> userModulesOpen;
}
