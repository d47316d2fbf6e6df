/*
 * Holds, as a MongoDB document, a user's project-step submission: git URL, status, module, owner
 * and timestamped teacher comments.
 */
package com.example.javaacademy.entity.project;

import com.example.javaacademy.entity.module.ModuleInfo;
import com.example.javaacademy.entity.user.User;

import java.math.BigInteger;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.NonNull;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
@Document("UserProjectStep")
public class UserProjectStep {
    @Id
    private BigInteger id;
    @NonNull
    private ProjectInfoStep projectInfoStep;
    @NonNull
    private String gitUrl;
    @NonNull
    private User user;
    @NonNull
    private ProjectStatus projectStatus;
    @NonNull
    private ModuleInfo moduleInfo;
    /**
     * Only the no-args constructor keeps this empty list; the builder and all-args constructor
     * take the value passed.
     */
    private List<TeacherComment> teacherComments = new ArrayList<>();

    @Data
    public static class TeacherComment {
        private String comment;
        private LocalDateTime time;
    }
}
