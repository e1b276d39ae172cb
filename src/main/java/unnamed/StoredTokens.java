package unnamed;

// OAuth tokens as stored encrypted by SecureStore; expiresAt is epoch milliseconds.
public final class StoredTokens {
    public final String accessToken;
    public final String refreshToken;
    /**
     * Compare with System.currentTimeMillis(), not with an elapsed-realtime clock.
     */
    public final long expiresAt;

    public StoredTokens(String accessToken, String refreshToken, long expiresAt) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.expiresAt = expiresAt;
    }
}
