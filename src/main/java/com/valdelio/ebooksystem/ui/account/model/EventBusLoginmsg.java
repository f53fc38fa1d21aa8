/*
 * Empty type with no fields or methods, so its instances carry no data.
 */
package com.valdelio.ebooksystem.ui.account.model;

public class EventBusLoginmsg {
}
