// Stand-in for DBFlow's WrapperProperty (com.raizlabs.android.dbflow): a column whose stored type V
// differs from the model's type T; here it is used as a plain Property of the stored type.
package com.raizlabs.android.dbflow.sql.language.property;

public class WrapperProperty<T, V> extends Property<V> {

    public WrapperProperty(Class<?> table, String columnName) {
        super(table, columnName);
    }
}
