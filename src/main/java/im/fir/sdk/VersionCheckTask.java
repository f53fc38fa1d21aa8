/*
 * Runs a version check on a background thread: builds a request from the client's config, the host
 * package name and the given app id and version code, then posts either the result or any
 * exception to the main looper.
 */
package im.fir.sdk;

import android.os.Handler;
import android.os.Looper;

final class VersionCheckTask implements Runnable {
    final VersionCheckCallback callback;
    final BugHd client;
    final String appId;
    final int versionCode;

    VersionCheckTask(BugHd client, String appId, int versionCode, VersionCheckCallback callback) {
        this.client = client;
        this.appId = appId;
        this.versionCode = versionCode;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            VersionCheckRequest req = new VersionCheckRequest(this.client.config,
                    this.client.appInfo.getPackageName(),
                    this.appId,
                    this.versionCode);

            String result = RequestExecutor.execute(req.build());

            // A null result with no exception ends the task without calling the callback at all.
            if (result != null && this.callback != null) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new VersionResultTask(this.client, this.callback, result));
            }
        } catch (RetryableException e) {
            // Every exception path reports through the client, which skips a null callback.
            this.client.notifyVersionCheckError(e, this.callback);
        } catch (BadResponseException e) {
            this.client.notifyVersionCheckError(e, this.callback);
        } catch (Exception e) {
            this.client.notifyVersionCheckError(e, this.callback);
        }
    }
}
