// Stand-in for ImmersionBar's ImmersionOwner (com.gyf.immersionbar.components): a fragment that
// sets up its own status bar.
package com.gyf.immersionbar.components;

public interface ImmersionOwner {
    void initImmersionBar();

    boolean immersionBarEnabled();
}
