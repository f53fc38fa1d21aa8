// Stand-in for DBFlow's QueryTransaction (com.raizlabs.android.dbflow): an async query whose result
// is handed to a QueryResultCallback on the main thread.
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.sql.language.CursorResult;

public class QueryTransaction<T> {

    public interface QueryResultCallback<T> {
        void onQueryResult(QueryTransaction<T> transaction, CursorResult<T> tResult);
    }
}
