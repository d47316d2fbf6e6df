/*
 * Copies text, url, date and read flag between notifications and their DTOs in both directions.
 * Null input returns null.
 */
package com.example.javaacademy.mapper;

import com.example.javaacademy.dto.notification.NotificationDto;
import com.example.javaacademy.entity.notification.Notification;

import org.springframework.stereotype.Component;

@Component
public class NotificationMapperImpl implements NotificationMapper {

    @Override
    public Notification castToEntity(NotificationDto notificationDto) {
        // Null in gives null out in both directions, so a missing notification passes through
        // without throwing here.
        if ( notificationDto == null ) {
            return null;
        }

        // Only these four values are given to the builder; anything else on the entity is left to
        // the builder's defaults.
        return Notification.builder()
                .text( notificationDto.getText() )
                .url( notificationDto.getUrl() )
                .date( notificationDto.getDate() )
                .isRead( notificationDto.getIsRead() )
                .build();
    }

    @Override
    public NotificationDto castToDto(Notification notification) {
        if ( notification == null ) {
            return null;
        }

        return NotificationDto.builder()
                .text( notification.getText() )
                .url( notification.getUrl() )
                .date( notification.getDate() )
                .isRead( notification.getIsRead() )
                .build();
    }
}
