package com.valdelio.ebooksystem.ui.account.model.rapid.response;

/**
 * Answer of the login check. No present caller reads any field of it.
 */
public class RapidLoginCheckResult {
}
