package com.example.javaacademy.repository;

import com.example.javaacademy.entity.module.ModuleInfo;
import com.example.javaacademy.entity.video.Video;

import java.math.BigInteger;
import java.util.List;
import java.util.Optional;

import org.springframework.data.mongodb.repository.MongoRepository;

public interface VideoRepository extends MongoRepository<Video, BigInteger> {

    List<Video> findByModuleInfo(ModuleInfo moduleInfo);

    /**
     * A derived delete removes every video with this name, not just the first, and returns how many.
     */
    long deleteByName(String name);
    /**
     * findFirst returns one video even if several share the name.
     */
    Optional<Video> findFirstByName(String name);
}
