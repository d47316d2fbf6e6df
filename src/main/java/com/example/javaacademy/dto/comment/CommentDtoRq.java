package com.example.javaacademy.dto.comment;

import java.math.BigInteger;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class CommentDtoRq {
    private BigInteger id;
    // видео, к которому пишется комментарий
    private String videoName;
    private String text;
    // id комментария, на который дан ответ
    private BigInteger answerId;
}
