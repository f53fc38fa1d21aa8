/*
 * Serializes the install payload: the signing fields from Config plus the device and app sections
 * when set, with the same layout as SignedPayload.
 */
package im.fir.sdk;

final class InstallPayload implements JsonWritable {

    private DeviceInfo deviceInfo;
    private AppInfo2 appInfo;

    private Config config;

    InstallPayload(Config config) {
        this.config = config;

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
            // The device object is opened and closed here, while AppInfo2 below opens its own
            // object, so only the name is passed for "app".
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
}
