/*
 * Holds one state string; getState returns an empty string whenever the stored value is null, and
 * setState stores an empty string instead of null.
 */
package com.valdelio.ebooksystem.event;

@SuppressWarnings("unused")
public class AudioStateEvent
{

    private String mState;


    public AudioStateEvent(String state)
    {
        mState = state;
    }

    public String getState()
    {
        if (mState == null)
        {
            return "";
        }

        return mState;
    }

    public void setState(String state)
    {
        if (state == null)
        {
            mState = "";
        }
        else
        {
            mState = state;
        }
    }
}
