/*
 * Has no fields; its one constructor takes no arguments and does nothing.
 */
package com.valdelio.ebooksystem.event;

@SuppressWarnings("unused")
public class TestEvent
{

    public TestEvent()
    {
    }
}
