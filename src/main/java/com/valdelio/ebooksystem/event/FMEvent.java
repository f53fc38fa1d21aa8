/*
 * Carries a playing flag and an int code through three constructors that set one or both of them;
 * public fields and setters allow later changes too.
 */
package com.valdelio.ebooksystem.event;

@SuppressWarnings("unused")
public class FMEvent
{
    public boolean isPlaying;
    /**
     * Stays -1 when built with the boolean-only constructor, while isPlaying stays false when
     * built with the int-only one.
     */
    public int isCancle = -1;


    public FMEvent(int isCancle)
    {
        this.isCancle = isCancle;
    }

    public FMEvent(boolean isPlaying)
    {
        this.isPlaying = isPlaying;
    }

    public FMEvent(boolean isPlaying, int isCancle)
    {
        this.isPlaying = isPlaying;
        this.isCancle = isCancle;
    }
    public boolean isPlaying()
    {
        return isPlaying;
    }

    public void setPlaying(boolean isPlaying)
    {
        this.isPlaying = isPlaying;
    }

    public int getIsCancle() {
        return isCancle;
    }

    public void setIsCancle(int isCancle) {
        this.isCancle = isCancle;
    }
}
