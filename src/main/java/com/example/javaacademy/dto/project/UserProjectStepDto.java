/*
 * Links a user to a project step's module, step number and Git URL.
 */
package com.example.javaacademy.dto.project;

import com.example.javaacademy.entity.user.User;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.NonNull;

/**
 * The builder and all-args constructor throw NullPointerException on any null field; the no-args
 * constructor leaves all of them null.
 */
@AllArgsConstructor
@Builder
@Data
@NoArgsConstructor
public class UserProjectStepDto {

    @NonNull
    private String moduleName;
    @NonNull
    private Integer step;
    @NonNull
    private String gitUrl;
    @NonNull
    private User user;
}
