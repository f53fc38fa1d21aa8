// Stand-in for DBFlow's AsyncModel (com.raizlabs.android.dbflow): saves a model on FlowManager's
// background queue.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

public class AsyncModel<T extends BaseModel> {

    private final T model;

    AsyncModel(T model) {
        this.model = model;
    }

    public void save() {
        FlowManager.getTransactionQueue().execute(new Runnable() {
            @Override
            public void run() {
                model.save();
            }
        });
    }
}
