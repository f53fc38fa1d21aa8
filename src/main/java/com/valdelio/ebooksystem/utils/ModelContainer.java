/*
 * Source-only type annotation with one boolean option, putDefault, which is true by default.
 */
package com.valdelio.ebooksystem.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface ModelContainer {
    boolean putDefault() default true;
}
