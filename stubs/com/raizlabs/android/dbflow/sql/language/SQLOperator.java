// Stand-in for DBFlow's SQLOperator (com.raizlabs.android.dbflow): a condition that writes itself into
// a WHERE clause, its values as bind arguments.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLOperator {

    void appendConditionToQuery(StringBuilder query, List<Object> args);
}
