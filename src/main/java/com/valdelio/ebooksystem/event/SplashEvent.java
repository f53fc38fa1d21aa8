/*
 * Wraps one value of an enum with UNKNOWN, SPLASH_BEGIN and SPLASH_END, readable and replaceable
 * after construction.
 */
package com.valdelio.ebooksystem.event;

public class SplashEvent
{
    public enum SplashEventType
    {
        UNKNOWN,
        SPLASH_BEGIN,
        SPLASH_END
    }
    /**
     * UNKNOWN never survives construction; the constructor replaces it, even with null.
     */
    private SplashEventType type = SplashEventType.UNKNOWN;

    public SplashEvent(SplashEventType type)
    {
        this.type = type;
    }

    public SplashEventType getType()
    {
        return type;
    }

    public void setType(SplashEventType type)
    {
        this.type = type;
    }
}
