/*
 * Judges whether a session state update is due, from how long ago the session was last updated,
 * and with what delay. One instance is built with a context and a SessionState. It loads its
 * limits from ConfigManager at once and reloads them in onConfigChanged. shouldUpdate stores the
 * delay and the age it decided on, and getSessionDelay and getLastCheckTime return those, so they
 * reflect the last true result.
 */
package app.usage;

import android.content.Context;

import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.DelayUtils;
import com.umeng.analytics.StateManager;

/**
 *  布尔值 shouldUpdate()，用于会话状态更新策略的判定；
 *  long getSessionDelay()， 用于产生默认会话状态更新的毫秒延迟；
 *  long getLastCheckTime()。
 * 根据距离上次会话的时间和用户配置，动态调整会话状态更新策略。
 *
 */
public class SessionPolicy implements ConfigListener {
    private static SessionPolicy instance = null;
    private final long DEFAULT_MAX_AGE_MS = 15 * 24 * 60 * 60 * 1000l;// 15天
    private final long DEFAULT_MIN_AGE_MS = 36 * 60 * 60 * 1000l;// 36小时，客户端，不可配置
    private final int MAX_LATENCY_WINDOW_MS = 30 * 60 * 1000;//进行会话超时判定时的延迟最大值
    private final int DEFAULT_LATENCY_WINDOW_MS = 10 * 1000;//默认延迟
    private long maxAgeMs = DEFAULT_MAX_AGE_MS;
    private int latentWindowMs = DEFAULT_LATENCY_WINDOW_MS;//默认延迟
    private Context context;
    private StateManager stateManager;
    private SessionState sessionInfo;
    private long sessionDelay = 0;// default
    /**
     * Holds an age in ms, not a timestamp; calls that return false leave it and sessionDelay
     * unchanged.
     */
    private long lastCheckTime = 0;

    private SessionPolicy(Context context, SessionState sessionInfo) {
        this.context = context;
        this.stateManager = StateManager.getInstance(context);
        this.sessionInfo = sessionInfo;
    }

    public synchronized static SessionPolicy getInstance(Context context, SessionState sessionInfo) {
        if (instance == null) {
            instance = new SessionPolicy(context, sessionInfo);
            // Loads maxAgeMs and the latency window before first use; later calls return this
            // instance and ignore their arguments.
            instance.onConfigChanged(ConfigManager.getInstance(context).getConfig());
        }
        return instance;
    }

    /**
     * 距离上次会话的时间超过阈值时需要进行session更新，
     * 超过maxAgeMs时按延迟窗口计算延迟，否则延迟为0。
     *
     * @return session是否需要进行更新
     */
    public boolean shouldUpdate() {
        // An idle state or an active session returns false before any age is measured.
        if (stateManager.isIdle()) {//idle
            return false;
        }

        if (sessionInfo.isActive()) {//active
            return false;
        }
        // Example: a last update 48 h ago gives 172,800,000 ms. That is above the 36 h floor of
        // 129,600,000 but below the default 15 days, so the second branch returns true with zero
        // delay.
        long age = System.currentTimeMillis() - sessionInfo.getLastUpdateTime();
        // This is checked first, so if maxAgeMs is configured below 36 h, every age above it takes
        // this branch.
        if (age > maxAgeMs) {
            String sessionId = SessionIdProvider.getSessionId(context);
            // DelayUtils computes the delay from the window and the session id.
            sessionDelay = DelayUtils.computeDelay(latentWindowMs, sessionId);
            lastCheckTime = age;
            return true;
        } else if (age > DEFAULT_MIN_AGE_MS) {
            sessionDelay = 0;
            lastCheckTime = age;
            return true;
        }
        return false;
    }

    /**
     * 产生默认会话状态更新的毫秒延迟
     *
     * @return 默认会话状态更新的毫秒延迟
     */
    public long getSessionDelay() {
        return sessionDelay;
    }

    /**
     * 上次判定时距离上次会话的时间
     *
     * @return 毫秒
     */
    public long getLastCheckTime() {
        return lastCheckTime;
    }

    @Override
    public void onConfigChanged(ConfigManager.Config config) {
        // getLong receives the 15-day constant as its argument.
        maxAgeMs = config.getLong(DEFAULT_MAX_AGE_MS);

        int latentWindow = config.getValue(0);
        // Zero falls back to AnalyticsConfig.sLatentWindow when it lies in 1..1,800,000 ms,
        // otherwise to 10,000 ms. For example, 3,600,000 is over 30 minutes and gives 10,000.
        if (latentWindow == 0) {//使用AnalyticsConfig中的值
            int analyticLatentWin = AnalyticsConfig.sLatentWindow;
            if (analyticLatentWin > 0 && analyticLatentWin <= this.MAX_LATENCY_WINDOW_MS) {
                this.latentWindowMs = analyticLatentWin;
            } else {
                this.latentWindowMs = this.DEFAULT_LATENCY_WINDOW_MS;
            }
        } else {
            // A nonzero configured window is used as given, without the 30-minute bound.
            this.latentWindowMs = latentWindow;
        }
    }

}
