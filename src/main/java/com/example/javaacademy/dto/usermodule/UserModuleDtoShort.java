/*
 * One-line module summary for a user: open flag, names, watched percentage and position on the
 * course map.
 */
package com.example.javaacademy.dto.usermodule;

import com.example.javaacademy.entity.module.Position;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class UserModuleDtoShort {
    private String username;
    private Boolean isOpen;
    private String name;
    private String russianName;
    // процент просмотренных видео, например "34%"
    private String percentage;
    private Position position;
}
