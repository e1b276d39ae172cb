// Stand-in for the game server's signal inbox and notification preference routes, on LocalServer.
package unnamed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public final class InboxStandIn {
	private static final List<Map<String, Object>> signals = new ArrayList<>();
	private static Boolean enabled;
	private static HttpServer registered;

	private InboxStandIn() {
	}

	/** Adds the routes to the server (once). */
	public static synchronized void register(HttpServer server) {
		if (registered == server) {
			return;
		}
		registered = server;
		server.createContext("/api/v1/notifications/inbox", InboxStandIn::inbox);
		server.createContext("/api/v1/notifications/preferences", InboxStandIn::preferences);
	}

	/** Puts a new unread signal in the inbox (the next id); returns it. */
	public static synchronized Map<String, Object> add(String title, String body) {
		int id = signals.size() + 1;
		Map<String, Object> signal = Map.of("id", id, "title", title, "body", body, "deep_link", "meshgangs://signals/" + id, "read", false);
		signals.add(signal);
		return signal;
	}

	/** Empties the inbox and forgets the preference. */
	public static synchronized void clear() {
		signals.clear();
		enabled = null;
	}

	/** The last preference the app sent (null before any). */
	public static synchronized Boolean enabled() {
		return enabled;
	}

	private static boolean signedIn(HttpExchange exchange) throws IOException {
		if (AuthServerStandIn.playerFor(exchange) != null) {
			return true;
		}
		LocalServer.reply(exchange, 401, "application/json", "{\"error\":\"unauthorized\"}");
		return false;
	}

	private static void inbox(HttpExchange exchange) throws IOException {
		if (!signedIn(exchange)) {
			return;
		}
		String body;
		synchronized (InboxStandIn.class) {
			body = new JSONObject(Map.of("signals", signals)).toString();
		}
		LocalServer.reply(exchange, 200, "application/json", body);
	}

	private static void preferences(HttpExchange exchange) throws IOException {
		if (!signedIn(exchange)) {
			return;
		}
		if (!"POST".equals(exchange.getRequestMethod())) {
			LocalServer.reply(exchange, 405, "application/json", "{\"error\":\"method_not_allowed\"}");
			return;
		}
		boolean value;
		try {
			value = new JSONObject(LocalServer.body(exchange)).getBoolean("enabled");
		} catch (JSONException e) {
			LocalServer.reply(exchange, 400, "application/json", "{\"error\":\"invalid_request\"}");
			return;
		}
		synchronized (InboxStandIn.class) {
			enabled = value;
		}
		LocalServer.reply(exchange, 200, "application/json", "{\"enabled\":" + value + "}");
	}
}
