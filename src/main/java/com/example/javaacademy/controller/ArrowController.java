/*
 * Exposes arrows over REST at /api/v1/arrow: GET returns the list and POST stores one taken from
 * the JSON body, each delegating straight to ArrowService.
 */
package com.example.javaacademy.controller;

import com.example.javaacademy.dto.ArrowDto;
import com.example.javaacademy.service.ArrowService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Slf4j
@RestController
@AllArgsConstructor
@RequestMapping("/api/v1/arrow")
@Api(tags = "Стрелки")
public class ArrowController {

    /**
     * Injected through the Lombok-generated constructor, which is the only constructor.
     */
    private final ArrowService arrowService;

    @GetMapping
    @ApiOperation(value = "Получение стрелок")
    public List<ArrowDto> getArrows() {
        return arrowService.getArrows();
    }

    @PostMapping
    @ApiOperation(value = "Создание стрелки")
    public void saveArrow(@RequestBody ArrowDto arrowDto) {
        // The method returns void, so a successful call answers with an empty body.
        arrowService.saveArrow(arrowDto);
    }
}
