/*
 * Logs each call to a public method of a bean in the controller package or its subpackages at
 * debug level, before the method runs.
 */
package com.example.javaacademy.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Aspect
@Component
public class LoggingAspect {
    private Logger logger = LoggerFactory.getLogger(this.getClass());

    /**
     * Matches any return type and any arguments; the body is empty because only this method's name
     * is referenced by the advice.
     */
    @Pointcut("execution(public * com.example.javaacademy.controller..*(..))")
    public void endpoints() {
    }

    @Before("endpoints()")
    public void logMethodCall(JoinPoint joinPoint) {
        // The target's toString, the method name and the argument array are logged.
        logger.debug("calling {} method {}, args: {}", joinPoint.getTarget(), joinPoint.getSignature().getName(), joinPoint.getArgs());
    }
}
