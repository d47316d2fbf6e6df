package com.example.javaacademy.entity.comment;

/**
 * Типы комментариев: в комментариях к видео и к заданиям
 */
public enum CommentType {
    /**
     * Declaration order sets ordinal() and compareTo; new constants shift nothing above them.
     */
    VIDEO,
    PROJECT,
}
