/*
 * Stand-in for the pgyer SDK's UpdateManagerListener (an update host service, not served here):
 * the answer to an update check.
 */
package com.pgyersdk.update;

import com.pgyersdk.update.javabean.AppBean;

public interface UpdateManagerListener {
    void onNoUpdateAvailable();

    void onUpdateAvailable(AppBean appBean);

    void checkUpdateFailed(Exception e);
}
