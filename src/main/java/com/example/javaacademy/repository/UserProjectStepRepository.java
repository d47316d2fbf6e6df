package com.example.javaacademy.repository;

import com.example.javaacademy.entity.module.ModuleInfo;
import com.example.javaacademy.entity.project.ProjectInfoStep;
import com.example.javaacademy.entity.project.UserProjectStep;
import com.example.javaacademy.entity.user.User;

import java.math.BigInteger;
import java.util.List;
import java.util.Optional;

import org.springframework.data.mongodb.repository.MongoRepository;

public interface UserProjectStepRepository extends MongoRepository<UserProjectStep, BigInteger> {

    List<UserProjectStep> findAllByUser(User user);
    /**
     * All three fields must match; findFirst returns one step record even if duplicates exist.
     */
    Optional<UserProjectStep> findFirstByUserAndModuleInfoAndProjectInfoStep(User user, ModuleInfo moduleInfo, ProjectInfoStep projectInfoStep);
}
