/*
 * Stores a persisted download task (file path, source URL, byte counts, status, retry count) in
 * the app database through DBFlow, keyed by task id and current user. When isBridge is set, url
 * points to a proxy that is queried for a list of real play URLs; getUrl picks the first one whose
 * host has not used up its failure budget. Each failure passed to addException is filed under the
 * current host, increments retryCount and forces the next URL lookup to refetch the list. For
 * storage errors on the offline directory it instead moves filePath to another external storage
 * volume with enough free space. canRetry compares retryCount with a limit derived from the number
 * of bridge URLs.
 */
package com.valdelio.ebooksystem.downloader;

import android.os.StatFs;
import android.support.annotation.Nullable;
import android.util.Log;

import com.valdelio.ebooksystem.db.AppDatabase;
import com.valdelio.ebooksystem.db.UserInfo;
import com.valdelio.ebooksystem.model.VideoBridgeUrlData;
import com.valdelio.ebooksystem.service.ZaxueService;
import com.valdelio.ebooksystem.utils.DeviceUtil;
import com.valdelio.ebooksystem.utils.crypt.MD5;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

@Table(database = AppDatabase.class, allFields = true)
public class DownloadInfo extends BaseModel {

    public static enum Status {
        SUCCESS(0),
        FAILED(1),
        PENDING(2),
        PAUSED(3),
        DOWNLOADING(4),
        WAIT_FOR_WIFI(5),
        WAIT_FOR_NETWORK(6),
        RETRYING(7),
        DELETED(8);

        private final int value;

        private Status(int value) {
            this.value = value;
        }

        /**
         * Returns null for an integer with no matching constant, so callers reading stored values
         * must handle null.
         */
        public static Status fromInt(int value) {
            for (Status eu : Status.values()) {
                if (value == eu.value) {
                    return eu;
                }
            }
            return null;
        }

        public int getValue() {
            return value;
        }
    }
    // DBFlow construct
    public DownloadInfo() {
    }

    /**
     * Reuses the current user's stored row for this taskId if there is one; otherwise builds a new
     * unsaved instance.
     */
    public static DownloadInfo queryOrCreate(final String taskId, String url, boolean isBridge, String filePath, long totalBytes) {
        DownloadInfo downloadInfo = null;
        try {
            // queryList returns an empty list when nothing matches, and get(0) then throws, which
            // is swallowed so the null check below creates a new record.
            downloadInfo = SQLite.select().from(DownloadInfo.class).where(DownloadInfo_Table.taskId.is(taskId)).and(DownloadInfo_Table.userId.is(UserInfo.getCurrentUserInfo().userId)).queryList().get(0);
        } catch (Exception ignored){}

        if (downloadInfo == null) {
            downloadInfo = new DownloadInfo(taskId, url, isBridge, filePath, totalBytes);
        }

        // Only url and isBridge are refreshed on an existing row; its filePath and totalBytes stay
        // as stored.
        downloadInfo.url = url;
        downloadInfo.isBridge = isBridge;
        return downloadInfo;
    }

    /*---------------------------------- 和下载逻辑相关 ----------------------------------------*/
    private String TAG = DownloadInfo.class.getSimpleName();

    private String realDownloadUrl;
    /**
     * Failures grouped by host in insertion order, which getErrorMsgForUser and
     * getAllErrorMsgForDev iterate over; it is not a DBFlow column in the code shown here.
     */
    LinkedHashMap<String, LinkedList<DownloadException>> exceptionList = new LinkedHashMap<>();

    public LinkedHashMap<String, LinkedList<DownloadException>> getExceptionList() {
        return exceptionList;
    }

    /**
     * The host is read before anything else, so a bridge task files the failure under the URL it
     * was using when the failure happened.
     */
    public void addException(DownloadException e) {
        String host = this.getHost();
        LinkedList<DownloadException> exceptions = null;

        if (exceptionList.containsKey(host)) {
            exceptions = exceptionList.get(host);
        } else {
            exceptions = new LinkedList<>();
        }
        exceptions.add(e);
        exceptionList.put(host, exceptions);

        switch (e.getType()) {
            case IO_NO_SPACE:
            case IO_INVALID_ARGUMENT:
            case IO_NO_SUCH_F_OR_D:
            case IO_READONLY_F_S:
            case IO_PERMISSION_DENIED: {
                // Only files under the offline lesson directory can be relocated; storage errors
                // elsewhere count as one ordinary retry.
                if (this.filePath.contains("/ZhenXueGuoKai/BookLesson/Offline/")) {
                    // Try other disks
                    String filePathNew = null;
                    try {
                        filePathNew = getNextStoragePath(this.filePath, this.totalBytes);
                    } catch (Exception ignored){}
                    if (filePathNew != null) {
                        // Offsets the increment after the switch, so switching to another volume
                        // costs no retry.
                        retryCount--;
                        this.filePath = filePathNew;
                        break;
                    }
                    // No other volume fits, so after the increment below retryCount equals the
                    // maximum and canRetry returns false.
                    retryCount = getMaxRetryCount() - 1;
                }
            }
            break;
        }
        retryCount++;
        // Set for every failure so the next getBridgeUrlData call asks the proxy for a fresh URL
        // list.
        reFetchRealUrl = true;
    }

    /**
     * Volume roots already tried for this instance; they are never offered again, even if space
     * later frees up.
     */
    private ArrayList<String> failedSdCardPaths = new ArrayList<>();

    /**
     * 尝试查找下一个空闲的外置存储设备路径
     *
     * @return 如果存在则返回, 否则返回null
     * @throws Exception
     */
    @Nullable
    private String getNextStoragePath(String filePath, long totalBytes) throws Exception {
        String filePathNew = null;
        Log.d(TAG, "[getNextStoragePath] filePath: " + filePath);
        // For example "/storage/sd1/ZhenXueGuoKai/BookLesson/Offline/a.mp4" gives the root
        // "/storage/sd1" and the suffix "ZhenXueGuoKai/BookLesson/Offline/a.mp4", which is then
        // placed under another root.
        String sdCardPath = filePath.split("/ZhenXueGuoKai/BookLesson/Offline/")[0];
        String filePathSuf = "ZhenXueGuoKai/BookLesson/Offline/" + filePath.split("/ZhenXueGuoKai/BookLesson/Offline/")[1];
        Log.d(TAG, "[getNextStoragePath] cardPath: " + sdCardPath);
        Log.d(TAG, "[getNextStoragePath] filePathSuf: " + filePathSuf);
        failedSdCardPaths.add(sdCardPath);
        for (String path : DeviceUtil.getExternalStoragePaths()) {
            if (failedSdCardPaths.contains(path)) {
                continue;
            }
            StatFs statFs = new StatFs(path);
            // Cast to long before multiplying so large volumes do not overflow int arithmetic.
            long spaceLeft = (long) statFs.getBlockSize() * statFs.getAvailableBlocks();
            if (spaceLeft > 0 && spaceLeft >= totalBytes) {
                filePathNew = path + "/" + filePathSuf;
                break;
            }
        }
        Log.d(TAG, "[getNextStoragePath] return: " + filePathNew);
        return filePathNew;
    }


    /**
     * For bridge tasks this can make network calls and throws DownloadException when no URL is
     * usable; it also records the chosen URL for getRealDownloadUrl.
     */
    public String getUrl() throws Exception {
        if (this.isBridge) {
            realDownloadUrl = getAvailableRealUrl();
            return realDownloadUrl;
        }
        return url;
    }

    public String getRealDownloadUrl() {
        return realDownloadUrl == null ? "" : realDownloadUrl;
    }

    /**
     * The first three URLs may fail 4, 3 and 2 times before being skipped, and every later URL
     * once; failures are counted per host, so URLs that share a host share one count.
     */
    private String getAvailableRealUrl() throws Exception {
        List<String> urls = getBridgeUrlData().getPlay_url_arr();
        for (int i = 0; i < urls.size(); i++) {
            String url = urls.get(i);
            String host = url.replaceAll("https?://(.*?)/.*","$1");
            int failureBudget = 1;
            switch (i) {
                case 0:
                    failureBudget = 4;
                    break;
                case 1:
                    failureBudget = 3;
                    break;
                case 2:
                    failureBudget = 2;
                    break;
            }
            if (!exceptionList.containsKey(host) || exceptionList.get(host).size() < failureBudget) {
                return url;
            }
        }
        throw new DownloadException(DownloadException.ErrorType.GET_BRIDGE_E, null);
    }

    private boolean reFetchRealUrl;
    VideoBridgeUrlData bridgeUrlData;

    /**
     * Returns the cached proxy response unless there is none yet or addException asked for a
     * refetch.
     */
    public VideoBridgeUrlData getBridgeUrlData() throws Exception {
        if (bridgeUrlData == null || reFetchRealUrl) {
            // The flag is cleared before the request, so if this fetch fails the next call returns
            // the earlier cached data when there is any.
            reFetchRealUrl = false;
            VideoBridgeUrlData bridgeUrlData = null;
            try {
                bridgeUrlData = ZaxueService.getVideoBridgeUrlDataSync(this.url);
            } catch (Exception e) {
                throw new DownloadException(e, "");
            }

            // A null response or an empty URL list is treated as a failure to get the download
            // address, with the server's message shown to the user.
            if (bridgeUrlData == null || bridgeUrlData.getPlay_url_arr() == null || bridgeUrlData.getPlay_url_arr().size() == 0) {
                String msg = bridgeUrlData != null ? bridgeUrlData.getMsg() : "";
                DownloadException downloadException = new DownloadException(DownloadException.ErrorType.GET_BRIDGE_E, msg);
                downloadException.appendMsgForUser(msg);
                throw downloadException;
            } else {
                this.bridgeUrlData = bridgeUrlData;
            }
        }
        return this.bridgeUrlData;
    }

    /**
     * The inner break stops at the first non-UNKNOWN failure of each host, so the result comes
     * from the last host in the map that has one; it is empty if every failure is UNKNOWN.
     */
    public String getErrorMsgForUser() {
        String msgForUser = "";
        for (LinkedList<DownloadException> exceptions : getExceptionList().values()) {
            for (DownloadException e: exceptions) {
                if (e.getType() != DownloadException.ErrorType.UNKNOWN) {
                    msgForUser = e.getMsgForUser();
                    break;
                }
            }
        }
        return msgForUser;
    }


    /**
     * Builds "message;index" pairs joined by "__", then "___", then per-host runs
     * "host~count~index" in which repeats of the same index add "-index". For one host h with
     * failures A, A, B the result is "A;0__B;1___h~3~0-0__h~3~1".
     */
    public String getAllErrorMsgForDev() {
        ArrayList<String> typeList = new ArrayList<>();
        String typeHeaderMsg = "";
        String listTypeMsg = "";
        for (Map.Entry<String, LinkedList<DownloadException>> stringLinkedListEntry : getExceptionList().entrySet()) {
            String host = stringLinkedListEntry.getKey();
            int lastIdx = -1;
            LinkedList<DownloadException> exceptionlist = stringLinkedListEntry.getValue();
            for (DownloadException exception : exceptionlist) {
                String msgForDev = exception.getMsgForDev();
                if (!typeList.contains(msgForDev)) {
                    typeList.add(msgForDev);
                }
                if (lastIdx != typeList.indexOf(msgForDev)) {
                    lastIdx = typeList.indexOf(msgForDev);
                    listTypeMsg += (listTypeMsg.isEmpty() ? "" : "__") +
                            String.format("%s~%d~%d", host, exceptionlist.size(), lastIdx);
                } else {
                    listTypeMsg += "-" + lastIdx;
                }
            }
        }
        for (int i = 0; i < typeList.size(); i++) {
            typeHeaderMsg += (typeHeaderMsg.isEmpty() ? "" : "__") +
                    typeList.get(i) + ";" + i;
        }
        return typeHeaderMsg + "___" + listTypeMsg;
    }
    /*---------------------------------- 和下载逻辑相关 -[end]---------------------------------------*/


    @Column
    @PrimaryKey(autoincrement = true)
    public long id;

    @Column
    public String filePath;

    /**
     * 如果isBridge为true,url为代理地址
     */
    @Column
    public String url;

    @Column
    String taskId;

    /**
     * Filled from the current user when the object is created, including when DBFlow builds it
     * while loading a row.
     */
    @Column
    public String userId = UserInfo.getCurrentUserInfo().userId;

    @Column
    public boolean isBridge;

    /**
     * 文件大小
     */
    @Column
    public long totalBytes = 0;

    /**
     * 当前已下载数量
     */
    @Column
    public volatile long currentBytes = 0;

    /**
     * 重试次数
     */
    @Column
    public int retryCount;

    /**
     * 当前状态
     */
    @Column
    public volatile Status status;

    public DownloadInfo(String taskId, String url, String filePath) {
        this();
        this.taskId = taskId;
        this.url = url;
        this.filePath = filePath;
    }

    public DownloadInfo(String taskId, String url, boolean isBridge, String filePath, long totalBytes) {
        this(taskId, url, filePath);
        this.isBridge = isBridge;
        this.totalBytes = totalBytes;
    }

    public File getFile() {
        return new File(filePath);
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public long getCurrentBytes() {
        return currentBytes;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public long getId() {
        return id;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getUserId() {
        return userId;
    }

    public String getHost() {
        String host = "";
        try {
            host = getUrl().replaceAll("https?://(.*?)/.*","$1");
        } catch (Exception ignored) {
        }
        return host;
    }

    /**
     * Without a bridge, or when the URL list cannot be fetched, the limit is 3.
     */
    public int getMaxRetryCount() {
        int maxRetryCount = 3;
        if (isBridge) {
            try {
                maxRetryCount = getBridgeUrlData().getPlay_url_arr().size();
                if (maxRetryCount > 3) {
                    // With more than three bridge URLs the limit is the size plus 6, which equals
                    // the sum of per-URL failure budgets in getAvailableRealUrl; for 5 URLs that
                    // is 4+3+2+1+1 = 11.
                    maxRetryCount = maxRetryCount + 2 + 4;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return maxRetryCount;
    }

    /**
     * Null arguments become empty strings and parts are joined with '|', so ("a", null, "b")
     * hashes "a||b"; with no arguments the empty string is hashed.
     */
    public static String genTaskId(String... strings) {
        StringBuilder builder = new StringBuilder();
        if (strings != null) {
            for (String string : strings) {
                string = string == null ? "" : string;
                if (builder.length() > 0) {
                    builder.append("|");
                }
                builder.append(string);
            }
        }
        return MD5.stringMD5(builder.toString());
    }

    /**
     * Calls getMaxRetryCount, so for bridge tasks this may trigger a proxy request.
     */
    public boolean canRetry() {
        return retryCount < getMaxRetryCount();
    }
}
