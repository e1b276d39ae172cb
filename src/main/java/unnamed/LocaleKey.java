/*
 * Key that stands in for a Locale by its BCP 47 language tag, so two Locale objects with the same
 * tag, for example "en-US", are equal and hash alike.
 */
package unnamed;

import java.util.Locale;

public final class LocaleKey {

	public final Locale locale;

	public LocaleKey(Locale locale) {
		this.locale = locale;
	}

	@Override
	public final boolean equals(Object other) {
		if (other == null) {
			return false;
		}
		if (!(other instanceof LocaleKey)) {
			return false;
		}
		if (this == other) {
			return true;
		}
		// Comparing tags rather than Locale objects keeps equals consistent with hashCode. A null
		// locale throws NullPointerException here.
		String tag = locale.toLanguageTag();
		String otherTag = ((LocaleKey) other).locale.toLanguageTag();
		return CoroutineLauncher.areEqual(tag, otherTag);
	}

	@Override
	public final int hashCode() {
		return locale.toLanguageTag().hashCode();
	}

	@Override
	public final String toString() {
		return locale.toLanguageTag();
	}
}
