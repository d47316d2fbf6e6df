/*
 * Stores notifications and lists all of them that belong to one user.
 */
package com.example.javaacademy.repository;

import com.example.javaacademy.entity.notification.Notification;
import com.example.javaacademy.entity.user.User;

import java.math.BigInteger;
import java.util.List;

import org.springframework.data.mongodb.repository.MongoRepository;

public interface NotificationRepository extends MongoRepository<Notification, BigInteger> {

    /**
     * There is no filter on read state, so read and unread notifications both come back.
     */
    List<Notification> findAllByUser(User user);
}
