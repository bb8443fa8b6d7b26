/* Stand-in for JPush's NotificationMessage (not served here): the data of a tapped notification. */
package cn.jpush.android.api;

public class NotificationMessage {
    /** The extras of the notification, a JSON object as text. */
    public String notificationExtras;
}
