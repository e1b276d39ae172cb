// Stand-in for the companion radios and the system's companion chooser, on Robolectric's Bluetooth shadows.
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.companion.AssociationInfo;
import android.companion.CompanionDeviceManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.UUID;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowCompanionDeviceManager;

/**
 * Three peers: a MeshCore companion (Nordic UART: app start answered with code 5, device query with 13),
 * a Meshtastic radio (want_config answered by my_info and config_complete_id through FromRadio reads)
 * and a MeshGangs relay radio (a challenge written is answered on the next proof read by its HMAC-SHA256
 * under the radio's key).
 * Frames handed to send() reach the connected client as notifications. The chooser answers the app's
 * association request with the offered peer, as a user picking it would.
 */
public final class RadioStandIn {
	public static final String MESHCORE_ADDRESS = "C0:FF:EE:00:00:01";
	public static final String MESHTASTIC_ADDRESS = "C0:FF:EE:00:00:02";
	public static final String RELAY_ADDRESS = "C0:FF:EE:00:00:03";
	/** The relay radio's key, as the game server holds it for that radio. */
	public static final byte[] RELAY_KEY = "meshgangs-relay-stand-in-key".getBytes(StandardCharsets.UTF_8);
	/** The key the relay radio signs with: RELAY_KEY after start(), another for a radio the server doesn't know. */
	public static byte[] relayKey;
	private static final int READ = BluetoothGattCharacteristic.PROPERTY_READ, WRITE = BluetoothGattCharacteristic.PROPERTY_WRITE,
			NOTIFY = BluetoothGattCharacteristic.PROPERTY_NOTIFY;

	private static String offered = MESHTASTIC_ADDRESS;
	private static Peer current;
	private static Object answered;

	private RadioStandIn() {
	}

	/** Puts the peers in range (BLE on, bondable) and starts answering companion association requests. */
	public static void start() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_COMPANION_DEVICE_SETUP, true);
		shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
		device(MESHCORE_ADDRESS, "MeshCore companion");
		device(MESHTASTIC_ADDRESS, "Meshtastic radio");
		device(RELAY_ADDRESS, "MeshGangs relay");
		offered = MESHTASTIC_ADDRESS;
		relayKey = RELAY_KEY;
		current = null;
		answered = null;
		Handler main = new Handler(Looper.getMainLooper());
		main.post(new Runnable() {
			@Override
			public void run() {
				chooser();
				main.postDelayed(this, 100);
			}
		});
	}

	/** The peer the companion chooser picks next. */
	public static void offer(String address) {
		offered = address;
	}

	/** Creates the association directly (a radio paired before) and returns its device. */
	public static BluetoothDevice associate(String address) {
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(CompanionDeviceManager.class)).addAssociation(address);
		BluetoothDevice device = device(address, null);
		shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
		return device;
	}

	/** The connected peer delivers one frame; false when no client is connected. */
	public static boolean send(byte[] frame) {
		Peer peer = current;
		if (peer == null) {
			return false;
		}
		peer.deliver(frame);
		return true;
	}

	/** Sends the text as the connected peer's kind of packet. */
	public static boolean hear(String text) {
		Peer peer = current;
		return peer != null && send(peer.meshtastic ? meshtasticText(text) : meshcoreFrame(text));
	}

	/** The relay's proof for a challenge: HMAC-SHA256 of its UTF-8 bytes under the key. */
	public static byte[] proof(byte[] key, String challenge) {
		try {
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(new SecretKeySpec(key, "HmacSHA256"));
			return mac.doFinal(challenge.getBytes(StandardCharsets.UTF_8));
		} catch (java.security.GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A FromRadio frame: one text packet (port 1) heard over LoRa now. */
	public static byte[] meshtasticText(String text) {
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		varint(data, 1 << 3, 1);
		bytes(data, 2, text.getBytes(StandardCharsets.UTF_8));
		ByteArrayOutputStream packet = new ByteArrayOutputStream();
		fixed32(packet, 1, 0x5a17e001L);
		fixed32(packet, 2, 0xffffffffL);
		bytes(packet, 4, data.toByteArray());
		fixed32(packet, 6, System.nanoTime() & 0xffffffffL);
		fixed32(packet, 7, System.currentTimeMillis() / 1000);
		varint(packet, 12 << 3, -70 & 0xffffffffL);
		varint(packet, 21 << 3, 1);
		ByteArrayOutputStream envelope = new ByteArrayOutputStream();
		bytes(envelope, 2, packet.toByteArray());
		return envelope.toByteArray();
	}

	/** A MeshCore 0x88 (received RF) frame: snr*4, rssi, then a flood group-text packet carrying the text. */
	public static byte[] meshcoreFrame(String text) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(0x88);
		out.write(7 * 4);
		out.write(-70);
		out.write(0x15);
		out.write(0);
		byte[] body = text.getBytes(StandardCharsets.UTF_8);
		out.write(body, 0, body.length);
		return out.toByteArray();
	}

	private static BluetoothDevice device(String address, String name) {
		BluetoothDevice device = RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class).getAdapter().getRemoteDevice(address);
		if (name != null) {
			shadowOf(device).setName(name);
			shadowOf(device).setCreatedBond(true);
			shadowOf(device).setGattConnectionInterceptor(gatt -> new Peer(gatt, address));
		}
		return device;
	}

	/** Plays the system chooser: a new association request gets the offered peer. */
	private static void chooser() {
		CompanionDeviceManager manager = RuntimeEnvironment.getApplication().getSystemService(CompanionDeviceManager.class);
		ShadowCompanionDeviceManager shadow = shadowOf(manager);
		CompanionDeviceManager.Callback callback = shadow.getLastAssociationCallback();
		if (callback == null || callback == answered) {
			return;
		}
		answered = callback;
		Application app = RuntimeEnvironment.getApplication();
		// The pending intent holds an empty Intent, not the system's picker, and the association
		// is then made without any user step.
		callback.onAssociationPending(PendingIntent.getActivity(app, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE).getIntentSender());
		shadow.addAssociation(offered);
		for (AssociationInfo info : manager.getMyAssociations()) {
			if (info.getDeviceMacAddress() != null && info.getDeviceMacAddress().toString().equalsIgnoreCase(offered)) {
				callback.onAssociationCreated(info);
				return;
			}
		}
	}

	/** One connection to a peer: its services, and the callback wrapped to answer writes and reads. */
	private static final class Peer extends BluetoothGattCallback {
		final boolean meshtastic, relay;
		final BluetoothGatt gatt;
		final ShadowBluetoothGatt shadow;
		final BluetoothGattCallback app;
		final BluetoothGattCharacteristic notifier;
		final ArrayDeque<byte[]> fromRadio = new ArrayDeque<>();
		int fromNum;
		String challenge = "";

		Peer(BluetoothGatt gatt, String address) {
			this.gatt = gatt;
			meshtastic = address.equals(MESHTASTIC_ADDRESS);
			relay = address.equals(RELAY_ADDRESS);
			shadow = shadowOf(gatt);
			app = shadow.getGattCallback();
			BluetoothGattService service;
			if (meshtastic) {
				service = new BluetoothGattService(ProtocolHandler.MESHTASTIC_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
				characteristic(service, ProtocolHandler.MESHTASTIC_TO_RADIO, WRITE);
				characteristic(service, ProtocolHandler.MESHTASTIC_FROM_RADIO, READ).setValue(new byte[0]);
				notifier = characteristic(service, ProtocolHandler.MESHTASTIC_FROM_NUM, READ | NOTIFY);
			} else if (relay) {
				service = new BluetoothGattService(ProtocolHandler.RELAY_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
				characteristic(service, ProtocolHandler.RELAY_CHALLENGE, WRITE);
				characteristic(service, ProtocolHandler.RELAY_PROOF, READ).setValue(new byte[0]);
				characteristic(service, ProtocolHandler.RELAY_ACK, WRITE);
				notifier = characteristic(service, ProtocolHandler.RELAY_CHARACTERISTIC_4, READ | NOTIFY);
			} else {
				service = new BluetoothGattService(ProtocolHandler.MESHCORE_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
				characteristic(service, ProtocolHandler.MESHCORE_RX, WRITE);
				notifier = characteristic(service, ProtocolHandler.MESHCORE_TX, NOTIFY);
			}
			notifier.addDescriptor(new BluetoothGattDescriptor(ProtocolHandler.CLIENT_CONFIG_DESCRIPTOR,
					BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
			shadow.addDiscoverableService(service);
			shadow.allowCharacteristicNotification(notifier);
			shadow.setGattCallback(this);
			current = this;
			shadow.notifyConnection(gatt.getDevice().getAddress());
		}

		private static BluetoothGattCharacteristic characteristic(BluetoothGattService service, UUID uuid, int properties) {
			BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid, properties,
					BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
			service.addCharacteristic(characteristic);
			return characteristic;
		}

		void deliver(byte[] frame) {
			if (meshtastic) {
				synchronized (fromRadio) {
					fromRadio.add(frame);
				}
				app.onCharacteristicChanged(gatt, notifier, new byte[] {(byte) ++fromNum, 0, 0, 0});
			} else {
				app.onCharacteristicChanged(gatt, notifier, frame);
			}
		}

		@Override
		public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
			if (newState == 0 && current == this) {
				current = null;
			}
			app.onConnectionStateChange(g, status, newState);
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt g, int status) {
			app.onServicesDiscovered(g, status);
		}

		@Override
		public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
			// Always reports an MTU of 247 whatever was requested, where Android reports the size
			// negotiated with the peer.
			app.onMtuChanged(g, 247, status);
		}

		@Override
		public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
			app.onDescriptorWrite(g, descriptor, status);
		}

		@Override
		public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value, int status) {
			if (characteristic.getUuid().equals(ProtocolHandler.MESHTASTIC_FROM_RADIO)) {
				synchronized (fromRadio) {
					value = fromRadio.isEmpty() ? new byte[0] : fromRadio.poll();
				}
			} else if (characteristic.getUuid().equals(ProtocolHandler.RELAY_PROOF)) {
				value = proof(relayKey, challenge);
			}
			app.onCharacteristicRead(g, characteristic, value, status);
		}

		@Override
		public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
			app.onCharacteristicWrite(g, characteristic, status);
			byte[] written = characteristic.getValue();
			if (written == null || written.length == 0) {
				return;
			}
			if (relay) {
				// a challenge is kept for the next proof read; acknowledgements are only taken
				if (characteristic.getUuid().equals(ProtocolHandler.RELAY_CHALLENGE)) {
					challenge = new String(written, StandardCharsets.UTF_8);
				}
			} else if (meshtastic && written[0] == 0x18) {
				// want_config_id: the node info, then config_complete_id carrying the same id
				ByteArrayOutputStream myInfo = new ByteArrayOutputStream(), inner = new ByteArrayOutputStream();
				varint(inner, 1 << 3, 0x5a17e001L);
				bytes(myInfo, 3, inner.toByteArray());
				ByteArrayOutputStream complete = new ByteArrayOutputStream();
				complete.write(7 << 3);
				complete.write(written, 1, written.length - 1);
				deliver(myInfo.toByteArray());
				deliver(complete.toByteArray());
			} else if (!meshtastic && written[0] == 1) {
				// app start: self info (code 5) with the radio's name
				byte[] name = "StandIn".getBytes(StandardCharsets.UTF_8);
				byte[] reply = new byte[58 + name.length];
				reply[0] = 5;
				reply[1] = 1;
				reply[2] = 22;
				reply[3] = 22;
				System.arraycopy(name, 0, reply, 58, name.length);
				deliver(reply);
			} else if (!meshtastic && written[0] == 0x16) {
				// device query: device info (code 13), firmware version 3
				deliver(new byte[] {13, 3, 0, 0});
			}
		}
	}

	private static void varint(ByteArrayOutputStream out, int key, long value) {
		writeVarint(out, key);
		writeVarint(out, value);
	}

	private static void writeVarint(ByteArrayOutputStream out, long value) {
		while ((value & ~0x7fL) != 0) {
			out.write((int) (value & 0x7f) | 0x80);
			value >>>= 7;
		}
		out.write((int) value);
	}

	private static void bytes(ByteArrayOutputStream out, int number, byte[] bytes) {
		writeVarint(out, number << 3 | 2);
		writeVarint(out, bytes.length);
		out.write(bytes, 0, bytes.length);
	}

	private static void fixed32(ByteArrayOutputStream out, int number, long value) {
		writeVarint(out, number << 3 | 5);
		for (int i = 0; i < 4; i++) {
			out.write((int) (value >>> (8 * i)) & 0xff);
		}
	}
}
