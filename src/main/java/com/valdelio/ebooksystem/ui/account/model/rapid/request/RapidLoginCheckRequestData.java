package com.valdelio.ebooksystem.ui.account.model.rapid.request;

/**
 * Body of the login check. No present caller builds one, so it carries no field.
 */
public class RapidLoginCheckRequestData {
}
