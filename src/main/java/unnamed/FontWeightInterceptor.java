/*
 * Font resolve interceptor that holds one weight adjustment and compares, hashes and prints by
 * that value alone. Two instances built with the same number are equal.
 */
package unnamed;

public final class FontWeightInterceptor implements FontResolveInterceptor {

	public final int fontWeightAdjustment;

	public FontWeightInterceptor(int fontWeightAdjustment) {
		this.fontWeightAdjustment = fontWeightAdjustment;
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof FontWeightInterceptor)) {
			return false;
		}
		FontWeightInterceptor that = (FontWeightInterceptor) other;
		return fontWeightAdjustment == that.fontWeightAdjustment;
	}

	@Override
	public final int hashCode() {
		return Integer.hashCode(fontWeightAdjustment);
	}

	@Override
	public final String toString() {
		// Builds the prefix, then the value, then ')'. An adjustment of 100 gives
		// "AndroidFontResolveInterceptor(fontWeightAdjustment=100)".
		return StringAppends.appendAndClose(new StringBuilder("AndroidFontResolveInterceptor(fontWeightAdjustment="), fontWeightAdjustment, ')');
	}
}
