// Stand-in for AndroidX NotificationCompat.Builder: the fields the code sets, built through Notification.Builder.
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public final class NotificationBuilder {
    private final Context context;
    private final String channelId;
    // Carries icon and flags as NotificationCompat does.
    public final Notification notification = new Notification();
    public CharSequence title;
    public CharSequence text;
    public PendingIntent contentIntent;
    public String category;
    private TextStyle style;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public void setStyle(TextStyle style) {
        this.style = style;
    }

    public Notification build() {
        // Title and text reach the notification uncut, unlike NotificationCompat's setters, which
        // apply its 5120-character limit; only the fields shown are carried over.
        Notification.Builder b = new Notification.Builder(context, channelId).setSmallIcon(notification.icon)
                .setContentTitle(title).setContentText(text).setContentIntent(contentIntent).setCategory(category)
                .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        if (style != null) b.setStyle(new Notification.BigTextStyle().bigText(style.bigText));
        return b.build();
    }

    // Texts are cut at 5120 characters, NotificationCompat's limit.
    public static CharSequence limitLength(CharSequence s) {
        return s != null && s.length() > 5120 ? s.subSequence(0, 5120) : s;
    }
}
