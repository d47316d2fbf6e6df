/*
 * Spring Data store for comments; besides CRUD it lists every comment whose video id matches a
 * given id.
 */
package com.example.javaacademy.repository;

import com.example.javaacademy.entity.comment.Comment;

import java.math.BigInteger;
import java.util.List;

import org.springframework.data.mongodb.repository.MongoRepository;

public interface CommentRepository extends MongoRepository<Comment, BigInteger> {
    List<Comment> findAllByVideoId(BigInteger id);
}
