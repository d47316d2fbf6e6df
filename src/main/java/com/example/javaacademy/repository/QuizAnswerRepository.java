/*
 * Stores users' quiz results and fetches the result for a given user and module info.
 */
package com.example.javaacademy.repository;

import com.example.javaacademy.entity.module.ModuleInfo;
import com.example.javaacademy.entity.quiz.UserQuizResult;
import com.example.javaacademy.entity.user.User;

import java.math.BigInteger;
import java.util.Optional;

import org.springframework.data.mongodb.repository.MongoRepository;

public interface QuizAnswerRepository extends MongoRepository<UserQuizResult, BigInteger> {

    /**
     * Both user and module info must match; if several results exist only the first is returned,
     * and none yields empty.
     */
    Optional<UserQuizResult> findFirstByUserAndModuleInfo(User user, ModuleInfo moduleInfo);
}
