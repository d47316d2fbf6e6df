package com.example.javaacademy.entity.video;

import com.example.javaacademy.entity.module.ModuleInfo;

import java.math.BigInteger;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.DBRef;
import org.springframework.data.mongodb.core.mapping.Document;

// сущность Видео
@Document("Video")
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
// видео и его модуль ссылаются друг на друга, поэтому сравнение только по id, а модуль не печатается
@EqualsAndHashCode(of = "id")
@ToString(exclude = "moduleInfo")
public class Video {
    @Id
    private BigInteger id;
    private String name;
    private String russianName;
    private String url;
    // группа видео внутри модуля
    private String group;
    private String description;
    private Integer order;
    @DBRef
    private ModuleInfo moduleInfo;
}
