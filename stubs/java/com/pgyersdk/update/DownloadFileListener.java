/*
 * Stand-in for the pgyer SDK's DownloadFileListener (not served here): the progress and the end of
 * an update download.
 */
package com.pgyersdk.update;

import java.io.File;

public interface DownloadFileListener {
    void downloadFailed();

    void downloadSuccessful(File file);

    void onProgressUpdate(Integer... integers);
}
