/*
 * Empty class with no fields or methods, so only its type carries meaning.
 */
package com.valdelio.ebooksystem.event;

@SuppressWarnings("unused")
public class FinishActivityEvent {
}
