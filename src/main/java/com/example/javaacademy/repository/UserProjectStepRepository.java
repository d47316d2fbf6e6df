/*
 * Stores users' project step records and lists all steps that belong to one user.
 */
package com.example.javaacademy.repository;

import com.example.javaacademy.entity.project.UserProjectStep;
import com.example.javaacademy.entity.user.User;

import java.math.BigInteger;
import java.util.List;

import org.springframework.data.mongodb.repository.MongoRepository;

public interface UserProjectStepRepository extends MongoRepository<UserProjectStep, BigInteger> {

    /**
     * Returns an empty list when the user has no steps.
     */
    List<UserProjectStep> findAllByUser(User user);
}
