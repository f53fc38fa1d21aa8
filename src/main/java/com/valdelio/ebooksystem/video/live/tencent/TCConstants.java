package com.valdelio.ebooksystem.video.live.tencent;

/**
 * Shared flags of the app.
 */
public class TCConstants {

    /**
     * One-shot flag: set when "my coupons" is tapped, so the next manage-card route opens the card
     * manager (and clears it) instead of the add-coupon screen.
     */
    public static boolean IS_BOO = false;
}
