/*
 * Stand-in for the pgyer SDK's AppBean (not served here): a published version. The stand-in never
 * offers one, so nothing fills it.
 */
package com.pgyersdk.update.javabean;

public class AppBean {

    private String versionCode;
    private String versionName;
    private String releaseNote;
    private String downloadURL;

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getReleaseNote() {
        return releaseNote;
    }

    public String getDownloadURL() {
        return downloadURL;
    }
}
