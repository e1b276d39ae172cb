// Stand-in for the game server's patrol routes: answers from the patrols started and the samples and packets uploaded to them.
package unnamed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.uber.h3core.AreaUnit;
import com.uber.h3core.H3Core;
import com.uber.h3core.LengthUnit;
import com.uber.h3core.util.LatLng;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GameServerStandIn {
	static final class Patrol {
		String mode, bootId, challenge;
		boolean selfTest, verified, ended;
		int lastSequence = -1, accepted, alreadyCounted;
		final List<double[]> samples = new ArrayList<>();
		final Set<String> heard = new HashSet<>();
	}

	static final Map<String, Patrol> patrols = new HashMap<>();
	/** H3 cell -> the patrol that visited it first, so "new" cells are the ones no earlier patrol visited. */
	static final Map<String, String> firstVisit = new HashMap<>();
	static H3Core h3;
	private static HttpServer registered;

	private GameServerStandIn() {
	}

	/** Adds the routes to the server (once). */
	public static synchronized void register(HttpServer server) throws IOException {
		if (registered == server) {
			return;
		}
		registered = server;
		h3 = H3Core.newInstance();
		server.createContext("/api/v1/patrols", exchange -> {
			try {
				handle(exchange);
			} catch (Exception e) {
				LocalServer.reply(exchange, 400, "application/json", "{\"error\":" + JSONObject.quote(String.valueOf(e.getMessage())) + "}");
			}
		});
	}

	static synchronized void handle(HttpExchange exchange) throws IOException, JSONException {
		if (AuthServerStandIn.playerFor(exchange) == null) {
			LocalServer.reply(exchange, 401, "application/json", "{\"error\":\"unauthorized\"}");
			return;
		}
		String[] path = exchange.getRequestURI().getPath().substring("/api/v1/patrols".length()).split("/");
		String body = LocalServer.body(exchange);
		JSONObject in = body.isEmpty() ? new JSONObject() : new JSONObject(body);
		JSONObject out = new JSONObject();
		if (path.length < 2) {
			in.getLong("device_id");
			Patrol p = new Patrol();
			p.mode = in.getString("radio_mode");
			p.selfTest = in.optBoolean("self_test");
			String id = "patrol-" + (patrols.size() + 1);
			patrols.put(id, p);
			out.put("patrol_id", id).put("radio_mode", p.mode);
			if (p.mode.equals("meshgangs")) {
				out.put("challenge", p.challenge = UUID.randomUUID().toString().replace("-", ""));
			} else {
				p.verified = true;
				out.put("boot_id", p.bootId = in.getString("boot_identity"));
			}
			LocalServer.reply(exchange, 200, "application/json", out.toString());
			return;
		}
		Patrol p = patrols.get(path[1]);
		if (p == null) {
			LocalServer.reply(exchange, 404, "application/json", "{\"error\":\"unknown patrol\"}");
			return;
		}
		String action = path.length > 2 ? path[2] : "";
		switch (action) {
			case "end":
				p.ended = true;
				break;
			case "challenge":
				// verified only by the proof the relay radio's key gives for this patrol's challenge
				p.verified = p.challenge != null && MessageDigest.isEqual(RadioStandIn.proof(RadioStandIn.RELAY_KEY, p.challenge),
						Base64.getDecoder().decode(in.getString("proof")));
				out.put("verified", p.verified);
				break;
			case "self-test":
				String transport = p.mode.equals("meshcore") ? "meshcore-companion-v1" : p.mode.equals("meshtastic") ? "meshtastic-phoneapi-v1" : "meshgangs-relay-v1";
				out.put("passed", p.selfTest && p.verified && !p.ended && transport.equals(in.getString("transport"))
						&& in.getDouble("accuracy_m") <= 50 && in.getBoolean("radio_connected"));
				break;
			case "observations":
				int sequence = in.getInt("sequence");
				if (p.ended || !p.verified || sequence <= p.lastSequence || (p.bootId != null && !p.bootId.equals(in.optString("boot_id")))) {
					LocalServer.reply(exchange, 409, "application/json", "{\"error\":\"upload refused\"}");
					return;
				}
				p.lastSequence = sequence;
				JSONArray samples = in.getJSONArray("samples"), observations = in.getJSONArray("observations");
				for (int i = 0; i < samples.length(); i++) {
					JSONObject s = samples.getJSONObject(i);
					p.samples.add(new double[] {s.getDouble("lat"), s.getDouble("lng")});
				}
				int accepted = 0, already = 0;
				for (int i = 0; i < observations.length(); i++) {
					JSONObject o = observations.getJSONObject(i);
					String key = o.has("fingerprint") ? o.getString("fingerprint") : o.getString("frame");
					// Packets count once per patrol, and only once the patrol has a position to place them at.
					if (p.samples.isEmpty()) continue;
					if (p.heard.add(key)) accepted++;
					else already++;
				}
				p.accepted += accepted;
				p.alreadyCounted += already;
				out.put("accepted", accepted).put("already_counted", already).put("points", p.selfTest ? 0 : accepted);
				break;
			case "finish":
				p.ended = true;
				out = stats(path[1], p);
				break;
			case "":
				out.put("stats", stats(path[1], p));
				break;
			default:
				LocalServer.reply(exchange, 404, "application/json", "{\"error\":\"unknown route\"}");
				return;
		}
		LocalServer.reply(exchange, 200, "application/json", out.toString());
	}

	/** The patrol's summary: distance and H3 cells from its GPS samples, points from its accepted packets and new cells. */
	static JSONObject stats(String id, Patrol p) throws JSONException {
		double km = 0;
		Set<String> cells = new LinkedHashSet<>();
		for (int i = 0; i < p.samples.size(); i++) {
			double[] s = p.samples.get(i);
			if (i > 0) {
				double[] prev = p.samples.get(i - 1);
				km += h3.greatCircleDistance(new LatLng(prev[0], prev[1]), new LatLng(s[0], s[1]), LengthUnit.km);
			}
			cells.add(h3.latLngToCellAddress(s[0], s[1], 9));
		}
		int newCells = 0;
		for (String cell : cells) {
			if (firstVisit.computeIfAbsent(cell, c -> id).equals(id)) newCells++;
		}
		int points = p.selfTest ? 0 : p.accepted + 5 * newCells;
		return new JSONObject().put("queued", 0).put("distance_km", Math.round(km * 100) / 100.0).put("points", points)
				.put("new_area_km2", Math.round(newCells * h3.getHexagonAreaAvg(9, AreaUnit.km2) * 1000) / 1000.0)
				.put("new_hexes", newCells).put("hexes_visited", cells.size()).put("observations", p.accepted)
				.put("quality", p.samples.isEmpty() ? "no GPS" : p.accepted == 0 ? "no radio traffic" : "good");
	}
}
