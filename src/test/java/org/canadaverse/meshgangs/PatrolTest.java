package org.canadaverse.meshgangs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.canadaverse.meshgangs.patrol.PatrolService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import unnamed.PatrolUiState;
import unnamed.RadioStandIn;
import unnamed.StandIns;

@RunWith(RobolectricTestRunner.class)
public class PatrolTest {
	/**
	 * Read when JUnit constructs the test instance, before open runs, so restore can put the
	 * shared state back for the next test.
	 */
	private final PatrolUiState idle = PatrolService.state.getValue();
	private ActivityController<MainActivity> controller;
	private View root;

	@Before
	public void open() throws Exception {
		StandIns.start();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		root = controller.get().getWindow().getDecorView();
	}

	@After
	public void restore() {
		PatrolService.state.setValue(idle);
	}

	private List<String> screen() {
		return AppConsole.screen(root, new ArrayList<>());
	}

	private List<String> tap(String label) throws Exception {
		AppConsole.find(root, label).performClick();
		AppConsole.settle();
		return screen();
	}

	/** Signed in through the button and the sign-in stand-in, with the Meshtastic stand-in paired. */
	private void signedInAndPaired() throws Exception {
		RadioStandIn.associate(RadioStandIn.MESHTASTIC_ADDRESS);
		tap("SIGN IN");
		assertTrue(AppConsole.browse(controller));
		AppConsole.settle();
	}

	/** Signed in, with the MeshGangs relay stand-in paired and VERIFIED MESHGANGS RELAY chosen. */
	private void relayChosen() throws Exception {
		signedInAndPaired();
		// A second radio is associated, and the choice between the two radios is then made through
		// the ADVANCED settings.
		RadioStandIn.associate(RadioStandIn.RELAY_ADDRESS);
		tap("RADIO & SETTINGS");
		tap("ADVANCED");
		tap("VERIFIED MESHGANGS RELAY");
		tap("CLOSE");
	}

	private List<String> command(String line) throws Exception {
		// Splits on single spaces, so "!gps 45.5017 -73.5673" becomes three words. Settling
		// afterwards lets the fix or wait take effect before the screen is read.
		AppConsole.device(line.split(" "));
		AppConsole.settle();
		return screen();
	}

	@Test
	public void aPatrolCountsWhatTheRadioHearsAndStoppingShowsTheSummary() throws Exception {
		signedInAndPaired();
		// All counts start at zero, and the line ends with "waiting for GPS" until the first !gps
		// fix arrives.
		assertTrue(tap("START PATROL").contains("Patrol active · heard 0 · accepted 0 · rejected 0 · waiting for GPS"));
		command("!gps 45.5017 -73.5673");
		RadioStandIn.hear("hello mesh");
		RadioStandIn.hear("second packet");
		List<String> screen = command("!wait 10");
		assertTrue(screen.toString(), screen.contains("Patrol active · heard 2 · accepted 2 · rejected 0"));
		assertTrue(screen.contains("[STOP PATROL]"));

		screen = tap("STOP PATROL");
		// 2 accepted packets + 5 for the one new H3 cell the fix lies in
		assertTrue(screen.toString(), screen.contains("Patrol complete · 0.0 km · +7.0 points · +0.105 km² · 1 cells · good"));
		assertTrue(screen.contains("[START PATROL]"));
		// After stopping, AppConsole no longer holds a patrol service, which shows the service
		// ended with the patrol.
		assertNull(AppConsole.patrolService);
	}

	@Test
	public void aVerifiedRelayPatrolProvesTheServersChallengeAndUploadsItsFixes() throws Exception {
		relayChosen();
		assertTrue(tap("START PATROL").contains("MeshGangs verified"));
		assertTrue(PatrolService.state.getValue().events.toString().contains("Radio challenge verified"));
		command("!gps 45.47 -73.61");
		command("!wait 10");
		List<String> screen = tap("STOP PATROL");
		// No packets were heard, so the total is the cell bonus alone, 5.0 points against 7.0 in
		// the plain patrol, and the quality reads "no radio traffic".
		assertTrue(screen.toString(), screen.contains("Patrol complete · 0.0 km · +5.0 points · +0.105 km² · 1 cells · no radio traffic"));
	}

	@Test
	public void aRelayProofTheServerDoesNotKnowIsRefused() throws Exception {
		RadioStandIn.relayKey = "another radio's key".getBytes();
		relayChosen();
		List<String> screen = tap("START PATROL");
		assertTrue(screen.toString(), screen.contains("Patrol failed · Radio challenge was not verified"));
		assertEquals("CHALLENGE_FAILED", PatrolService.state.getValue().reasonCode);
	}

	@Test
	public void packetsHeardBeforeAnyGpsFixAreDroppedNotUploaded() throws Exception {
		signedInAndPaired();
		tap("START PATROL");
		// Heard with no fix, the packet counts in heard and in gpsDroppedRf but never in accepted,
		// and NO_GPS_FIX becomes the last drop reason.
		RadioStandIn.hear("no position yet");
		command("!wait 10");
		PatrolUiState state = PatrolService.state.getValue();
		assertEquals(1, state.heard);
		assertEquals(1, state.gpsDroppedRf);
		assertEquals(0, state.accepted);
		assertEquals("NO_GPS_FIX", state.lastDropReason);
	}

	@Test
	public void aPacketRelayedViaMqttIsCountedRejected() throws Exception {
		signedInAndPaired();
		tap("START PATROL");
		command("!gps 45.51 -73.56");
		// the same LoRa text packet with via_mqtt (MeshPacket field 14) set
		byte[] lora = RadioStandIn.meshtasticText("relayed");
		// Copies the encoded packet with two spare bytes and raises the byte at index 1 by 2, the
		// same count. The appended 0x70 then 1 are the protobuf varint key for field 14 (14 << 3 =
		// 0x70) and the value true.
		byte[] mqtt = Arrays.copyOf(lora, lora.length + 2);
		mqtt[1] += 2;
		mqtt[lora.length] = 0x70;
		mqtt[lora.length + 1] = 1;
		RadioStandIn.send(mqtt);
		List<String> screen = command("!wait 10");
		// The relayed packet counts as rejected and never as heard, so heard stays 0.
		assertTrue(screen.toString(), screen.contains("Patrol active · heard 0 · accepted 0 · rejected 1"));
		assertEquals("MESHTASTIC_VIA_MQTT", PatrolService.state.getValue().lastDropReason);
	}

	@Test
	public void aSelfTestPassesOnTheFirstPreciseFix() throws Exception {
		signedInAndPaired();
		tap("RADIO & SETTINGS");
		tap("RUN NON-SCORING RADIO TEST");
		// The self-test is started from the settings sheet, and a single fix completes it with no
		// packets and no waiting.
		List<String> screen = command("!gps 45.52 -73.55");
		assertTrue(screen.toString(), screen.contains("Self-test passed · ready to patrol"));
	}

	@Test
	public void startFailuresShowTheirReasonCode() throws Exception {
		RadioStandIn.associate(RadioStandIn.MESHTASTIC_ADDRESS);
		// No sign-in has happened, so the start fails with AUTH_EXPIRED even though a radio is
		// paired.
		List<String> screen = tap("START PATROL");
		assertTrue(screen.toString(), screen.contains("Patrol failed · Sign in first"));
		assertEquals("AUTH_EXPIRED", PatrolService.state.getValue().reasonCode);

		// a paired radio that never answers
		RadioStandIn.associate("C0:FF:EE:00:00:09");
		tap("START PATROL");
		// Sixty seconds of waiting gives the connection attempt to the silent radio time to run
		// out into RADIO_TIMEOUT.
		command("!wait 60");
		assertEquals("RADIO_TIMEOUT", PatrolService.state.getValue().reasonCode);
	}
}
