/*
 * Stores project info and finds one project either by its name or by its module info.
 */
package com.example.javaacademy.repository;

import com.example.javaacademy.entity.module.ModuleInfo;
import com.example.javaacademy.entity.project.ProjectInfo;

import java.math.BigInteger;
import java.util.Optional;

import org.springframework.data.mongodb.repository.MongoRepository;

public interface ProjectInfoRepository extends MongoRepository<ProjectInfo, BigInteger> {
    /**
     * findFirst takes the first match, so duplicate names raise no error; no match gives an empty
     * Optional.
     */
    Optional<ProjectInfo> findFirstByName(String name);
    Optional<ProjectInfo> findFirstByModuleInfo(ModuleInfo moduleInfo);
}
