/*
 * Marker annotation for fields, with no members, kept in class files but not visible to reflection
 * at run time.
 */
package com.alvevel.media.ijkplayer.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.CLASS)

public @interface AccessedByNative {

}
