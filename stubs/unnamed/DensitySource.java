// Stand-in for AndroidX window's DensityCompatHelper.
package unnamed;

import android.content.Context;

public interface DensitySource {
    float getDensity(Context context);
}
