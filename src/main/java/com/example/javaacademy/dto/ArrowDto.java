/*
 * Carries an arrow's direction and coordinate list; Lombok null-checks both in the constructor and
 * setters.
 */
package com.example.javaacademy.dto;

import com.example.javaacademy.entity.Arrow;
import com.example.javaacademy.entity.Direction;

import java.util.List;

import lombok.Data;
import lombok.NonNull;

@Data
public class ArrowDto {
    @NonNull
    private Direction direction;
    @NonNull
    private List<Arrow.Coordination> coords;
}
