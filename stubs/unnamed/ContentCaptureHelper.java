// Stand-in for Compose's content-capture view helper (API 30+).
package unnamed;

import android.view.View;

public final class ContentCaptureHelper {
    public static void markImportant(View view) {
        view.setImportantForContentCapture(View.IMPORTANT_FOR_CONTENT_CAPTURE_YES);
    }
}
