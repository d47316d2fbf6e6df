/*
 * Declares the two-way conversion between arrow entities and arrow DTOs, and registers it as a
 * Spring component that other beans can inject.
 */
package com.example.javaacademy.mapper;

import com.example.javaacademy.dto.ArrowDto;
import com.example.javaacademy.entity.Arrow;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface ArrowMapper {
    Arrow castToEntity(ArrowDto arrowDto);
    ArrowDto castToDto(Arrow arrow);
}
