// Stand-in for ImmersionBar's ImmersionOwner (com.gyf.immersionbar.components): a fragment that
// sets up its own status bar and is told when it is first laid out and when it shows or hides.
package com.gyf.immersionbar.components;

public interface ImmersionOwner {
    void onLazyBeforeView();

    void onLazyAfterView();

    void onVisible();

    void onInvisible();

    void initImmersionBar();

    boolean immersionBarEnabled();
}
