/*
 * Holds the five strings of the sign-in server's configuration. Each field is final and is set
 * once by the constructor, which stores its arguments without checking them, so any of them may be
 * null.
 */
package unnamed;

// The sign-in server's discovery answer (see AuthManager.fromJson).
public final class AuthConfig {
    public final String clientId;
    public final String authorizationEndpoint;
    public final String tokenUrl;
    public final String revocationUrl;
    public final String redirectUri;

    public AuthConfig(String clientId, String authorizationEndpoint, String tokenUrl, String revocationUrl, String redirectUri) {
        this.clientId = clientId;
        this.authorizationEndpoint = authorizationEndpoint;
        this.tokenUrl = tokenUrl;
        this.revocationUrl = revocationUrl;
        this.redirectUri = redirectUri;
    }
}
