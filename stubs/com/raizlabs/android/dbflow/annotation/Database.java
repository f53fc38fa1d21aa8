// Stand-in for DBFlow's @Database annotation (com.raizlabs.android.dbflow): names a database class.
// The tables and migrations themselves are registered by the generated AppDatabasedatabase_Database.
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface Database {
    String name();

    int version();

    boolean foreignKeysSupported() default false;
}
