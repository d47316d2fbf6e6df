/*
 * Client-facing notification with its text, link, date and read flag, but no owning user.
 */
package com.example.javaacademy.dto.notification;

import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class NotificationDto {
    private String text;
    private String url;
    private LocalDate date;
    private Boolean isRead;
}
