/*
 * API form of a video, named by id and name. It is placed in a module, in a group within that
 * module, and at an order within it.
 */
package com.example.javaacademy.dto.video;

import com.example.javaacademy.entity.module.Module;

import java.math.BigInteger;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class VideoDto {
    private BigInteger id;
    private String name;
    private String russianName;
    private String url;
    private String groupName;
    private String description;
    // модуль, к которому относится видео, например CORE
    private Module module;
    private Integer order;
}
