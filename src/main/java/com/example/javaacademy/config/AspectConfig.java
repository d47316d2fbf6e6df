/*
 * Turns on proxy-based AspectJ advice so that aspects such as the logging one apply to beans.
 */
package com.example.javaacademy.config;

import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.EnableAspectJAutoProxy;

@EnableAspectJAutoProxy
@Configuration
public class AspectConfig {
}
