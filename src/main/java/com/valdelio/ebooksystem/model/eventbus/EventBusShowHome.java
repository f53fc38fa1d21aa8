/*
 * Empty class with no state, so only its type can tell it apart.
 */
package com.valdelio.ebooksystem.model.eventbus;

public class EventBusShowHome {
}
