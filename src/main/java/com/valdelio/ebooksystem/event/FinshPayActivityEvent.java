/*
 * No fields; the declared no-argument constructor has an empty body, so every instance holds
 * identical state.
 */
package com.valdelio.ebooksystem.event;

@SuppressWarnings("unused")
public class FinshPayActivityEvent
{

    public FinshPayActivityEvent()
    {

    }

}
