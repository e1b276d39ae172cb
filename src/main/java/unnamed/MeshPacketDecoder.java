package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Set;
import kotlin.collections.SetsKt;

public final class MeshPacketDecoder {
    public static final Set transports = SetsKt.setOf(new Integer[]{1, 2, 3, 4});
    public static final Set conversationPorts = SetsKt.setOf(new Integer[]{1, 7, 9, 11});
    public static final Set relayPorts = SetsKt.setOf(new Integer[]{5, 6, 12, 32, 35, 65, 70, 71});
    public static final Set presencePorts = SetsKt.setOf(new Integer[]{3, 4, 8, 36, 73});
    public static final kotlin.Lazy h3Lazy = kotlin.LazyKt.lazy(new LambdaGroup(18));
    private static final int maxFields = 96;

    public static PayloadResult parsePayload(byte[] payloadBytes) {
        if (payloadBytes.length == 0) {
            return EmptyPayload.INSTANCE;
        }
        ArrayList envelopeFields = parseFields(payloadBytes, 512);
        ProtoField controlField = findField(envelopeFields, 7, 0);
        if (controlField != null) {
            UnsignedValue controlValue = controlField.varint;
            if (controlValue != null) {
                return new ConfigComplete(controlValue.value);
            }
        }
        if (!envelopeFields.isEmpty()) {
            int size = envelopeFields.size();
            int index = 0;
            while (index < size) {
                Object field = envelopeFields.get(index);
                index++;
                if (((ProtoField) field).number == 14) {
                    return ProxyPayload.INSTANCE;
                }
            }
        }
        ProtoField packetField = findField(envelopeFields, 2, 2);
        if (packetField != null) {
            byte[] dataBytes = packetField.bytes;
            if (dataBytes != null) {
                ArrayList dataFields = parseFields(dataBytes, 512);
                ProtoField decodedField = findField(dataFields, 4, 2);
                Integer transport = null;
                byte[] decodedBytes;
                if (decodedField != null) {
                    decodedBytes = decodedField.bytes;
                } else {
                    decodedBytes = null;
                }
                ProtoField encryptedField = findField(dataFields, 5, 2);
                byte[] payload;
                if (encryptedField != null) {
                    payload = encryptedField.bytes;
                } else {
                    payload = null;
                }
                if (decodedBytes != null && payload != null) {
                    throw new MeshtasticException("MESHTASTIC_PAYLOAD_VARIANT");
                }
                if (decodedBytes == null && payload == null) {
                    throw new MeshtasticException("MESHTASTIC_PAYLOAD_MISSING");
                }
                int variant;
                int port;
                if (decodedBytes != null) {
                    ArrayList messageFields = parseFields(decodedBytes, 256);
                    ProtoField portField = findField(messageFields, 1, 0);
                    UnsignedValue portValue;
                    if (portField != null && (portValue = portField.varint) != null) {
                        port = (int) portValue.value;
                    } else {
                        port = 0;
                    }
                    ProtoField bodyField = findField(messageFields, 2, 2);
                    if (bodyField == null || (payload = bodyField.bytes) == null) {
                        payload = new byte[0];
                    }
                    variant = 4;
                } else {
                    port = 0;
                    variant = 5;
                }
                if (payload.length > 233) {
                    throw new MeshtasticException("MESHTASTIC_PAYLOAD_OVERSIZE");
                }
                ProtoField rxTimeField = findField(dataFields, 7, 5);
                long rxTimeRaw = readFixed32(rxTimeField != null ? rxTimeField.bytes : null);
                long channel = 0L;
                Long rxTime = rxTimeRaw != 0L ? Long.valueOf(rxTimeRaw) : null;
                ProtoField sourceField = findField(dataFields, 1, 5);
                long sourceNode = readFixed32(sourceField != null ? sourceField.bytes : null);
                ProtoField destinationField = findField(dataFields, 2, 5);
                long destinationNode = readFixed32(destinationField != null ? destinationField.bytes : null);
                ProtoField channelField = findField(dataFields, 3, 0);
                if (channelField != null) {
                    UnsignedValue channelValue = channelField.varint;
                    if (channelValue != null) {
                        channel = channelValue.value;
                    }
                }
                ProtoField idField = findField(dataFields, 6, 5);
                long packetId = readFixed32(idField != null ? idField.bytes : null);
                ProtoField snrField = findField(dataFields, 8, 5);
                byte[] snrBytes;
                if (snrField != null) {
                    snrBytes = snrField.bytes;
                } else {
                    snrBytes = null;
                }
                Double rxSnr;
                if (snrBytes != null) {
                    double snr = ByteBuffer.wrap(snrBytes).order(ByteOrder.LITTLE_ENDIAN).getFloat();
                    rxSnr = snr;
                    // NaN and infinite readings are dropped
                    if (!(Math.abs(snr) <= Double.MAX_VALUE)) {
                        rxSnr = null;
                    }
                } else {
                    rxSnr = null;
                }
                ProtoField rssiField = findField(dataFields, 12, 0);
                UnsignedValue rssiValue;
                if (rssiField != null) {
                    rssiValue = rssiField.varint;
                } else {
                    rssiValue = null;
                }
                Integer rxRssi = rssiValue != null ? Integer.valueOf((int) rssiValue.value) : null;
                ProtoField mqttField = findField(dataFields, 14, 0);
                UnsignedValue mqttValue;
                if (mqttField != null) {
                    mqttValue = mqttField.varint;
                } else {
                    mqttValue = null;
                }
                boolean viaMqtt = mqttValue != null && mqttValue.value == 1L;
                ProtoField transportField = findField(dataFields, 21, 0);
                if (transportField != null) {
                    UnsignedValue transportValue = transportField.varint;
                    if (transportValue != null) {
                        transport = (int) transportValue.value;
                    }
                }
                DecodedPacket data = new DecodedPacket(sourceNode, destinationNode, packetId, channel, variant, port,
                        payload, rxTime, rxRssi, rxSnr, viaMqtt, transport);
                return new PacketPayload(data);
            }
        }
        return OtherPayload.INSTANCE;
    }

    public static String packetFingerprint(DecodedPacket packet) throws IOException, NoSuchAlgorithmException {
        byte[] payloadHash = MessageDigest.getInstance("SHA-256").digest(packet.payload);
        byte[] contents = "meshtastic:v1\u0000".getBytes(kotlin.text.Charsets.UTF_8);
        // prefix, four 32-bit header values, one variant byte, 32-bit port, payload hash
        byte[] input = ByteBuffer.allocate(contents.length + 21 + payloadHash.length).order(ByteOrder.LITTLE_ENDIAN)
                .put(contents).putInt((int) packet.sourceNode).putInt((int) packet.destinationNode)
                .putInt((int) packet.packetId).putInt((int) packet.channel).put((byte) packet.variant)
                .putInt(packet.port).put(payloadHash).array();
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(input);
        return ArrayUtils.joinToString(digest, new ValueDispatcher(15));
    }

    public static ProtoField findField(ArrayList fields, int targetNum, int expectedWire) {
        int size = fields.size();
        int index = 0;
        Object element;
        do {
            if (index >= size) {
                element = null;
                break;
            }
            element = fields.get(index);
            index++;
        } while (((ProtoField) element).number != targetNum);
        ProtoField field = (ProtoField) element;
        if (field == null) {
            return null;
        }
        if (field.wireType != expectedWire) {
            throw new MeshtasticException("MESHTASTIC_WIRE_MISMATCH");
        }
        return field;
    }

    public static ArrayList parseFields(byte[] bytes, int maxLength) {
        if (bytes.length > maxLength) {
            throw new MeshtasticException("MESHTASTIC_FRAME_OVERSIZE");
        }
        ArrayList fields = new ArrayList<>();
        int offset = 0;
        while (offset < bytes.length) {
            if (fields.size() >= maxFields) {
                throw new MeshtasticException("MESHTASTIC_TOO_MANY_FIELDS");
            }
            VarintResult tag = readVarint(bytes, offset);
            int valueStart = tag.nextOffset;
            long key = tag.value;
            int fieldNumber = (int) (key >>> 3);
            int wireType = (int) (key & 7L);
            if (fieldNumber < 1) {
                throw new MeshtasticException("MESHTASTIC_FIELD_ZERO");
            }
            // wire types: 0 varint, 1 fixed64, 2 length-delimited, 5 fixed32
            if (wireType != 0) {
                if (wireType == 1) {
                    offset = valueStart + 8;
                    if (offset > bytes.length) {
                        throw new MeshtasticException("MESHTASTIC_TRUNCATED");
                    }
                    byte[] fixed64 = ArrayUtils.copyOfRange(bytes, valueStart, offset);
                    fields.add(new ProtoField(fieldNumber, wireType, null, fixed64, 4));
                    continue;
                }
                if (wireType != 2) {
                    if (wireType != 5) {
                        throw new MeshtasticException("MESHTASTIC_UNSUPPORTED_WIRE");
                    }
                    offset = valueStart + 4;
                    if (offset > bytes.length) {
                        throw new MeshtasticException("MESHTASTIC_TRUNCATED");
                    }
                    byte[] fixed32 = ArrayUtils.copyOfRange(bytes, valueStart, offset);
                    fields.add(new ProtoField(fieldNumber, wireType, null, fixed32, 4));
                    continue;
                }
                VarintResult length = readVarint(bytes, valueStart);
                long lengthValue = length.value;
                int dataStart = length.nextOffset;
                if (Long.compareUnsigned(lengthValue, maxLength) > 0) {
                    throw new MeshtasticException("MESHTASTIC_LENGTH_OVERSIZE");
                }
                offset = (int) lengthValue + dataStart;
                if (offset < dataStart || offset > bytes.length) {
                    throw new MeshtasticException("MESHTASTIC_TRUNCATED");
                }
                byte[] delimited = ArrayUtils.copyOfRange(bytes, dataStart, offset);
                fields.add(new ProtoField(fieldNumber, wireType, null, delimited, 4));
            } else {
                VarintResult varint = readVarint(bytes, valueStart);
                offset = varint.nextOffset;
                long varintValue = varint.value;
                UnsignedValue unsigned = new UnsignedValue(varintValue);
                fields.add(new ProtoField(fieldNumber, wireType, unsigned, null, 8));
            }
        }
        return fields;
    }

    public static long readFixed32(byte[] bytes) {
        if (bytes != null) {
            return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getInt() & 0xFFFFFFFFL;
        }
        return 0L;
    }

    public static NodeObservation buildNodeInfo(DecodedPacket envelope) throws IOException, NoSuchAlgorithmException {
        int variant = envelope.variant;
        int port = envelope.port;
        if (variant == 4 && SetsKt.setOf(new Integer[]{3, 4}).contains(port)) {
            long sourceNode = envelope.sourceNode;
            String digest;
            if (sourceNode == 0L) {
                digest = null;
            } else {
                byte[] prefix = "meshtastic-node:v1\u0000".getBytes(kotlin.text.Charsets.UTF_8);
                byte[] input = ByteBuffer.allocate(prefix.length + 4).order(ByteOrder.LITTLE_ENDIAN).put(prefix)
                        .putInt((int) sourceNode).array();
                byte[] hash = MessageDigest.getInstance("SHA-256").digest(input);
                digest = ArrayUtils.joinToString(hash, new ValueDispatcher(14));
            }
            if (digest != null) {
                ArrayList fields = parseFields(envelope.payload, 233);
                if (port == 4) {
                    ProtoField roleField = findField(fields, 7, 0);
                    if (roleField != null) {
                        UnsignedValue roleValue = roleField.varint;
                        if (roleValue != null) {
                            int roleNum = (int) roleValue.value;
                            String role;
                            if (roleNum != 2 && roleNum != 3) {
                                if (roleNum == 4) {
                                    role = "repeater";
                                } else if (roleNum != 11) {
                                    role = null;
                                } else {
                                    role = "router";
                                }
                            } else {
                                role = "router";
                            }
                            if (role != null) {
                                return new NodeObservation(4, digest, role, null);
                            }
                        }
                    }
                } else {
                    ProtoField latField = findField(fields, 1, 5);
                    byte[] latBytes;
                    if (latField != null) {
                        latBytes = latField.bytes;
                    } else {
                        latBytes = null;
                    }
                    Integer latE7;
                    if (latBytes != null) {
                        latE7 = ByteBuffer.wrap(latBytes).order(ByteOrder.LITTLE_ENDIAN).getInt();
                    } else {
                        latE7 = null;
                    }
                    if (latE7 != null) {
                        double lat = latE7.intValue() / 1E07;
                        ProtoField lngField = findField(fields, 2, 5);
                        byte[] lngBytes;
                        if (lngField != null) {
                            lngBytes = lngField.bytes;
                        } else {
                            lngBytes = null;
                        }
                        Integer lngE7;
                        if (lngBytes != null) {
                            lngE7 = ByteBuffer.wrap(lngBytes).order(ByteOrder.LITTLE_ENDIAN).getInt();
                        } else {
                            lngE7 = null;
                        }
                        if (lngE7 != null) {
                            double lng = lngE7.intValue() / 1E07;
                            if (Math.abs(lat) <= Double.MAX_VALUE && Math.abs(lng) <= Double.MAX_VALUE && -90.0 <= lat
                                    && lat <= 90.0 && -180.0 <= lng && lng <= 180.0 && (lat != 0.0 || lng != 0.0)) {
                                return new NodeObservation(2, digest, null,
                                        ((com.uber.h3core.H3Core) MeshPacketDecoder.h3Lazy.getValue()).latLngToCellAddress(lat, lng, 9));
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    public static VarintResult readVarint(byte[] bytes, int offset) {
        long result = 0L;
        int i = 0;
        while (i < 10) {
            if (offset >= bytes.length) {
                throw new MeshtasticException("MESHTASTIC_TRUNCATED");
            }
            int next = offset + 1;
            byte byteValue = bytes[offset];
            if (i == 9 && (byteValue & 0xff) > 1) {
                throw new MeshtasticException("MESHTASTIC_VARINT_OVERSIZE");
            }
            result |= (long) (byteValue & 0x7f) << i * 7;
            if ((byteValue & 0x80) == 0) {
                return new VarintResult(result, next);
            }
            i++;
            offset = next;
        }
        throw new MeshtasticException("MESHTASTIC_VARINT_OVERSIZE");
    }

    public static PacketVerdict classifyPacket(byte[] payloadBytes, Instant receivedInstant) throws IOException, NoSuchAlgorithmException {
        PacketVerdict value;
        try {
            PayloadResult parsed = MeshPacketDecoder.parsePayload(payloadBytes);
            if (!(parsed instanceof PacketPayload)) {
                return IgnoredPacket.INSTANCE;
            }
            DecodedPacket decoded = ((PacketPayload) parsed).packet;
            boolean viaMqtt = decoded.viaMqtt;
            Long rxTime = decoded.rxTime;
            Integer transport = decoded.transport;
            if (viaMqtt) {
                return new RejectedPacket("MESHTASTIC_VIA_MQTT");
            }
            if (transport == null) {
                return new RejectedPacket("MESHTASTIC_PROVENANCE_MISSING");
            }
            if (!transports.contains(transport)) {
                return new RejectedPacket("MESHTASTIC_TRANSPORT_" + transport);
            }
            if (rxTime != null && rxTime - receivedInstant.getEpochSecond() > 300L) {
                return new RejectedPacket("MESHTASTIC_TIME_FUTURE");
            }
            if (rxTime != null && rxTime - receivedInstant.getEpochSecond() < -21600L) {
                return new RejectedPacket("MESHTASTIC_TIME_STALE");
            }
            int port = decoded.port;
            String category;
            if (MeshPacketDecoder.conversationPorts.contains(Integer.valueOf(port))) {
                category = "conversation";
            } else if (MeshPacketDecoder.relayPorts.contains(Integer.valueOf(port))) {
                category = "relay";
            } else if (MeshPacketDecoder.presencePorts.contains(Integer.valueOf(port))) {
                category = "presence";
            } else {
                category = "other";
            }
            String fingerprint = MeshPacketDecoder.packetFingerprint(decoded);
            Integer rssi = decoded.rxRssi;
            int rssi2 = rssi != null ? rssi.intValue() : 0;
            Double snr = decoded.rxSnr;
            double safeSnr = snr != null ? snr.doubleValue() : 0.0;
            Object nodeResult;
            try {
                nodeResult = buildNodeInfo(decoded);
            } catch (Throwable error) {
                nodeResult = new Failure(error);
            }
            NodeObservation nodeInfo = (NodeObservation) (nodeResult instanceof Failure ? null : nodeResult);
            return new AcceptedPacket(category, fingerprint, rssi2, safeSnr, nodeInfo);
        } catch (MeshtasticException error) {
            value = new RejectedPacket(error.code);
        }
        return value;
    }
}
