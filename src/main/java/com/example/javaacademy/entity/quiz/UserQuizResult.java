/*
 * Records in MongoDB one user's quiz answers for a module, one Answer per question, with an open
 * flag.
 */
package com.example.javaacademy.entity.quiz;

import com.example.javaacademy.entity.module.ModuleInfo;
import com.example.javaacademy.entity.user.User;

import java.math.BigInteger;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NonNull;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.DBRef;
import org.springframework.data.mongodb.core.mapping.Document;

@Data
@Builder
@AllArgsConstructor
@Document("QuizAnswer")
public class UserQuizResult {
    @Id
    private BigInteger id;
    /**
     * Stored as a reference to a separate module document, while user is embedded in full.
     */
    @DBRef
    @NonNull
    private ModuleInfo moduleInfo;
    @NonNull
    private List<Answer> questions;
    @NonNull
    private User user;
    /**
     * Primitive, so false when unset; Lombok names its accessors isOpen() and setOpen().
     */
    private boolean isOpen;
}
