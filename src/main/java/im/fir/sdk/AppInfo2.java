/*
 * Collects the host application's package name, version code, version name and label from
 * PackageManager, copies the version values into the shared Config, and writes the app section of
 * SDK payloads as a JSON object. The constructor does every lookup once, so later writeJson calls
 * reuse the cached values.
 */
package im.fir.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

final class AppInfo2 implements JsonWritable {

    private Context context;

    private String packageName;
    private String appName;
    private Config config;

    /**
     * Written as a string into the had_opening_calc field; it starts as "1" and nothing in this
     * class changes it.
     */
    String hadOpeningCalc = "1";

    AppInfo2(Context context, Config config) {
        this.context = context;
        this.config = config;
        // Must be set before the version lookups below, because getVersionCode and getVersionName
        // query PackageManager by this field.
        packageName = context.getPackageName();
        this.config.versionCode = this.getVersionCode();
        this.config.versionName = this.getVersionName();
        packageName = getPackageName();
        appName = getAppName();
    }

    final String getPackageName() {
        return context.getPackageName();
    }

    private int getVersionCode() {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("FIR", "Could not get versionCode");
            // A missing package yields version code 0 rather than an exception, so Config still
            // receives a number.
            return 0;
        }
    }

    private String getVersionName() {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("FIR", "Could not get versionName");
            return null;
        }
    }

    @Override
    public final void writeJson(JsonWriter jsonWriter) {
        // Opens and closes its own object, so callers such as ErrorReport pass only the writer
        // named "app".
        jsonWriter.beginObject();
        jsonWriter.name("build").value(config.versionCode);
        jsonWriter.name("version").value(config.versionName);
        jsonWriter.name("app_id").value(packageName);
        jsonWriter.name("had_opening_calc").value(hadOpeningCalc);
        jsonWriter.endObject();
    }

    private String getAppName() {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(packageName, 0);
            return pm.getApplicationLabel(ai).toString();
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("FIR", "Could not get app name");
            return null;
        }
    }
}
