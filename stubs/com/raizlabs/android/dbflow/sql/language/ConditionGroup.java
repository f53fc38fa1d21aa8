// Stand-in for DBFlow 3's ConditionGroup (com.raizlabs.android.dbflow), the older name of OperatorGroup.
package com.raizlabs.android.dbflow.sql.language;

public class ConditionGroup extends OperatorGroup {

    public static ConditionGroup clause() {
        return new ConditionGroup();
    }
}
