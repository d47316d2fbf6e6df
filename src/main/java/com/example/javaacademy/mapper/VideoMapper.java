/*
 * Converts videos between entity and DTO forms. The entity side looks up ModuleInfo by the module
 * name carried in the DTO. The full DTO carries the id, URL, description and the module itself,
 * while the short DTO keeps only the group name, name, Russian name and order. The bean is created
 * lazily by Spring.
 */
package com.example.javaacademy.mapper;

import com.example.javaacademy.dto.video.VideoDto;
import com.example.javaacademy.dto.video.VideoDtoShort;
import com.example.javaacademy.entity.module.ModuleInfo;
import com.example.javaacademy.entity.video.Video;
import com.example.javaacademy.service.ModuleInfoService;
import com.example.javaacademy.service.exceptions.ModuleNotExistsException;

import lombok.AllArgsConstructor;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Service
@Lazy
@AllArgsConstructor
public class VideoMapper {

    /**
     * Needed only by castToEntity; the DTO conversions do no lookup.
     */
    private final ModuleInfoService moduleInfoService;

    /**
     * Throws ModuleNotExistsException when the lookup finds no module named by the DTO.
     */
    public Video castToEntity(VideoDto videoDto) throws ModuleNotExistsException {
        // The DTO holds a module object and only its name is used for the lookup, so
        // videoDto.getModule() must be non-null.
        ModuleInfo moduleInfo = moduleInfoService.getModuleInfo(videoDto.getModule().getName());
        return Video.builder()
                .moduleInfo(moduleInfo)
                .name(videoDto.getName())
                .russianName(videoDto.getRussianName())
                .description(videoDto.getDescription())
                .group(videoDto.getGroupName())
                .order(videoDto.getOrder())
                .url(videoDto.getUrl())
                .build();
    }

    public VideoDto castToDto(Video video) {
        return VideoDto.builder()
                .id(video.getId())
                .name(video.getName())
                .url(video.getUrl())
                .groupName(video.getGroup())
                .description(video.getDescription())
                .module(video.getModuleInfo().getModule())
                .russianName(video.getRussianName())
                .order(video.getOrder())
                .build();
    }

    public VideoDtoShort castToDtoShort(Video video) {
        return VideoDtoShort.builder()
                .groupName(video.getGroup())
                .name(video.getName())
                .russianName(video.getRussianName())
                .order(video.getOrder())
                .build();
    }
}
