package unnamed;

import android.app.Activity;

// Runtime-permission request for MainActivity; the answer arrives in onRequestPermissionsResult under requestCode.
public final class PermissionLauncher {
    public final Activity activity;
    public final int requestCode;

    public PermissionLauncher(Activity activity, int requestCode) {
        this.activity = activity;
        // requestCode must match the value onRequestPermissionsResult checks for this request.
        this.requestCode = requestCode;
    }

    // input is one permission name or an array of them
    public void launch(Object input) {
        activity.requestPermissions(input instanceof String[] ? (String[]) input : new String[] {(String) input}, requestCode);
    }
}
