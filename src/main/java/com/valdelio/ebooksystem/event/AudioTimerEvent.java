/*
 * Bundles two long time values and an int choice; the constructor sets all three, and each has a
 * getter and setters.
 */
package com.valdelio.ebooksystem.event;

public class AudioTimerEvent {
    long mTimerPowerOffTime;
    long mCurTime;
    int yourChoice;

    public AudioTimerEvent(long mTimerPowerOffTime, long mCurTime, int yourChoice) {
        this.mTimerPowerOffTime = mTimerPowerOffTime;
        this.mCurTime = mCurTime;
        this.yourChoice = yourChoice;
    }

    public long getmTimerPowerOffTime() {
        return mTimerPowerOffTime;
    }

    /**
     * An int argument picks this overload over the long one and is widened into the long field, so
     * both store the same number, e.g. 5 becomes 5L.
     */
    public void setmTimerPowerOffTime(int mTimerPowerOffTime) {
        this.mTimerPowerOffTime = mTimerPowerOffTime;
    }

    public long getmCurTime() {
        return mCurTime;
    }

    public void setmCurTime(int mCurTime) {
        this.mCurTime = mCurTime;
    }
    public int getYourChoice() {
        return yourChoice;
    }

    public void setYourChoice(int yourChoice) {
        this.yourChoice = yourChoice;
    }

    public void setmTimerPowerOffTime(long mTimerPowerOffTime) {
        this.mTimerPowerOffTime = mTimerPowerOffTime;
    }

    public void setmCurTime(long mCurTime) {
        this.mCurTime = mCurTime;
    }
}
