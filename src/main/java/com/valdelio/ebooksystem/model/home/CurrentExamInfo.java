package com.valdelio.ebooksystem.model.home;

/**
 * Answer of the current-exam-info call. No present caller reads any field of it.
 */
public class CurrentExamInfo {
}
