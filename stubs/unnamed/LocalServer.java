// Stand-in for the game server and the sign-in (OAuth) server: one small HTTP server on 127.0.0.1
// that the start command and the tests point the app's settings at. Each stand-in adds its routes.
package unnamed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class LocalServer {
	private static HttpServer server;

	private LocalServer() {
	}

	/** Starts the server once and points the app's server settings at it; returns its base URL. */
	public static synchronized String start() throws IOException {
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.start();
			System.setProperty("meshgangs.api.base_url", baseUrl());
			System.setProperty("meshgangs.auth.discovery_url", baseUrl() + "/oauth/config/");
		}
		return baseUrl();
	}

	public static String baseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public static HttpServer server() {
		return server;
	}

	public static String body(HttpExchange exchange) throws IOException {
		return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
	}

	public static void reply(HttpExchange exchange, int status, String contentType, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
