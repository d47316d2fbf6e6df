/*
 * Boots the Spring application: the annotation enables component scanning and auto-configuration,
 * and main hands control to Spring.
 */
package com.example.javaacademy;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class JavaAcademyApplication {

	public static void main(String[] args) {
		SpringApplication.run(JavaAcademyApplication.class, args);
	}

}
