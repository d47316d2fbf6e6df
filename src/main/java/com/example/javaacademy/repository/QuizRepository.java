/*
 * Spring Data repository with only the inherited CRUD operations for Quiz documents, keyed by
 * BigInteger.
 */
package com.example.javaacademy.repository;

import com.example.javaacademy.entity.quiz.Quiz;

import java.math.BigInteger;

import org.springframework.data.mongodb.repository.MongoRepository;

public interface QuizRepository extends MongoRepository<Quiz, BigInteger> {

}
