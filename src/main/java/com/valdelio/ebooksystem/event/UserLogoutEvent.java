/*
 * Holds one public flag, isDeleteAccount, which starts false because no constructor sets it;
 * toString renders it as UserLogoutEvent{isDeleteAccount=false} or true.
 */
package com.valdelio.ebooksystem.event;

@SuppressWarnings("unused")
public class UserLogoutEvent
{
    public boolean isDeleteAccount;

    public boolean isDeleteAccount() {
        return isDeleteAccount;
    }

    public void setDeleteAccount(boolean deleteAccount) {
        isDeleteAccount = deleteAccount;
    }

    @Override
    public String toString() {
        return "UserLogoutEvent{" +
                "isDeleteAccount=" + isDeleteAccount +
                '}';
    }
}
