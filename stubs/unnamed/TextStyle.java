// Stand-in for AndroidX NotificationCompat.BigTextStyle: the expanded text of a notification.
package unnamed;

public final class TextStyle {
    public CharSequence bigText;
}
