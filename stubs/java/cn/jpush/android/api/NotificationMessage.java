/*
 * Stand-in for the JPush SDK's NotificationMessage (not served here): a pushed notification, its
 * extras a JSON text.
 */
package cn.jpush.android.api;

public class NotificationMessage {

    public int notificationId;
    public String notificationContent;
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{notificationId=" + notificationId + ", notificationContent='" + notificationContent
                + "', notificationExtras='" + notificationExtras + "'}";
    }
}
