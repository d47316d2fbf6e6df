/*
 * Stores users and supports lookup by username plus duplicate checks on username and email.
 */
package com.example.javaacademy.repository;

import com.example.javaacademy.entity.user.User;

import java.math.BigInteger;
import java.util.Optional;

import org.springframework.data.mongodb.repository.MongoRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface UserRepository extends MongoRepository<User, BigInteger> {
    Optional<User> findByUsername(String username);

    /**
     * Existence checks return boxed Boolean and avoid loading the user document.
     */
    Boolean existsByUsername(String username);

    Boolean existsByEmail(String email);

}
