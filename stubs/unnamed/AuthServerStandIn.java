// Stand-in for the sign-in (OAuth, PKCE) server and the game server's profile route, on LocalServer.
package unnamed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONObject;

public final class AuthServerStandIn {
	public static final String CLIENT_ID = "meshgangs-android";
	/** The app's redirect (MainActivity's manifest intent filter). */
	public static final String REDIRECT_URI = "meshgangs://oauth/callback";

	/** A player account: display name and the scoring devices registered to it. */
	public static final class Player {
		public final String displayName;
		public final List<Map<String, Object>> devices = new ArrayList<>();

		Player(String displayName, String... deviceNames) {
			this.displayName = displayName;
			for (String name : deviceNames) {
				devices.add(Map.of("id", nextDeviceId++, "name", name));
			}
		}
	}

	private static final class Grant {
		final Player player;
		final String redirectUri;
		final String challenge;

		Grant(Player player, String redirectUri, String challenge) {
			this.player = player;
			this.redirectUri = redirectUri;
			this.challenge = challenge;
		}
	}

	private static long nextDeviceId = 101;
	private static final SecureRandom RANDOM = new SecureRandom();
	private static final Map<String, Grant> codes = new ConcurrentHashMap<>();
	private static final Map<String, Player> refreshTokens = new ConcurrentHashMap<>();
	private static final Map<String, String> accessTokens = new ConcurrentHashMap<>(); // access -> refresh
	/** The account the browser is signed in to at the authorize page. */
	private static volatile Player browserAccount = new Player("Field Tester", "Meshtastic C0FFEE02", "MeshCore C0FFEE01");

	private AuthServerStandIn() {
	}

	/** Sets the account the authorize page signs in next. */
	public static Player signInAs(String displayName, String... deviceNames) {
		return browserAccount = new Player(displayName, deviceNames);
	}

	/** The player whose access token the request carries (Authorization: Bearer), or null. */
	public static Player playerFor(HttpExchange exchange) {
		String header = exchange.getRequestHeaders().getFirst("Authorization");
		String refresh = header == null || !header.startsWith("Bearer ") ? null : accessTokens.get(header.substring(7));
		return refresh == null ? null : refreshTokens.get(refresh);
	}

	private static HttpServer registered;

	/** Adds the routes to the server (once). */
	public static synchronized void register(HttpServer server) {
		if (registered == server) {
			return;
		}
		registered = server;
		server.createContext("/oauth/config/", AuthServerStandIn::config);
		server.createContext("/oauth/authorize/", AuthServerStandIn::authorize);
		server.createContext("/oauth/token/", AuthServerStandIn::token);
		server.createContext("/oauth/revoke_token/", AuthServerStandIn::revoke);
		server.createContext("/api/v1/me", AuthServerStandIn::me);
	}

	private static void config(HttpExchange exchange) throws IOException {
		String base = LocalServer.baseUrl();
		reply(exchange, 200, Map.of("client_id", CLIENT_ID, "authorization_endpoint", base + "/oauth/authorize/",
				"token_endpoint", base + "/oauth/token/", "revocation_endpoint", base + "/oauth/revoke_token/", "redirect_uri", REDIRECT_URI));
	}

	// Signs the browser's account in and redirects back with a code (and the state) for the PKCE challenge.
	private static void authorize(HttpExchange exchange) throws IOException {
		// No sign-in page is shown, so the grant goes straight to browserAccount, the account last
		// set by signInAs.
		Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
		String redirect = query.get("redirect_uri");
		if (!CLIENT_ID.equals(query.get("client_id")) || !REDIRECT_URI.equals(redirect)) {
			LocalServer.reply(exchange, 400, "text/plain", "Unknown client or redirect_uri");
			return;
		}
		String result;
		if (!"code".equals(query.get("response_type"))) {
			result = "error=unsupported_response_type";
		} else if (!"S256".equals(query.get("code_challenge_method")) || query.get("code_challenge") == null) {
			result = "error=invalid_request";
		} else {
			String code = random();
			// The code is stored with no expiry and stays valid until it is redeemed, whereas
			// OAuth requires authorization codes to expire shortly after issue.
			codes.put(code, new Grant(browserAccount, redirect, query.get("code_challenge")));
			result = "code=" + code;
		}
		if (query.get("state") != null) {
			result += "&state=" + URLEncoder.encode(query.get("state"), StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Location", redirect + "?" + result);
		LocalServer.reply(exchange, 302, "text/plain", "");
	}

	private static void token(HttpExchange exchange) throws IOException {
		Map<String, String> form = form(LocalServer.body(exchange));
		if (!CLIENT_ID.equals(form.get("client_id"))) {
			reply(exchange, 401, Map.of("error", "invalid_client"));
			return;
		}
		String refresh;
		if ("authorization_code".equals(form.get("grant_type"))) {
			Grant grant = form.get("code") == null ? null : codes.remove(form.get("code"));
			if (grant == null || !grant.redirectUri.equals(form.get("redirect_uri"))
					|| form.get("code_verifier") == null || !grant.challenge.equals(challenge(form.get("code_verifier")))) {
				reply(exchange, 400, Map.of("error", "invalid_grant"));
				return;
			}
			refresh = random();
			refreshTokens.put(refresh, grant.player);
		} else if ("refresh_token".equals(form.get("grant_type"))) {
			refresh = form.get("refresh_token");
			if (refresh == null || !refreshTokens.containsKey(refresh)) {
				reply(exchange, 400, Map.of("error", "invalid_grant"));
				return;
			}
		} else {
			reply(exchange, 400, Map.of("error", "unsupported_grant_type"));
			return;
		}
		String access = random();
		accessTokens.put(access, refresh);
		// The reported expires_in of 3600 seconds is not enforced: access tokens here stay valid
		// until revoked, whereas a server honouring it rejects them after an hour.
		reply(exchange, 200, Map.of("access_token", access, "refresh_token", refresh, "token_type", "Bearer", "expires_in", 3600));
	}

	// Revokes the refresh token and the access tokens issued with it; unknown tokens are answered 200 too (RFC 7009).
	private static void revoke(HttpExchange exchange) throws IOException {
		Map<String, String> form = form(LocalServer.body(exchange));
		if (!CLIENT_ID.equals(form.get("client_id"))) {
			reply(exchange, 401, Map.of("error", "invalid_client"));
			return;
		}
		String token = form.get("token");
		if (token != null && refreshTokens.remove(token) != null) {
			accessTokens.values().removeIf(token::equals);
		} else if (token != null) {
			accessTokens.remove(token);
		}
		LocalServer.reply(exchange, 200, "application/json", "{}");
	}

	private static void me(HttpExchange exchange) throws IOException {
		Player player = playerFor(exchange);
		if (player == null) {
			reply(exchange, 401, Map.of("error", "unauthorized"));
			return;
		}
		reply(exchange, 200, Map.of("display_name", player.displayName, "devices", player.devices, "update_url", UpdateStandIn.updateUrl(exchange)));
	}

	private static String challenge(String verifier) {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
			return Base64.getUrlEncoder().withoutPadding().encodeToString(digest);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String random() {
		byte[] bytes = new byte[24];
		RANDOM.nextBytes(bytes);
		return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
	}

	static Map<String, String> form(String encoded) {
		Map<String, String> map = new HashMap<>();
		if (encoded == null || encoded.isEmpty()) {
			return map;
		}
		for (String pair : encoded.split("&")) {
			int eq = pair.indexOf('=');
			String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
			map.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return map;
	}

	private static void reply(HttpExchange exchange, int status, Map<String, ?> body) throws IOException {
		LocalServer.reply(exchange, status, "application/json", new JSONObject(body).toString());
	}
}
