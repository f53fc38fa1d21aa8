// Stand-in for DBFlow's Method (com.raizlabs.android.dbflow): SQL functions in a SELECT list; COUNT only.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class Method implements IProperty {

    private final String query;

    private Method(String query) {
        this.query = query;
    }

    /** COUNT(*), or COUNT of the given columns. */
    public static Method count(IProperty... properties) {
        StringBuilder arguments = new StringBuilder();
        for (IProperty property : properties) {
            arguments.append(arguments.length() > 0 ? "," : "").append(property.getQuery());
        }
        return new Method("COUNT(" + (properties.length == 0 ? "*" : arguments) + ")");
    }

    boolean isCount() {
        return query.startsWith("COUNT(");
    }

    @Override
    public String getQuery() {
        return query;
    }
}
