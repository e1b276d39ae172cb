// Stand-in for AndroidX ProfileInstaller's receiver (no baseline profiles here).
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ProfileInstallReceiver extends BroadcastReceiver {
    /**
     * Every broadcast is dropped, while the AndroidX receiver installs or skips profiles.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
