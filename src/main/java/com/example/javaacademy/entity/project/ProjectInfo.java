/*
 * MongoDB document for a module's project, holding names, a description and embedded steps. Its
 * module is referenced by DBRef, not copied in.
 */
package com.example.javaacademy.entity.project;

import com.example.javaacademy.entity.module.ModuleInfo;

import java.math.BigInteger;
import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.DBRef;
import org.springframework.data.mongodb.core.mapping.Document;

// сущность Проект модуля
@Document("ProjectInfo")
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ProjectInfo {
    @Id
    private BigInteger id;
    @DBRef
    private ModuleInfo moduleInfo;
    private String name;
    private String russianName;
    private String description;
    /**
     * There is no Builder.Default here, unlike ProjectInfoDto, so a builder call without steps
     * leaves this null. Because it is a Set, ProjectInfoStep's equals decides which steps count as
     * duplicates.
     */
    private Set<ProjectInfoStep> steps;
}
