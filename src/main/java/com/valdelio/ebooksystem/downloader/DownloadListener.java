package com.valdelio.ebooksystem.downloader;

import android.os.Handler;
import android.os.Message;

/**
 * Receives state and progress updates of downloads.
 */
public interface DownloadListener {

        /**
         * The handler is an implicit static constant shared by every implementation. Its
         * handleMessage only delegates to the base class, and a no-argument Handler binds to the
         * looper of the first thread that loads this interface.
         */
        Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                }
        };

        /**
         * Triggered when a download got error
         *
         * @param downloadInfo
         *            The downloadInfo having the error
         */
        void onDownloadError(DownloadInfo downloadInfo);

        /**
         * Triggered whenever the download progress updates.
         *
         * @param downloadInfo
         *            The downloadInfo that got updated
         */
        void onDownloadProgress(DownloadInfo downloadInfo);

        /**
         * The calls that follow are lifecycle callbacks for finish, pause, queued, start and
         * retry, each given the affected downloadInfo.
         */
        void OnDownloadFinish(DownloadInfo downloadInfo);

        void OnDownloadPause(DownloadInfo downloadInfo);

        void onPending(DownloadInfo downloadInfo);

        void OnDownloadStart(DownloadInfo downloadInfo);

        void OnDownloadRetry(DownloadInfo downloadInfo);
}
