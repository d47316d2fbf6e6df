/*
 * Carries a module name with a progress value, through plain getters and setters.
 */
package com.example.javaacademy.dto.usermodule;

import lombok.Data;

@Data
public class UserModuleProgressDto {
    private String moduleName;
    private Integer progress;
}
