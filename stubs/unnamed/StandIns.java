// Starts the stand-ins that the start command and the tests use in place of servers and devices
// that can't be had here; the app's own code never calls it.
package unnamed;

import java.io.IOException;

public final class StandIns {
	private StandIns() {
	}

	public static void start() throws IOException {
		LocalServer.start();
		RadioStandIn.start();
		AndroidKeyStoreStandIn.register();
		AuthServerStandIn.register(LocalServer.server());
		GameServerStandIn.register(LocalServer.server());
		InboxStandIn.register(LocalServer.server());
	}
}
