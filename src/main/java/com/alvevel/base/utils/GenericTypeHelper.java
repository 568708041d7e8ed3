package com.alvevel.base.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Reads the type argument that a callback object was declared with, e.g. String for
 * "new SimpleHttpCallback<String>() {}", so a response can be decoded into it.
 */
public class GenericTypeHelper {

    /**
     * The first type argument found on the object's class or its superclasses (their generic
     * superclass first, then their interfaces); Object when none is declared.
     */
    public static Type tryGetGsonType(Object callback) {
        if (callback == null) {
            return Object.class;
        }
        Class<?> cls = callback.getClass();
        while (cls != null && cls != Object.class) {
            Type superType = cls.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                return ((ParameterizedType) superType).getActualTypeArguments()[0];
            }
            for (Type t : cls.getGenericInterfaces()) {
                if (t instanceof ParameterizedType) {
                    return ((ParameterizedType) t).getActualTypeArguments()[0];
                }
            }
            cls = cls.getSuperclass();
        }
        return Object.class;
    }

    /**
     * Class name of that type argument (the raw class for a parameterized one), e.g.
     * "java.lang.String".
     */
    public static String tryGetGeneric(Object callback) {
        Type type = tryGetGsonType(callback);
        if (type instanceof ParameterizedType) {
            type = ((ParameterizedType) type).getRawType();
        }
        if (type instanceof Class) {
            return ((Class<?>) type).getName();
        }
        return type.getTypeName();
    }
}
