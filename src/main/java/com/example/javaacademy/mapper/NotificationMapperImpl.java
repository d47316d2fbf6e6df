package com.example.javaacademy.mapper;

import com.example.javaacademy.dto.notification.NotificationDto;
import com.example.javaacademy.entity.notification.Notification;

import org.springframework.stereotype.Component;

@Component
public class NotificationMapperImpl implements NotificationMapper {

    /**
     * Null in gives null out. Only text, url, date and isRead are copied, and date is passed by
     * reference.
     */
    @Override
    public Notification castToEntity(NotificationDto notificationDto) {
        if ( notificationDto == null ) {
            return null;
        }

        Notification.NotificationBuilder notification = Notification.builder();

        notification.text( notificationDto.getText() );
        notification.url( notificationDto.getUrl() );
        notification.date( notificationDto.getDate() );
        notification.isRead( notificationDto.getIsRead() );

        return notification.build();
    }

    /**
     * Mirror of castToEntity: the same four fields, and null for a null notification.
     */
    @Override
    public NotificationDto castToDto(Notification notification) {
        if ( notification == null ) {
            return null;
        }

        NotificationDto.NotificationDtoBuilder notificationDto = NotificationDto.builder();

        notificationDto.text( notification.getText() );
        notificationDto.url( notification.getUrl() );
        notificationDto.date( notification.getDate() );
        notificationDto.isRead( notification.getIsRead() );

        return notificationDto.build();
    }
}
