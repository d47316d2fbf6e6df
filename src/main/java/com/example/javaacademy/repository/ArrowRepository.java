/*
 * Spring Data repository giving CRUD access to Arrow documents keyed by BigInteger ids.
 */
package com.example.javaacademy.repository;

import com.example.javaacademy.entity.Arrow;

import java.math.BigInteger;

import org.springframework.data.mongodb.repository.MongoRepository;

public interface ArrowRepository extends MongoRepository<Arrow, BigInteger> {
}
