/*
 * Serializes the startup payload with signing fields from Config and optional device and app
 * sections, and offers helpers that store and read first-open and version values in Prefs through
 * the held context.
 */
package im.fir.sdk;

import android.content.Context;

final class SignedPayload implements JsonWritable {

    private DeviceInfo deviceInfo;
    private AppInfo2 appInfo;

    private Context context;
    private Config config;

    SignedPayload(Context context, Config config) {
        this.config = config;
        this.context = context;
    }

    @Override
    public final void writeJson(JsonWriter jsonWriter) {
        jsonWriter.beginObject();
        jsonWriter.name("sign").value(config.sign);
        jsonWriter.name("ts").value(config.timestamp);
        jsonWriter.name("key").value(config.key);
        jsonWriter.name("request_id").value(config.requestId);

        if (deviceInfo != null) {
            JsonWriter device = jsonWriter.name("device");
            device.beginObject();
            deviceInfo.writeJson(device);
            device.endObject();
        }

        if (appInfo != null) {
            JsonWriter app = jsonWriter.name("app");
            appInfo.writeJson(app);
        }

        jsonWriter.endObject();
    }

    public final void setAppInfo(AppInfo2 appInfo) {
        this.appInfo = appInfo;
    }

    public final void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    protected final void saveHadOpeningCalc() {
        // Uses the general key itself as the preference name, so the flag is kept per key.
        Prefs.put(context, config.key, false);
    }

    protected final void saveVersionCode() {
        // Stores the version code that AppInfo2 copied into Config under a fixed name.
        Prefs.put(context, "VersionCode", config.versionCode);
    }

    protected final void saveVersionName() {
        Prefs.put(context, "VersionName", config.versionName);
    }

    protected final boolean getHadOpeningCalc() {
        // Defaults to true, so until saveHadOpeningCalc has stored false for this key, the flag
        // reads true.
        return (boolean) Prefs.get(context, config.key, true);
    }

}
