package unnamed;

// A token endpoint answered outside 2xx; error is the body's OAuth "error" code (may be empty).
public final class OAuthError extends RuntimeException {
    public final String error;
    public final int status;

    /**
     * error must not be null. Example: ("invalid_grant", 400) gives "Sign-in request failed:
     * invalid_grant (HTTP 400)".
     */
    public OAuthError(String error, int status) {
        super(error.isEmpty() ? "Sign-in request failed (HTTP " + status + ")" : "Sign-in request failed: " + error + " (HTTP " + status + ")");
        this.error = error;
        this.status = status;
    }
}
