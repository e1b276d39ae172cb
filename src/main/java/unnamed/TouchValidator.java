/*
 * Singleton check that a pointer's raw screen coordinates are finite, by testing the bit pattern
 * of x and then of y.
 */
package unnamed;

import android.view.MotionEvent;

public final class TouchValidator {

	public static final TouchValidator INSTANCE = new TouchValidator();

	public final boolean isValidPointer(MotionEvent event, int pointerIndex) {
		float x = event.getRawX(pointerIndex);
		// Masking clears the sign bit, so only exponent and mantissa remain. For example, 1.0f
		// gives 0x3f800000, which is valid, while negative infinity gives 0x7f800000 and is
		// rejected.
		int xBits = 0x7fffffff & Float.floatToRawIntBits(x);
		// If NaN or infinite, invalid
		if ((xBits >= 0x7f800000)) {
			return false;
		}

		float y = event.getRawY(pointerIndex);
		int yBits = 0x7fffffff & Float.floatToRawIntBits(y);
		return !(yBits >= 0x7f800000);
	}
}
