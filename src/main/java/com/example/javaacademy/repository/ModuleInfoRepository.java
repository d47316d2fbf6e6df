/*
 * Stores module info documents and looks up a single record by its Module value.
 */
package com.example.javaacademy.repository;

import com.example.javaacademy.entity.module.Module;
import com.example.javaacademy.entity.module.ModuleInfo;

import java.math.BigInteger;
import java.util.Optional;

import org.springframework.data.mongodb.repository.MongoRepository;

public interface ModuleInfoRepository extends MongoRepository<ModuleInfo, BigInteger> {

    /**
     * Empty Optional when no record has this module; more than one match makes this single-result
     * derived query fail.
     */
    Optional<ModuleInfo> findByModule(Module module);
}
