/*
 * Stores per-user module records that link a User to a ModuleInfo, with queries by user, by
 * module, by both, and by user plus open flag.
 */
package com.example.javaacademy.repository;

import com.example.javaacademy.entity.module.ModuleInfo;
import com.example.javaacademy.entity.module.UserModule;
import com.example.javaacademy.entity.user.User;

import java.math.BigInteger;
import java.util.List;
import java.util.Optional;

import org.springframework.data.mongodb.repository.MongoRepository;

public interface UserModuleRepository extends MongoRepository<UserModule, BigInteger> {

    List<UserModule> findAllByUser(User user);

    List<UserModule> findAllByModule(ModuleInfo module);

    /**
     * First match for the pair; an empty Optional if the user has no record for that module.
     */
    Optional<UserModule> findFirstByUserAndModule(User user, ModuleInfo module);

    /**
     * Boolean.TRUE lists the user's open modules and FALSE the closed ones.
     */
    List<UserModule> findAllByUserAndIsOpen(User user, Boolean isOpen);
}
