// Stand-in for DBFlow 3's ForeignKeyContainer (com.raizlabs.android.dbflow): the key values of a
// model referenced from another table.
package com.raizlabs.android.dbflow.structure.container;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.Map;

public class ForeignKeyContainer<T> extends ModelContainer<T, Map<String, Object>> {

    /**
     * The table is ignored in this stub, while DBFlow's container keeps it to look up its
     * container adapter.
     */
    public ForeignKeyContainer(Class<T> table) {
    }

    public void put(IProperty property, Object value) {
        put(property.getQuery().replace("`", ""), value);
    }
}
