/*
 * Four project states: open, waiting for check, accepted and needing fixes, each carrying a
 * Russian display name.
 */
package com.example.javaacademy.entity.project;

import lombok.Getter;

@Getter
public enum ProjectStatus {
    OPEN ("Открыт"),
    WAIT_CHECK ("На проверке"),
    ACCEPT ("Принят"),
    FIX ("Нужны доработки");
    private final String name;

    ProjectStatus(String name) {
        this.name = name;
    }
}
