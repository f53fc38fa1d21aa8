// Stand-in for DBFlow's IProperty (com.raizlabs.android.dbflow): something that can stand in a
// SELECT list or ORDER BY, written as SQL by getQuery().
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty {

    String getQuery();
}
