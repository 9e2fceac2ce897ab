/*
 * Marks a CoreBus handler method. RUNTIME retention lets registerSubscriber read eventClass, the
 * key it subscribes under, by reflection.
 */
package com.dalnovex.marketcore;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface SubscribeEvent {

    Class<?> eventClass();
}
