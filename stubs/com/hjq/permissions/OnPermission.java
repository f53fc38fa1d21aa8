// Stand-in for com.hjq.permissions.OnPermission, which no registry serves: told which of the asked
// permissions were granted and which denied ("quick" when the user asked never to be asked again).
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {
    void hasPermission(List<String> granted, boolean all);

    void noPermission(List<String> denied, boolean quick);
}
