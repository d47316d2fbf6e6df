/*
 * Names a video group, flags whether all its videos are watched and lists those videos.
 */
package com.example.javaacademy.dto.video;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NonNull;
import lombok.RequiredArgsConstructor;

@Data
@RequiredArgsConstructor
public class UserVideoGroupDto {
    @NonNull
    private Boolean isAllWatched;

    @NonNull
    private String groupName;

    /**
     * Starts empty, because the constructor takes only the two flagged fields.
     */
    private List<UserVideoStatusDto> videos = new ArrayList<>();
}
