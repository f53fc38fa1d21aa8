/*
 * Stateless; the public no-argument constructor has an empty body and sets nothing.
 */
package com.valdelio.ebooksystem.event;

/**
 * 跳转到我的学习页
 * */
public class ToMyStusdyEvent {
    public ToMyStusdyEvent() {

    }
}
