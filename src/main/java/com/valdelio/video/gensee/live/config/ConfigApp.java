/*
 * Eager, process-wide singleton holding one InitParam. The last setInitParam wins, and
 * getInitParam returns null until something has set it.
 */
package com.valdelio.video.gensee.live.config;

import com.gensee.entity.InitParam;

/**
 * Hands the join parameters of a live or on-demand session from the screen that builds them to
 * the player screen it starts.
 */
public class ConfigApp {

    private static final ConfigApp INS = new ConfigApp();

    private InitParam initParam;

    public static ConfigApp getIns() {
        return INS;
    }

    public InitParam getInitParam() {
        return initParam;
    }

    public void setInitParam(InitParam initParam) {
        this.initParam = initParam;
    }
}
