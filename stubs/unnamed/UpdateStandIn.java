// Stand-in for the game server's update offer in its profile answer: the download of the build after the client's own.
package unnamed;

import com.sun.net.httpserver.HttpExchange;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class UpdateStandIn {
	private static final Pattern BUILD = Pattern.compile("\\((\\d+)\\)");

	private UpdateStandIn() {
	}

	/** The link offered to the client that sent the request, from the build number in its User-Agent. */
	public static String updateUrl(HttpExchange exchange) {
		String agent = exchange.getRequestHeaders().getFirst("User-Agent");
		Matcher build = BUILD.matcher(agent == null ? "" : agent);
		return LocalServer.baseUrl() + "/downloads/meshgangs-android-" + (build.find() ? Integer.parseInt(build.group(1)) + 1 : "latest") + ".apk";
	}
}
