/*
 * Stand-in for the pgyer SDK's PgyUpdateManager (an update host service, not served here): every
 * check answers that there is no update, so there is nothing to download either.
 */
package com.pgyersdk.update;

public class PgyUpdateManager {

    private static DownloadFileListener downloadFileListener;

    /**
     * This stub fails at once, where the pgyer SDK downloads the apk.
     */
    public static void downLoadApk(String downloadUrl) {
        if (downloadFileListener != null) {
            downloadFileListener.downloadFailed();
        }
    }

    public static class Builder {
        private UpdateManagerListener updateManagerListener;
        private DownloadFileListener downloadFileListener;

        public Builder setUserCanRetry(boolean userCanRetry) {
            return this;
        }

        public Builder setDeleteHistroyApk(boolean deleteHistroyApk) {
            return this;
        }

        public Builder setUpdateManagerListener(UpdateManagerListener listener) {
            updateManagerListener = listener;
            return this;
        }

        public Builder setDownloadFileListener(DownloadFileListener listener) {
            downloadFileListener = listener;
            return this;
        }

        public void register() {
            PgyUpdateManager.downloadFileListener = downloadFileListener;
            if (updateManagerListener != null) {
                updateManagerListener.onNoUpdateAvailable();
            }
        }
    }
}
