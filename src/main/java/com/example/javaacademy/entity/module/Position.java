/*
 * Mutable holder for top, left and width integers, with Lombok-generated accessors, equality and
 * an all-arguments constructor.
 */
package com.example.javaacademy.entity.module;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NonNull;

@Data
@AllArgsConstructor(onConstructor_ = @NonNull)
public class Position {
    private Integer top;
    private Integer left;
    private Integer width;
}
