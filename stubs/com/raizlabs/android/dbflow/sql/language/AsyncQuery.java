// Stand-in for DBFlow's async query (com.raizlabs.android.dbflow): runs the statement on FlowManager's
// background queue; a SELECT's rows go to the QueryResultCallback on the main thread.
package com.raizlabs.android.dbflow.sql.language;

import android.os.Handler;
import android.os.Looper;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

public class AsyncQuery<T> {

    private final Where<T> where;

    private QueryTransaction.QueryResultCallback<T> callback;

    AsyncQuery(Where<T> where) {
        this.where = where;
    }

    public AsyncQuery<T> queryResultCallback(QueryTransaction.QueryResultCallback<T> callback) {
        this.callback = callback;
        return this;
    }

    public void execute() {
        final QueryTransaction.QueryResultCallback<T> resultCallback = callback;
        FlowManager.getTransactionQueue().execute(new Runnable() {
            @Override
            public void run() {
                // Here a SELECT with no result callback is never run at all; DBFlow's
                // QueryTransaction runs the query either way.
                if (!where.isSelect()) {
                    where.execute();
                } else if (resultCallback != null) {
                    final CursorResult<T> result = new CursorResult<>(where.getTable(), where.query());
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            resultCallback.onQueryResult(new QueryTransaction<T>(), result);
                        }
                    });
                }
            }
        });
    }
}
