/*
 * Fixed set of course modules, each carrying a short code name and a Russian display name, both
 * exposed through Lombok-generated getters.
 */
package com.example.javaacademy.entity.module;

import lombok.Getter;

@Getter
public enum Module {
     CORE ("core", "Java core"),
     GENERICS ("generics", "Дженерики"),
     STRUCTURES("structures", "Структуры данных + Stream api");

     private final String name;
     private final String russianName;

     Module(String name, String russianName){
          this.name = name;
          this.russianName = russianName;
     }

}
