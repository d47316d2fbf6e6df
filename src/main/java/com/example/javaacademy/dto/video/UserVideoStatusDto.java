/*
 * Pairs a video summary with its watched flag, and sorts by the video's order.
 */
package com.example.javaacademy.dto.video;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.NonNull;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder

public class UserVideoStatusDto implements Comparable<UserVideoStatusDto>{
    @NonNull
    private VideoDtoShort video;

    @NonNull
    private Boolean isWatched;

    @Override
    public int compareTo(@NonNull UserVideoStatusDto o) {
        return this.video.getOrder().compareTo(o.getVideo().order);
    }
}
