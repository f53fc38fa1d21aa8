/*
 * Builds one error report as a JSON object: signing fields from Config, optional device and app
 * sections, merged customizations, severity, the throwable's crash details and optionally a thread
 * dump. Setters attach the shared info before BugHd hands the report to a sender, and writeJson
 * assembles everything when the report is serialized.
 */
package im.fir.sdk;

final class ErrorReport implements JsonWritable {
    private DeviceInfo deviceInfo;
    private ExtraInfo extraInfo;
    private AppInfo2 appInfo;

    private Config config;
    private Severity severity = Severity.ERROR;
    private Throwable throwable;
    private Customizer customizer = new Customizer();
    /**
     * Passed to CrashInfo; 0 by default and 1 after markCrashed.
     */
    private int level;

    ErrorReport(Config config, Throwable t) {
        this.config = config;
        this.throwable = t;
    }

    @Override
    public final void writeJson(JsonWriter jsonWriter) {
        // Combines the client-wide customizer from Config with this report's own one, which starts
        // empty here.
        JsonWritable custom = Customizer.merge(this.config.customizer, this.customizer);

        jsonWriter.beginObject();
        jsonWriter.name("sign").value(config.sign);
        jsonWriter.name("ts").value(config.timestamp);
        jsonWriter.name("key").value(config.key);
        jsonWriter.name("request_id").value(config.requestId);

        JsonWriter deviceWriter = null;
        JsonWriter appWriter = null;

        if (deviceInfo != null) {
            deviceWriter = jsonWriter.name("device");
            deviceWriter.beginObject();
            deviceInfo.writeJson(deviceWriter);
        }

        // Extra info is written into the same device object, and only when device info is present.
        if (deviceWriter != null && extraInfo != null) {
            extraInfo.writeJson(deviceWriter);
        }

        if (deviceWriter != null) {
            deviceWriter.endObject();
        }

        if (appInfo != null) {
            appWriter = jsonWriter.name("app");
            appInfo.writeJson(appWriter);
        }

        custom.writeJson(jsonWriter.name("customize"));

        JsonWriter severityWriter = jsonWriter.name("severity");
        this.severity.writeJson(severityWriter);

        if (this.throwable != null) {
            CrashInfo crashInfo = new CrashInfo(this.config, this.throwable);
            crashInfo.setLevel(this.level);
            crashInfo.writeJson(jsonWriter.name("crash"));
        }

        // ThreadCollector is created at serialization time, not when the report is built.
        if (this.config.collectThreads) {
            JsonWriter threadWriter = jsonWriter.name("threads");
            new ThreadCollector(this.config).writeJson(threadWriter);
        }

        jsonWriter.endObject();
    }

    public final void setSeverity(Severity severity) {
        // A null severity is ignored, keeping the previous value, which is ERROR unless set
        // earlier.
        if (severity != null) {
            this.severity = severity;
        }
    }

    public final void setAppInfo(AppInfo2 appInfo) {
        this.appInfo = appInfo;
    }

    public final void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public final void setExtraInfo(ExtraInfo extraInfo) {
        this.extraInfo = extraInfo;
    }

    public final void markCrashed() {
        level = 1;
    }
}
