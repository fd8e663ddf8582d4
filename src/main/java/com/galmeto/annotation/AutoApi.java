package com.galmeto.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a service method as an API call. filterCommonParseModel: the response is a CommonParseModel
 * whose code is checked before data is handed on. keys/defaultValues: request fields (same order) and
 * the values they take when the caller gives none.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface AutoApi {
    boolean filterCommonParseModel() default true;

    String[] keys() default {};

    String[] defaultValues() default {};
}
