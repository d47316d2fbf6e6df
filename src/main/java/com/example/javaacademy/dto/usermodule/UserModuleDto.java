/*
 * One module as one user sees it: its names, its videos in groups, and its watched share.
 */
package com.example.javaacademy.dto.usermodule;

import com.example.javaacademy.dto.video.UserVideoGroupDto;

import java.util.List;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class UserModuleDto {
    private String name;
    private String russianName;
    private List<UserVideoGroupDto> videosGroup;
    // процент просмотренных видео
    private String percentage;
}
