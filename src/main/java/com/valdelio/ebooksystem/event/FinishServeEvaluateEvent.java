/*
 * Holds no state; its only declared member is an explicit no-argument constructor that does
 * nothing.
 */
package com.valdelio.ebooksystem.event;

@SuppressWarnings("unused")
public class FinishServeEvaluateEvent
{

    public FinishServeEvaluateEvent()
    {

    }

}
