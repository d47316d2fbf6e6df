/*
 * Four direction constants, declared in the order left, right, bottom, top.
 */
package com.example.javaacademy.entity;

public enum Direction {
    LEFT,
    RIGHT,
    BOTTOM,
    TOP,
}
