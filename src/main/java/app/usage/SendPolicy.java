/*
 * Decides how much of a usage Report is sent and how often, based on a mode from 0 to 3. One
 * shared instance takes its first mode from ConfigManager when it is created. It follows later
 * changes through onConfigChanged, which goes through setMode. applyPolicy, getSendInterval,
 * getDelay and isEnabled all read that same mode field.
 */
package app.usage;

import android.content.Context;

import java.util.Arrays;

public class SendPolicy implements ConfigListener {
    private static final int MODE_OFF = 0;

    private static final int MODE_4_HOURS = 1;

    private static final int MODE_8_HOURS = 2;

    private static final int MODE_DAILY = 3;
    private static SendPolicy instance = null;
    private final long minIntervalMs = 60000;
    private static final long FOUR_HOURS_MS = 4 * 60 * 60000;
    private static final long EIGHT_HOURS_MS = 8 * 60 * 60000;
    private static final long ONE_DAY_MS = 24 * 60 * 60000;
    private int mode = MODE_OFF;

    private SendPolicy() {

    }

    /**
     * Synchronized so only one instance is built; after the first call the context argument is not
     * read again.
     */
    public synchronized static SendPolicy getInstance(Context context) {
        if (instance == null) {
            instance = new SendPolicy();
            // get config
            int mode = ConfigManager.getInstance(context).getConfig().getInt(0);
            instance.setMode(mode);
        }
        return instance;
    }

    // 按当前模式裁剪要发送的数据
    public Report applyPolicy(Context context, Report report) {
        if (report == null) {
            return null;
        }
        // Mode 1 drops events; mode 2 drops events and replaces the sessions with one synthetic
        // snapshot session; mode 3 drops both. Mode 0 returns the report unchanged.
        switch (mode) {
            case MODE_OFF:
                break;
            case MODE_4_HOURS:
                report.setEvents(null);
                break;
            case MODE_8_HOURS:
                report.setSessions(Arrays.asList(createSnapshot(context)));
                report.setEvents(null);
                break;
            case MODE_DAILY:
                report.setSessions(null);
                report.setEvents(null);
                break;
        }

        return report;
    }

    /**
     * Builds a one-minute session that starts now: start t, end t + 60000, duration 60000.
     */
    public Session createSnapshot(Context context) {
        long curTime = System.currentTimeMillis();
        Session session = new Session();
        session.setAppKey(DeviceUtils.getDeviceId(context));
        session.setStartTime(curTime);
        session.setEndTime(curTime + minIntervalMs);
        session.setDuration(minIntervalMs);
        return session;
    }

    /**
     * Mode 0 gives 0; modes 1 to 3 give 14,400,000, 28,800,000 and 86,400,000 ms.
     */
    public long getSendInterval() {
        switch (mode) {
            case MODE_4_HOURS:
                return FOUR_HOURS_MS;
            case MODE_8_HOURS:
                return EIGHT_HOURS_MS;
            case MODE_DAILY:
                return ONE_DAY_MS;
            default:
                return 0;
        }
    }

    public long getDelay() {
        // 300000 ms is five minutes.
        return (mode == MODE_OFF) ? 0 : 300000L;
    }

    public void setMode(int mode) {
        // Values outside 0..3 are ignored, so setMode(7), for example, keeps the current mode.
        if (mode >= MODE_OFF && mode <= MODE_DAILY) {
            this.mode = mode;
        }
    }

    public boolean isEnabled() {
        return this.mode != MODE_OFF;
    }

    @Override
    public void onConfigChanged(ConfigManager.Config config) {
        setMode(config.getInt(0));
    }
}
