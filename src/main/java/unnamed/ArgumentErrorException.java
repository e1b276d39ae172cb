/*
 * IllegalArgumentException that also keeps its message in a public field, readable without calling
 * getMessage().
 */
package unnamed;

public final class ArgumentErrorException extends IllegalArgumentException {

	public final String message;

	public ArgumentErrorException(String message) {
		super(message);
		this.message = message;
	}
}
