/*
 * Turns a user's video watch status into a DTO holding the watched flag and the short form of the
 * video built by VideoMapper.
 */
package com.example.javaacademy.mapper;

import com.example.javaacademy.dto.video.UserVideoStatusDto;
import com.example.javaacademy.dto.video.VideoDtoShort;
import com.example.javaacademy.entity.video.UserVideoStatus;

import lombok.AllArgsConstructor;

import org.springframework.stereotype.Service;

@Service
@AllArgsConstructor
public class UserVideoStatusMapper {

    private final VideoMapper videoMapper;

    public UserVideoStatusDto castToDto(UserVideoStatus userVideoStatus) {
        // The status must hold a non-null video, because VideoMapper reads its fields directly.
        VideoDtoShort videoDto = videoMapper.castToDtoShort(userVideoStatus.getVideo());
        return UserVideoStatusDto.builder()
                .isWatched(userVideoStatus.getIsWatched())
                .video(videoDto)
                .build();
    }
}
