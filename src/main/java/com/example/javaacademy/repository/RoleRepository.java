/*
 * Stores roles and either looks them up or checks their presence by AppUserRoles name.
 */
package com.example.javaacademy.repository;

import com.example.javaacademy.entity.user.AppUserRoles;
import com.example.javaacademy.entity.user.Role;

import java.math.BigInteger;
import java.util.Optional;

import org.springframework.data.mongodb.repository.MongoRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface RoleRepository extends MongoRepository<Role, BigInteger> {

    Optional<Role> findByName(AppUserRoles name);
    /**
     * Tests presence of a role without loading its document.
     */
    boolean existsByName(AppUserRoles name);
}
