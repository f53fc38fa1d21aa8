// Stand-in for the Gensee live SDK's RoleType (com.gensee.common): not served. A user's role is a
// set of flags; the host flag marks the teacher.
package com.gensee.common;

public final class RoleType {
    public static final int ROLE_ATTENDEE = 0;
    public static final int ROLE_HOST = 1;

    private RoleType() {
    }

    public static boolean isHost(int role) {
        return (role & ROLE_HOST) != 0;
    }
}
