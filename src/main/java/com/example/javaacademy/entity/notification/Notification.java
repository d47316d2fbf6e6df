/*
 * MongoDB document for a notification, holding text, link, date and read flag. Its owner is stored
 * as a reference to the User document, not as a copy.
 */
package com.example.javaacademy.entity.notification;

import com.example.javaacademy.entity.user.User;

import java.math.BigInteger;
import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.DBRef;
import org.springframework.data.mongodb.core.mapping.Document;

// сущность Уведомление пользователя
@Document("Notification")
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class Notification {
    @Id
    private BigInteger id;
    private String text;
    private String url;
    private LocalDate date;
    private Boolean isRead;
    /**
     * The DBRef stores only the user's id and collection, so later changes to the user show up
     * when the notification is read.
     */
    @DBRef
    private User user;
}
