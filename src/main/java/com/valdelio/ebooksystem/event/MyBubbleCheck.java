/*
 * Stateless class whose only member is an empty public no-argument constructor.
 */
package com.valdelio.ebooksystem.event;

@SuppressWarnings("unused")
public class MyBubbleCheck
{

    public
    MyBubbleCheck()
    {
    }
}
