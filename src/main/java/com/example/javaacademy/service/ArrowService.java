/*
 * Turns stored arrows into DTOs for reading and maps incoming DTOs back into entities for saving,
 * using ArrowMapper in both directions.
 */
package com.example.javaacademy.service;

import com.example.javaacademy.dto.ArrowDto;
import com.example.javaacademy.mapper.ArrowMapper;
import com.example.javaacademy.repository.ArrowRepository;

import java.util.List;

import lombok.RequiredArgsConstructor;
import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor
public class ArrowService {
    private final ArrowRepository arrowRepository;
    private final ArrowMapper arrowMapper;

    public List<ArrowDto> getArrows() {

        // Loads every arrow at once with no paging.
        return arrowRepository.findAll().stream()
                .map(arrowMapper::castToDto)
                .toList();
    }

    public void saveArrow(ArrowDto arrowDto) {
        // Saves whatever entity the mapper builds; no validation happens here.
        arrowRepository.save(arrowMapper.castToEntity(arrowDto));
    }
}
