package com.example.javaacademy.entity.comment;

import com.example.javaacademy.entity.user.User;
import com.example.javaacademy.entity.video.Video;

import java.math.BigInteger;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.DBRef;
import org.springframework.data.mongodb.core.mapping.Document;

// сущность Комментарий к видео
@Document("Comment")
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class Comment {
    @Id
    private BigInteger id;
    // копия видео внутри комментария: по ссылке DBRef запрос findAllByVideoId не строится
    private Video video;
    private String text;
    @DBRef
    private User user;
    // комментарий, на который отвечает этот
    @DBRef
    private Comment answer;
}
