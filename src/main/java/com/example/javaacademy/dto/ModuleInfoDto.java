/*
 * Carries a module's catalogue data (names, description, map order, free flag and map position)
 * through the API.
 */
package com.example.javaacademy.dto;

import com.example.javaacademy.entity.module.Position;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ModuleInfoDto {
    // имя модуля, например "core"
    private String name;
    private String russianName;
    private String description;
    private Integer order;
    private Boolean isFree;
    private Position position;
}
