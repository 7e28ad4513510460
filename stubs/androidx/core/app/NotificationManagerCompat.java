// Stand-in for androidx.core.app NotificationManagerCompat: posts notifications through the
// platform NotificationManager.
package androidx.core.app;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public final class NotificationManagerCompat {

    /** The id used by the app's one-argument notify, which names none. */
    static final int DEFAULT_ID = 0;

    private final NotificationManager mManager;

    private NotificationManagerCompat(Context context) {
        mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static NotificationManagerCompat from(Context context) {
        return new NotificationManagerCompat(context);
    }

    public void notify(int id, Notification notification) {
        mManager.notify(null, id, notification);
    }

    public void notify(Notification notification) {
        notify(DEFAULT_ID, notification);
    }
}
