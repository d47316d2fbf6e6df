/*
 * Carries a single video, named by its name field.
 */
package com.example.javaacademy.dto.video;

import lombok.Data;

@Data
public class VideoWatchedDto {
    private String videoName;
}
