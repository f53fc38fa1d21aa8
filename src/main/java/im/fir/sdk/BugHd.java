/*
 * Entry point of the SDK: builds the shared Config, app and device info and a disk queue for one
 * application context, then schedules background work through TaskRunner. Construction flushes the
 * disk queue, sends a signed startup payload and an install payload, and starts performance
 * reporting when its settings allow it. Error reports and version checks are built on the caller's
 * thread and handed to TaskRunner as tasks; those tasks read the config, appInfo and diskQueue
 * fields back from this object, and version-check outcomes are posted to the main looper.
 */
package im.fir.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

public final class BugHd {

    final Config config;
    final AppInfo2 appInfo;
    private final DeviceInfo deviceInfo;

    final DiskQueue diskQueue;

    private final Context context;

    BugHd(Context context) {
        this(context, null);
    }

    BugHd(Context context, String api) {
        this(context, api, true);
    }

    /**
     * Instances track context and config info for the current application.
     */
    BugHd(Context context, String generalKey, boolean installExceptionHandler) {
        if (context == null) {
            throw new NullPointerException("You must set a non-null context");
        }
        // Keeps the application context so the instance does not hold an Activity or other
        // short-lived context.
        this.context = context.getApplicationContext();

        String key = generalKey;
        // With no key argument, the key is read from manifest meta-data; a missing meta-data
        // bundle throws inside the try and is only printed, leaving key null so the check below
        // fails.
        if (TextUtils.isEmpty(key)){
            try {
                ApplicationInfo ai = this.context.getPackageManager().getApplicationInfo(this.context.getPackageName(), PackageManager.GET_META_DATA);
                key = ai.metaData.getString("BUG_HD_SDK_GENERAL_KEY");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (key == null) {
            throw new NullPointerException("You must provide a BugHD General key");
        }

        // Order matters: AppInfo2 fills config.versionCode and versionName, which PerfSettings
        // reads further down.
        this.config = new Config(key);
        this.appInfo = new AppInfo2(this.context, config);
        this.deviceInfo = new DeviceInfo(this.context);
        this.diskQueue = new DiskQueue(config, this.context);

        if (installExceptionHandler) {
            Registrar.register(this);
        }

        // Flushes the queue that ErrorSendTask fills with reports whose send hit a
        // RetryableException.
        diskQueue.flush();

        SignedPayload signedPayload = new SignedPayload(this.context,config);
        signedPayload.setDeviceInfo(deviceInfo);
        signedPayload.setAppInfo(appInfo);


        PayloadUploader payloadUploader = new PayloadUploader(config);
        payloadUploader.setPayload(signedPayload);
        TaskRunner.submit(new PayloadSendTask(this, payloadUploader));



        InstallPayload installPayload = new InstallPayload(config);

        installPayload.setDeviceInfo(deviceInfo);
        installPayload.setAppInfo(appInfo);

        InstallSender installSender = new InstallSender(config);
        installSender.setPayload(installPayload);
        TaskRunner.submit(new ExtraSendTask(this, installSender));

        PerfSettings perfSettings = new PerfSettings(this.context);
        perfSettings.setVersionCode(config.versionCode);
        perfSettings.setVersionName(config.versionName);

        if (perfSettings.isEnabled()) {
            PerfReporter perfReporter = new PerfReporter(this.context, config);
            perfReporter.setSettings(perfSettings);
            TaskRunner.submit(new PerfSendTask(this, perfReporter));
        }
    }

    /**
     * Reports the Exception and Severity. Context customizations are also sent
     * with BugHD report.
     */
    public final void reportException(Throwable t, Severity severity) {
        ErrorReport report = new ErrorReport(config, t);
        report.setSeverity(severity);
        sendReport(report);
    }

    private void sendReport(ErrorReport report) {
        report.setDeviceInfo(deviceInfo);
        report.setAppInfo(appInfo);
        report.setExtraInfo(new ExtraInfo(context));
        ReportSender sender = new ReportSender(config);
        sender.setReport(report);
        TaskRunner.submit(new ErrorSendTask(this, sender, report));
    }

    public final void checkVersion(String appId, int versionCode, VersionCheckCallback callback) {
        // onStart runs synchronously on the caller's thread before the request is queued, so
        // callback must not be null here even though the later error path tolerates null.
        callback.onStart();
        TaskRunner.submit(new VersionCheckTask(this, appId, versionCode, callback));
    }

    /**
     * When set, the customizer is applied to subsequent reports.
     */
    public final Customizer getCustomizer() {
        return config.customizer;
    }

    public final void setCustomizer(Customizer customizer) {
        this.config.customizer = customizer;
    }

    /**
     * Report an error. Report severity will be ERROR.
     */
    public final void reportError(Throwable t) {
        ErrorReport report = new ErrorReport(config, t);
        // Sets the report's level to 1; severity stays at the default ERROR.
        report.markCrashed();
        sendReport(report);
    }

    /**
     * Returns the response body, or null when the send fails with any Exception; each failure kind
     * is only logged, so callers cannot tell the cases apart.
     */
    static String sendRequest(Request2 request) {
        String response;
        try {
            response = request.send();
            return response;
        } catch (RetryableException e) {
            Log.w("FIR", "Could not send install info to BugHD, saving to disk to send later");

        } catch (BadResponseException e) {
            Log.w("FIR", "Bad response when sending data to BugHD");
        } catch (Exception e) {
            ErrorLogger.log("Problem sending error to BugHD", e);
        }
        return null;
    }

    void notifyVersionCheckError(Exception e, VersionCheckCallback callback) {
        if (callback == null) {
            return;
        }
        // Posts to the main looper so the callback's error handling runs on the UI thread rather
        // than the TaskRunner thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new ErrorCallbackTask(this, callback, e));
    }

}
