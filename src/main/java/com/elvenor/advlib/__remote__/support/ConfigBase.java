package com.elvenor.advlib.__remote__.support;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Base of the ad library's config beans, whose fields name their config keys.
 */
public class ConfigBase {

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface ConfigField {
        String fieldname();
    }
}
