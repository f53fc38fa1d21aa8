/*
 * Carries an optional UserInfo for the logged-in user, given to the constructor or set later.
 */
package com.valdelio.ebooksystem.event;

import com.valdelio.ebooksystem.db.UserInfo;

@SuppressWarnings("unused")
public class UserLoginStateChangeEvent
{
    private UserInfo loginedUserInfo;

    /**
     * Leaves the user info null, so getLoginedUserInfo returns null for instances built this way.
     */
    public UserLoginStateChangeEvent()
    {

    }

    public UserLoginStateChangeEvent(UserInfo loginedUserInfo)
    {
        this.loginedUserInfo = loginedUserInfo;
    }

    public UserInfo getLoginedUserInfo()
    {
        return loginedUserInfo;
    }

    public void setLoginedUserInfo(UserInfo loginedUserInfo)
    {
        this.loginedUserInfo = loginedUserInfo;
    }

}
