/*
 * Marker annotation for methods with an optional string value, kept in class files but not
 * readable by reflection at run time.
 */
package com.alvevel.media.ijkplayer.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)

public @interface CalledByNative {
    String value() default "";
}
