/*
 * MongoDB document for a map arrow, holding a direction and the x/y points its path runs through.
 */
package com.example.javaacademy.entity;

import java.math.BigInteger;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

// сущность Стрелка между модулями на карте курса
@Document("Arrow")
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class Arrow {
    @Id
    private BigInteger id;
    private Direction direction;
    private List<Coordination> coords;

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Coordination {
        private Integer x;
        private Integer y;
    }
}
