/*
 * Holds one inbox signal; SignalInbox builds one with fromJson for each element of the signals
 * array.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

// One signal of the player's inbox on the game server.
public final class SignalItem {
    public final long id;
    public final String title;
    public final String body;
    public final String deepLink;
    public final boolean read;

    public SignalItem(long id, String title, String body, String deepLink, boolean read) {
        this.id = id;
        this.title = title;
        this.body = body;
        this.deepLink = deepLink;
        this.read = read;
    }

    public static SignalItem fromJson(JSONObject o) throws JSONException {
        // id is required: getLong throws JSONException when it is missing or not a number. The
        // other keys fall back to an empty string or false.
        return new SignalItem(o.getLong("id"), o.optString("title"), o.optString("body"), o.optString("deep_link"), o.optBoolean("read"));
    }
}
