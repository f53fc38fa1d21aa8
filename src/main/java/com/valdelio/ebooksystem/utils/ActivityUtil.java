/*
 * Static helpers that apply enter or exit transition animations to an Activity chosen by name, and
 * that check whether a given class is the top activity of the most recent running task. The
 * animation helpers return true whenever the context is an Activity, even when the name matches no
 * known animation, and return false for a null name or a non-Activity context.
 */
package com.valdelio.ebooksystem.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import com.valdelio.ebooksystem.R;

import java.util.List;

public class ActivityUtil {
	
	public static boolean showActivityOpenAnimation(Context context, String anim ){
		if ( anim == null ){
			return false;
		}
		if ( context != null 
				&& context instanceof Activity ) {
            final Activity activity = (Activity) context;
            // Names are compared ignoring case, so "PUSH_RIGHT_IN" selects the same transition as
            // "push_right_in".
            if (anim.equalsIgnoreCase("push_right_in")) {
				/* For right push */
				activity.overridePendingTransition(R.anim.activity_enter_from_right_to_left,
                        R.anim.activity_exit_from_right_to_left);	
			} else if (anim.equalsIgnoreCase("push_left_in")) {
				/* For left push */
                activity.overridePendingTransition(R.anim.activity_enter_from_left_to_right,
                        R.anim.activity_exit_from_left_to_right);
			} else if ( anim.equalsIgnoreCase("push_bottom_in")
					|| anim.equalsIgnoreCase("pull_bottom_out") ){
                // Both the bottom-in and bottom-out names select the same pair of animations.
                activity.overridePendingTransition(R.anim.push_bottom_in,
                        R.anim.push_bottom_out);
			}

            return true;
        }
		
		return false;
		
	}	

    public static boolean showActivityCloseAnimation( Context context, String anim ){
        if ( anim == null ){
            return false;
        }
        if ( context != null
                && context instanceof Activity ) {
            final Activity activity = (Activity) context;
            if (anim.equalsIgnoreCase("pull_left_out")) {
                // Zero for the enter animation means the revealed activity gets no animation, and
                // only the leaving one slides.
                activity.overridePendingTransition(0, R.anim.activity_exit_from_right_to_left);
            } else if (anim.equalsIgnoreCase("pull_right_out")) {
                    activity.overridePendingTransition(0, R.anim.activity_exit_from_left_to_right);
            }
            return true;
        }
        return false;
    }

    public static boolean isTopActivy(Context context, String packageName, String className) {
        boolean isTopActivy = false;
        ActivityManager manager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        // Only the single most recent task is requested, and its top activity must match both the
        // package and the class name.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
        String topPackage = runningTaskInfos.get(0).topActivity.getPackageName();
        String topClassName = runningTaskInfos.get(0).topActivity.getClassName();
        if (topPackage.equals(packageName) && topClassName.equals(className)) {
            isTopActivy = true;
        }
        return isTopActivy;
    }
}
