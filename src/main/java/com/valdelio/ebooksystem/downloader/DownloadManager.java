/*
 * Queues and runs resumable HTTP file downloads on a shared thread pool, with one runnable per
 * task id held in a concurrent map. start registers or requeues a task as PENDING, and startNext
 * launches the first pending entry, marking it DOWNLOADING; each runner calls startNext again when
 * it ends. A runner resumes from info.currentBytes with a Range request, checks the file length
 * against the stored counters, writes through a RandomAccessFile, and retries on error while
 * DownloadInfo allows. For files not ending in "tmp.apk" it also appends a '#'-wrapped MD5 of the
 * user id. pause and delete set isStop, which the runner's loops poll, and listener callbacks
 * reach the Android main thread through notifyListener.
 */
package com.valdelio.ebooksystem.downloader;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.valdelio.ebooksystem.common.App;
import com.valdelio.ebooksystem.db.UserInfo;
import com.valdelio.ebooksystem.utils.DeviceUtil;
import com.valdelio.ebooksystem.utils.SharedPreferenceUtil;
import com.valdelio.ebooksystem.utils.Trace;
import com.valdelio.ebooksystem.utils.crypt.MD5;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class DownloadManager {

    /**
     * Upper bound on entries with DOWNLOADING status before startNext stops launching; with the
     * 1000-thread pool there is room for one extra runner while a finishing runner is still inside
     * run().
     */
    public static final int MAX_RUNNING_COUNT = 999;

    private String TAG = DownloadManager.class.getSimpleName();

    private ExecutorService executor;
    /**
     * Keyed by taskId. An entry is removed on pause or delete, or by the runner itself at the end
     * of run(), so start after that point builds a fresh DLThread.
     */
    private ConcurrentHashMap<String, DLThread> threads;

    private DownloadManager() {
        // Executors.newFixedThreadPool returns a ThreadPoolExecutor, which getActiveCount relies
        // on when it casts this field.
        executor = Executors.newFixedThreadPool(1000);
        threads = new ConcurrentHashMap<>();
    }

    private static class SingletonHolder {
        /**
         * Filled lazily by getInstance on first call rather than at class load.
         */
        private static DownloadManager downloadManager = null;
    }

    public static DownloadManager getInstance() {
        if (SingletonHolder.downloadManager == null) {
            SingletonHolder.downloadManager = new DownloadManager();
        }
        return SingletonHolder.downloadManager;
    }

    public void start(DownloadInfo info, DownloadListener listener) {
        // When WiFi-only downloading is set and WiFi is down, nothing is queued or notified; only
        // the toast is shown.
        if (SharedPreferenceUtil.isOnlyWifiDownload() && !DeviceUtil.isWifiConnect()) {
            App.showToast("当前仅允许WiFi网络下缓存, 您可以去\"我的\"里修改设置");
            return;
        }
        DLThread thread = threads.get(info.taskId);
        if (thread == null) {
            thread = new DLThread(info, listener);
            threads.put(info.taskId, thread);
        } else if (thread.info.status == DownloadInfo.Status.DOWNLOADING
                || thread.info.status == DownloadInfo.Status.RETRYING) {
            return;
        }

        // A task that already has an entry is reused. If it is downloading or retrying it is left
        // as it is, otherwise it is set back to PENDING, so calling start twice does not create a
        // second runner.
        thread.info.status = DownloadInfo.Status.PENDING;
        thread.notifyListener();
        Log.d(TAG, "[start] added task " + info.getTaskId());
        startNext(false);
    }

    private void startNext(boolean fromThread) {
        // The cap is raised by one when called from a finishing runner, because that runner still
        // holds a pool thread. With MAX_RUNNING_COUNT 999, a call from start launches only if
        // fewer than 999 entries are DOWNLOADING, and a call from run() launches if fewer than
        // 1000 are. At most one task is launched per call.
        if (getThreadCount(DownloadInfo.Status.DOWNLOADING) < (fromThread ? 1 : 0) + MAX_RUNNING_COUNT) {
            DLThread thread = getNextThread();
            if (thread != null) {
                // Status is set before execute so that a later getNextThread call cannot pick the
                // same entry twice before its run() begins.
                thread.info.status = DownloadInfo.Status.DOWNLOADING;
                executor.execute(thread);
            }
        }
    }

    private int getThreadCount(DownloadInfo.Status status) {
        int count = 0;
        Iterator<Map.Entry<String, DLThread>> it = threads.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, DLThread> entry = it.next();
            DLThread thread = entry.getValue();
            if (thread.info.status == status) count++;
        }
        return count;
    }

    /**
     * Returns the first PENDING entry in map iteration order, which for ConcurrentHashMap is not
     * insertion order, so queued tasks do not necessarily start in the order start was called.
     */
    private DLThread getNextThread() {
        Iterator<Map.Entry<String, DLThread>> it = threads.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, DLThread> entry = it.next();
            DLThread thread = entry.getValue();
            if (thread.info.status == DownloadInfo.Status.PENDING) return thread;
        }
        return null;
    }

    public void pause(String taskId) {
        DLThread thread = threads.get(taskId);
        if (thread != null) {
            thread.info.status = DownloadInfo.Status.PAUSED;
            // notifyListener must run before isStop is set, since it returns early once isStop is
            // true; reversed, the PAUSED callback would never fire.
            thread.notifyListener();
            thread.isStop = true;
            // The runner is not interrupted; it sees isStop at its next buffer read or loop check,
            // stops writing, and leaves the partial file and currentBytes for a later resume.
            threads.remove(taskId);
        }
        Log.d(TAG, "[pause] task " + taskId);
    }

    public void pauseAll() {
        for (String taskId : threads.keySet()) {
            pause(taskId);
        }
    }

    public void delete(String taskId) {
        DLThread thread = threads.get(taskId);
        if (thread != null) {
            thread.info.status = DownloadInfo.Status.DELETED;
            // No listener call is made here, and notifyListener would skip DELETED anyway.
            thread.info.delete();
            thread.isStop = true;
            threads.remove(taskId);
        }
        Log.d(TAG, "[delete] task " + taskId);
    }

    public boolean isTaskRunning(String taskId) {
        DLThread thread = threads.get(taskId);
        return thread != null && thread.info.status == DownloadInfo.Status.DOWNLOADING;
    }

    public boolean isTaskPending(String taskId) {
        DLThread thread = threads.get(taskId);
        // RETRYING counts as pending, matching notifyListener, which reports both states through
        // onPending.
        return thread != null && (thread.info.status == DownloadInfo.Status.PENDING ||
                thread.info.status == DownloadInfo.Status.RETRYING);
    }

    public void onWifiDisconnect() {
        // Uses the pool's busy-thread count rather than map statuses, so a runner sleeping between
        // retries still counts as active.
        if (SharedPreferenceUtil.isOnlyWifiDownload() && getActiveCount() > 0) {
            App.showToast("当前仅允许WiFi网络下缓存, 您可以去\"我的\"里修改设置");
            pauseAll();
        }
    }

    public int getActiveCount() {
        return ((ThreadPoolExecutor) executor).getActiveCount();
    }

    public class DLThread implements Runnable {

        private DownloadInfo info;
        private DownloadListener listener;
        /**
         * Volatile because pause and delete write it on the caller's thread while run() polls it
         * on a pool thread.
         */
        volatile boolean isStop;

        public DLThread(DownloadInfo info, DownloadListener listener) {
            this.info = info;
            this.listener = listener;
        }

        @Override
        public void run() {
            // 检查一下本地缓存, 防止出错
            if (!isStop) {
                try {
                    if (!info.exists()) {
                        // If the stored record no longer exists, the resume offset is dropped so
                        // the check below compares against 0.
                        info.currentBytes = 0;
                    }
                    long currentBytes = info.getFile().length();
                    long currentTotalBytes = info.totalBytes;
                    long currentHeadBytes = info.currentBytes;
                    // Discards the file when it is longer than the known total, or shorter than
                    // the offset already recorded. For example, a 400-byte file with currentBytes
                    // 500 is deleted and the download restarts at 0.
                    if (currentBytes > currentTotalBytes && currentTotalBytes > 0
                            || currentBytes < currentHeadBytes) {
                        info.getFile().delete();
                        info.currentBytes = 0;
                    }
                } catch (Exception e) {
                    // 检查失败
                    Log.e(TAG, "[run] check error", e);
                }
            }
            Log.d(TAG, "[run] task " + info.taskId);
            outer:
            while (!isStop) {
                // Set on every pass, including after a RETRYING sleep, so listeners see a restart
                // for each attempt.
                info.status = DownloadInfo.Status.DOWNLOADING;
                notifyListener();
                HttpURLConnection urlConnection = null;
                InputStream inputStream = null;
                RandomAccessFile randomAccessFile = null;
                try {
                    URL url = new URL(info.getUrl());
                    urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setRequestProperty("User-Agent", "android.zaxue.zaxue_android");
                    // Asks for everything from the saved offset to the end; with currentBytes 0
                    // this is "bytes=0-", which servers may answer with 200.
                    urlConnection.setRequestProperty("Range", "bytes=" + info.currentBytes + "-");
                    urlConnection.setIfModifiedSince(1);

                    int responseCode = urlConnection.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_PARTIAL
                            || urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_PARTIAL) {
                            // 206回应只会发生在尝试断点续传时
                            try {
                                // 获取文件的大小
                                if (info.filePath.endsWith("tmp.apk"))
                                    info.totalBytes = Long.parseLong(urlConnection.getHeaderField("Content-Range")
                                            .replaceAll("^.*?/", ""));
                                else
                                    info.totalBytes = Long.parseLong(urlConnection.getHeaderField("Content-Range")
                                            .replaceAll("^.*?/", "")) + 34;// 在下载的文件末尾追加‘#’+MD5值+‘#’
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // getContentLength returns -1 when the length is unknown, which would
                            // leave totalBytes at 33 here for non-apk files.
                            info.totalBytes = urlConnection.getContentLength();
                            if (!info.filePath.endsWith("tmp.apk"))
                                info.totalBytes += 34;// 在下载的文件末尾追加‘#’+MD5值+‘#’
                            // A 200 reply means the server ignored the Range header and is sending
                            // the file from byte 0. The offset is reset and an exception thrown,
                            // so the retry pass, if allowed, writes from the start.
                            if (info.currentBytes > 0) {
                                info.currentBytes = 0;
                                throw new Exception("Response 200 but current > 0 ");
                            }
                        }

                        long cur = info.getFile().length();
                        long total = info.totalBytes;
                        long head = info.currentBytes;
                        // Already complete on disk, for example a 1034-byte file with totalBytes
                        // 1034. isStop is set after notifying so the callback still fires, the
                        // read loop below is skipped, and no second trailer is appended.
                        if (cur == total && total > 0) {
                            info.status = DownloadInfo.Status.SUCCESS;
                            notifyListener();
                            isStop = true;
                        }
                        // Each of these three mismatches deletes the file, resets the offset and
                        // throws, so the catch block either retries from 0 or marks the task
                        // FAILED.
                        if (cur > total && total > 0) {
                            info.getFile().delete();
                            info.currentBytes = 0;
                            throw new Exception("exist > total "
                                    + info.getFile().length() + "/" + info.totalBytes);
                        } else if (cur < head) {
                            info.getFile().delete();
                            info.currentBytes = 0;
                            throw new Exception("exist < current"
                                    + info.getFile().length() + "/" + info.currentBytes);
                        } else if (head > total && total > 0) {
                            info.getFile().delete();
                            info.currentBytes = 0;
                            throw new Exception("current > total"
                                    + info.getFile().length() + "/" + info.currentBytes);
                        } else {
                            if (!info.getFile().getParentFile().exists()) {
                                info.getFile().getParentFile().mkdirs();
                            }
                            randomAccessFile = new RandomAccessFile(info.getFile(), "rw");
                            // Writes continue at the saved offset, so bytes already on disk from
                            // an earlier pass are kept.
                            randomAccessFile.seek(info.currentBytes);
                            byte[] buffer = new byte[1024];
                            inputStream = urlConnection.getInputStream();
                            int length;
                            long size = 0;
                            // 以上准备工作完毕就可以开始以流的形式读数据了
                            while (!isStop && (length = inputStream.read(buffer)) != -1) {
                                randomAccessFile.write(buffer, 0, length);
                                info.currentBytes += length;
                                size += length;
                                // Reports progress and saves the record asynchronously roughly
                                // every 512 KiB rather than on each 1 KiB buffer; size is reset
                                // after each report.
                                if (listener != null && (size > 1024 * 512 || (size / info.totalBytes) > 0.5)) {
                                    Log.d(TAG, "[run] task " + info.taskId + " downloading " +
                                            info.currentBytes + "/" + info.totalBytes);
                                    if (!isStop) {
                                        listener.onDownloadProgress(info);
                                        info.async().save();
                                    }
                                    size = 0;
                                }

                                // Checked after each buffer, so a body longer than expected stops
                                // the pass instead of growing the file without limit.
                                if (info.currentBytes > info.totalBytes) {
                                    throw new Exception("current > total " + info.currentBytes + "/" + info.totalBytes);
                                }
                            }
                            // The trailer is written only when the stream was read to its end
                            // without a pause or delete.
                            if (!isStop && !info.filePath.endsWith("tmp.apk")) {
                                addFileUserInfo(randomAccessFile);
                            }
                            if (!isStop) {
                                info.status = DownloadInfo.Status.SUCCESS;
                                notifyListener();
                                isStop = true;
                            }
                        }
                    } else {
                        throw new DownloadException(
                                DownloadException.ErrorType.SERVER_RESPONSE_ERROR, "code:" + urlConnection.getResponseCode());
                    }
                } catch (Exception e) {
                    Log.e(TAG, "[run] task " + info.taskId, e);
                    // Each failure is recorded on info, and canRetry decides whether the loop runs
                    // again.
                    info.addException(e instanceof DownloadException ? (DownloadException) e : new DownloadException(e, ""));
                    if (info.canRetry()) {
                        info.status = DownloadInfo.Status.RETRYING;
                        notifyListener();
                        // Waits one second before the next pass; isStop is not set, so the while
                        // loop repeats with a new connection.
                        SystemClock.sleep(1000);
                    } else {
                        info.status = DownloadInfo.Status.FAILED;
                        notifyListener();
                        isStop = true;
                    }
                } finally {
                    // Both streams are closed on every pass, including failed ones, before the
                    // next attempt opens new ones.
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (randomAccessFile != null) {
                            randomAccessFile.close();
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }

                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                }
            }

            // ConcurrentHashMap.contains checks values, so this removes the entry only while it
            // still maps to this runner; after pause or delete it is already gone.
            if (threads.contains(this)) {
                threads.remove(info.taskId);
                Log.d(TAG, "[run] removed thread for task " + info.taskId);
            }
            Log.d(TAG, "[run] finished task " + info.taskId);

            // Passes true so the slot this runner held is not counted against MAX_RUNNING_COUNT.
            startNext(true);
        }

        private void addFileUserInfo(RandomAccessFile randomAccessFile) throws IOException {
            UserInfo userInfo = UserInfo.getCurrentUserInfo();
            String userId = "";
            // With no user id, an empty string is hashed, so the trailer is written whatever the
            // login state.
            if (!TextUtils.isEmpty(userInfo.userId))
                userId = userInfo.userId;
            StringBuffer buffer = new StringBuffer();
            buffer.append("#").append(MD5.stringMD5(userId)).append("#");
            String md5Info = buffer.toString();
            Trace.e(md5Info);
            // Seeks to the file's current end so the trailer follows the downloaded bytes; the 34
            // bytes added to totalBytes earlier account for it.
            randomAccessFile.seek(randomAccessFile.length());
            randomAccessFile.writeBytes(md5Info);
        }

        private void notifyListener() {
            if (isStop || listener == null || info.status == DownloadInfo.Status.DELETED) return;
            // The switch reads info.status when the main thread runs it, not when this call was
            // made, so a quick later status change may be what the listener sees.
            Observable.just(null).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                @Override
                public void call(Object o) {
                    // DELETED has no case here, and errors from the listener go to the empty error
                    // action rather than crashing.
                    switch (info.status) {
                        case PENDING:
                        case RETRYING:
                            listener.onPending(info);
                            break;
                        case DOWNLOADING:
                            listener.OnDownloadStart(info);
                            break;
                        case PAUSED:
                        case WAIT_FOR_WIFI:
                        case WAIT_FOR_NETWORK:
                            listener.OnDownloadPause(info);
                            break;
                        case SUCCESS:
                            listener.OnDownloadFinish(info);
                            break;
                        case FAILED:
                            listener.onDownloadError(info);
                            break;
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {

                }
            });
        }
    }
}
