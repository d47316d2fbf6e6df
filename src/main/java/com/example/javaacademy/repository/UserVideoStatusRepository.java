/*
 * Stores per-user video watch status records, queries them by user with a video or module info,
 * deletes them by video and pages a user's watch history.
 */
package com.example.javaacademy.repository;

import com.example.javaacademy.entity.module.ModuleInfo;
import com.example.javaacademy.entity.user.User;
import com.example.javaacademy.entity.video.UserVideoStatus;
import com.example.javaacademy.entity.video.Video;

import java.math.BigInteger;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.springframework.data.domain.Pageable;
import org.springframework.data.mongodb.repository.MongoRepository;

public interface UserVideoStatusRepository extends MongoRepository<UserVideoStatus, BigInteger> {
    Set<UserVideoStatus> findAllByUserAndVideo(User user, Video video);

    /**
     * Unlike the Set query above, this returns just the first matching status and tolerates
     * duplicates.
     */
    Optional<UserVideoStatus> findFirstByUserAndVideo(User user, Video video);
    Set<UserVideoStatus> findAllByUserAndModuleInfo(User user, ModuleInfo moduleInfo);
    /**
     * Derived delete removes every status for this video, across all users.
     */
    void deleteAllByVideo(Video video);
    /**
     * Passing true gives watched videos newest first; the Pageable caps the count, e.g.
     * PageRequest.of(0, 5) returns the latest five.
     */
    List<UserVideoStatus> findAllByUserAndIsWatchedOrderByWatchedTimeDesc(User user, Boolean isWatched, Pageable pageable);

}
