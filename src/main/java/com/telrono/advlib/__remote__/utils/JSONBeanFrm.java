package com.telrono.advlib.__remote__.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * JSON bean support: fields name the JSON keys they are filled from.
 */
public class JSONBeanFrm {

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface JsonField {
        String fieldname();
    }
}
