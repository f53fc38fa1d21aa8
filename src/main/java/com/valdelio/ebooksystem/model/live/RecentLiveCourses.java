package com.valdelio.ebooksystem.model.live;

/**
 * Answer of the recent-live-courses call. No present caller reads any field of it.
 */
public class RecentLiveCourses {
}
