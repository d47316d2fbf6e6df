/*
 * Per-user state of a course module, stored in the MongoDB collection UserModule. It holds
 * references to the module info, the user, the statuses of the module's videos and the module's
 * quiz result. Instances sort by the referenced module's order value.
 */
package com.example.javaacademy.entity.module;

import com.example.javaacademy.entity.quiz.UserQuizResult;
import com.example.javaacademy.entity.user.User;
import com.example.javaacademy.entity.video.UserVideoStatus;

import java.math.BigInteger;
import java.util.HashSet;
import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.NonNull;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.DBRef;
import org.springframework.data.mongodb.core.mapping.Document;

// сущность Модуль пользователя
@Document("UserModule")
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class UserModule implements Comparable<UserModule>{
    @Id
    private BigInteger id;
    /**
     * Lombok null checks guard these fields in the setters and the all-arguments constructor used
     * by the builder, but the no-arguments constructor leaves them null.
     */
    @DBRef
    @NonNull
    private ModuleInfo module;
    @DBRef
    @NonNull
    private User user;
    @NonNull
    private Boolean isOpen;

    // сет статусов видео в модуле
    @DBRef
    @Builder.Default
    private Set<UserVideoStatus> videoStatusSet = new HashSet<>();

    // ссылка на результаты теста в модуле для пользователя
    @DBRef
    private UserQuizResult userQuizResult;

    @Override
    public int compareTo(@NonNull UserModule o) {
        // Throws NullPointerException if either side's module or this module's order is null.
        return this.module.getOrder().compareTo(o.getModule().getOrder());
    }
}
