package com.example.javaacademy.entity.module;

import com.example.javaacademy.entity.quiz.Quiz;
import com.example.javaacademy.entity.video.Video;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.DBRef;
import org.springframework.data.mongodb.core.mapping.Document;

// сущность Справочник модулей
@Document("ModuleInfo")
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
// модуль и его видео ссылаются друг на друга, поэтому сравнение только по id, а видео не печатаются
@EqualsAndHashCode(of = "id")
@ToString(exclude = "videos")
public class ModuleInfo {
    @Id
    private BigInteger id;
    private Module module;
    private Boolean isFree;
    private String description;
    private Position position;
    @DBRef
    @Builder.Default
    private List<Video> videos = new ArrayList<>();
    // порядок модуля на карте курса
    private Integer order;
    private Quiz quiz;
}
