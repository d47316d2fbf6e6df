/*
 * Records, for one user and one video, whether that video has been watched and when. It is stored
 * in the UserVideoStatus collection with references to the video, user and module documents.
 */
package com.example.javaacademy.entity.video;

import com.example.javaacademy.entity.module.ModuleInfo;
import com.example.javaacademy.entity.user.User;

import java.math.BigInteger;
import java.time.LocalDateTime;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.NonNull;
import lombok.Setter;
import lombok.ToString;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.DBRef;
import org.springframework.data.mongodb.core.mapping.Document;

@ToString
@EqualsAndHashCode(of = {"video", "user"})
@NoArgsConstructor
@AllArgsConstructor
@Setter
@Getter
@Document("UserVideoStatus")
@Builder
public class UserVideoStatus {
    @Id
    private BigInteger id;
    // Lombok's @NonNull makes the generated setter and all-args constructor, which the builder
    // calls, throw NullPointerException on a null value.
    @DBRef
    @NonNull
    private Video video;
    @NonNull //TODO: rename isWatchedVideoStatus
    @Builder.Default
    private Boolean isWatched = false;
    @DBRef
    @NonNull
    private User user;
    @DBRef
    @NonNull
    private ModuleInfo moduleInfo;
    private LocalDateTime watchedTime;
}
