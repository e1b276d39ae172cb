package unnamed;

public final class GattException extends IllegalStateException {

	public final int status;

	public GattException(int status) {
		// The message is the same for every code, so the status is carried only in the status field.
		super("Radio connection interrupted. Close other radio apps, then reconnect.");
		this.status = status;
	}
}
