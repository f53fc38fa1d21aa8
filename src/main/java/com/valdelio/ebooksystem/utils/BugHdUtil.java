/*
 * Declares string key constants for a revision, device, phone number, user ID and user name, plus
 * a no-op initializer.
 */
package com.valdelio.ebooksystem.utils;

public class BugHdUtil {
    public static final String GIT_REVISION="GitRevision",
                                DEVICE_ID="DeviceID",
                                PHONE_NUM="PhoneNum",
                                USER_ID="UserID",
                                USER_NAME="UserName";
    public static void initCustomizeValues() {
    }
}
