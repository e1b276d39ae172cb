package unnamed;

public final class GattException extends IllegalStateException {

	public final int code;

	public GattException(int code) {
		// The message is the same for every code, so the status is carried only in code.
		super("Radio connection interrupted. Close other radio apps, then reconnect.");
		this.code = code;
	}
}
