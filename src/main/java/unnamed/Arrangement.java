/*
 * Immutable value type holding one float bias; equality and hashing use that float alone.
 */
package unnamed;

public final class Arrangement {
	public final float bias;

	public Arrangement(float bias) {
		this.bias = bias;
	}

	@Override
	public boolean equals(Object that) {
		if (this == that) {
			return true;
		} else if (!(that instanceof Arrangement)) {
			return false;
		} else {
			var other = (Arrangement) that;
			// Float.compare counts NaN as equal to itself and 0.0 as unequal to -0.0, which
			// matches Float.hashCode.
			return Float.compare(bias, other.bias) == 0;
		}
	}

	@Override
	public int hashCode() {
		return Float.hashCode(bias);
	}

	@Override
	public String toString() {
		return StringHelpers.appendAndBuild(new StringBuilder("Horizontal(bias="), bias, ')');
	}
}
