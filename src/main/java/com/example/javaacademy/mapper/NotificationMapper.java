/*
 * Declares the two-way conversion between notification entities and notification DTOs, exposed as
 * a Spring component for injection.
 */
package com.example.javaacademy.mapper;

import com.example.javaacademy.dto.notification.NotificationDto;
import com.example.javaacademy.entity.notification.Notification;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface NotificationMapper {
    Notification castToEntity(NotificationDto notificationDto);
    NotificationDto castToDto(Notification notification);
}
