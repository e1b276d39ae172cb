/*
 * Implements a single ObjectFunction whose invoke method runs one of many unrelated conversions,
 * chosen by the kind number fixed at construction. The branches include tag comparisons,
 * byte-to-hex formatting and URL query-pair encoding. Others read Context and client settings out
 * of a ValueScope, notify registered listeners, or rebuild PatrolUiState, part groups and named
 * lists from encoded list slots. Each branch casts the argument to the type it expects, so a
 * caller must pair a kind with the matching argument type. Any Throwable raised inside a branch
 * leaves invoke unchanged through sneakyThrow.
 */
package unnamed;

import android.content.Context;

import kotlin.Unit;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Single function object whose behaviour is selected by {@code kind}.
 */
public final class ValueDispatcher implements ObjectFunction {
    /**
     * Selects the switch branch in invoke. Values 0 to 28 have their own case, and every other
     * value, including negatives, falls to the default NamedList decoder.
     */
    public final int kind;

    /**
     * The owner argument is not read, so instances built this way always use kind 26.
     */
    public ValueDispatcher(Owner owner) {
        kind = 26;
    }

    public ValueDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        // The try wraps every branch so that checked exceptions, such as the one URLEncoder.encode
        // declares for an unknown charset name, pass out of invoke without being declared.
        try {
            switch (this.kind) {
                case 0: {
                    TaggedValue item = (TaggedValue) obj;
                    // Calling getClass forces a NullPointerException on a null item before the tag
                    // is read. Cases 0 and 1 are identical and return true exactly when the tag
                    // equals ProtocolHandler.MATCH_TAG.
                    item.getClass();
                    return Boolean.valueOf(item.tag.equals(ProtocolHandler.MATCH_TAG));
                }
                case 1: {
                    TaggedValue item2 = (TaggedValue) obj;
                    item2.getClass();
                    return Boolean.valueOf(item2.tag.equals(ProtocolHandler.MATCH_TAG));
                }
                case 2: {
                    ((Task) obj).run();
                    // The task runs synchronously on the calling thread before Unit is returned.
                    return Unit.INSTANCE;
                }
                case 3: {
                    Signal signal = (Signal) obj;
                    // Only the cast takes effect, so an argument of the wrong type fails with
                    // ClassCastException and nothing else happens.
                    return Unit.INSTANCE;
                }
                case 4: {
                    ValueScope valueScope = (ValueScope) obj;
                    ValueKey contextKey = ContextKeys.CONTEXT;
                    valueScope.getClass();
                    // The scope must hold a Context under this key, because a null result fails at
                    // getPackageManager.
                    Context context = (Context) ScopedValues.read(valueScope, contextKey);
                    // TV devices report the leanback feature
                    if (context.getPackageManager().hasSystemFeature("android.software.leanback")) {
                        return TvLayout.INSTANCE;
                    }
                    LayoutKind.Companion.getClass();
                    return MobileLayout.INSTANCE;
                }
                case 5: {
                    Subjects.update((Subject) obj, 0);
                    return Unit.INSTANCE;
                }
                case 6: {
                    Subject subject = (Subject) obj;
                    return Unit.INSTANCE;
                }
                case 7: {
                    ((Holder) obj).getClass();
                    throw new ClassCastException();
                }
                case 8: {
                    ((Holder) obj).getClass();
                    throw new ClassCastException();
                }
                case 9: {
                    Node node = (Node) obj;
                    // Returns the node as a ContainerNode only when it is one and null otherwise,
                    // so callers can use the result both as a filter and as a cast.
                    return node instanceof ContainerNode ? (ContainerNode) node : null;
                }
                case 10: {
                    Signal signal2 = (Signal) obj;
                    return Unit.INSTANCE;
                }
                case 11: {
                    // Listeners are called while LOCK is held, so other code synchronizing on LOCK
                    // cannot change the registry during the loop. The size is read once before
                    // iterating.
                    synchronized (Listeners.LOCK) {
                        List<ObjectFunction> list = Listeners.registered;
                        int size = list.size();
                        int i = 0;
                        while (i < size) {
                            ObjectFunction listener = list.get(i);
                            i++;
                            listener.apply(obj);
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 12: {
                    Signal signal3 = (Signal) obj;
                    return Unit.INSTANCE;
                }
                case 13: {
                    // Masking with 0xFF maps the signed byte into 0..255 before it is formatted as
                    // two lowercase hex digits: byte -1 gives 255 and "ff", and byte 10 gives
                    // "0a". Cases 13 to 15 are identical.
                    return String.format("%02x", Arrays.copyOf(new Object[]{Integer.valueOf(((Byte) obj).byteValue() & 0xFF)}, 1));
                }
                case 14: {
                    return String.format("%02x", Arrays.copyOf(new Object[]{Integer.valueOf(((Byte) obj).byteValue() & 0xFF)}, 1));
                }
                case 15: {
                    return String.format("%02x", Arrays.copyOf(new Object[]{Integer.valueOf(((Byte) obj).byteValue() & 0xFF)}, 1));
                }
                case 16: {
                    Interval interval = (Interval) obj;
                    // For start 3 and end 7, the builder holds "[3, " before the end value and the
                    // closing ')' are handed to appendAndClose.
                    StringBuilder sb = new StringBuilder("[");
                    sb.append(interval.start);
                    sb.append(", ");
                    return StringAppends.appendAndClose(sb, interval.end, ')');
                }
                case 17: {
                    ((Subject) obj).getClass();
                    return Unit.INSTANCE;
                }
                case 18: {
                    ((Subject) obj).getClass();
                    return Unit.INSTANCE;
                }
                case 19: {
                    HandleOwner owner = (HandleOwner) obj;
                    Handle handle = owner.handle;
                    // The owner may hold no handle. In that case nothing is released, and the
                    // owner's field is never cleared here.
                    if (handle != null) {
                        handle.release();
                    }
                    return Unit.INSTANCE;
                }
                case 20: {
                    ((Long) obj).getClass();
                    return Unit.INSTANCE;
                }
                case 21: {
                    Map.Entry entry = (Map.Entry) obj;
                    // Key and value are encoded separately in the default charset and joined by
                    // "=", so the entry ("a b", "c&d") becomes "a+b=c%26d". Both must be Strings
                    // or the casts fail. Case 22 is identical.
                    return URLEncoder.encode((String) entry.getKey(), TextEncoding.DEFAULT_CHARSET.name()) + "=" + URLEncoder.encode((String) entry.getValue(), TextEncoding.DEFAULT_CHARSET.name());
                }
                case 22: {
                    Map.Entry entry2 = (Map.Entry) obj;
                    return URLEncoder.encode((String) entry2.getKey(), TextEncoding.DEFAULT_CHARSET.name()) + "=" + URLEncoder.encode((String) entry2.getValue(), TextEncoding.DEFAULT_CHARSET.name());
                }
                case 23: {
                    ValueScope valueScope2 = (ValueScope) obj;
                    int mode = ClientDefaults.MODE;
                    ValueKey contextKey2 = ContextKeys.CONTEXT;
                    valueScope2.getClass();
                    Context context2 = (Context) ScopedValues.read(valueScope2, contextKey2);
                    Scope clientScope = (Scope) ScopedValues.read(valueScope2, ScopeKeys.SCOPE);
                    ClientSettings settings = (ClientSettings) ScopedValues.read(valueScope2, ClientSettingsKeys.SETTINGS);
                    // Returns null when the scope holds no ClientSettings. Otherwise the client
                    // gets the scope's Context and Scope plus the settings' primary and secondary
                    // values.
                    if (settings != null) {
                        return new ScopedClient(context2, clientScope, settings.primary, settings.secondary);
                    }
                    return null;
                }
                case 24: {
                    PatrolUiState patrolUiState = (PatrolUiState) obj;
                    // Copies the state, passing the current wall-clock time in milliseconds at the
                    // timestamp position. The trailing -1, -17 and 127 are copy$default arguments
                    // and are the same as in case 25.
                    return PatrolUiState.copy$default(patrolUiState, null, false, null, false, 0, 0, 0, 0, 0, 0, null, 0, 0, 0, 0.0d, 0, 0, 0, 0, 0.0d, 0, 0, 0.0d, 0, 0, 0, 0, null, false, 0, 0, 0, null, null, false, System.currentTimeMillis(), false, null, 0, 0, 0, 0, 0, null, null, null, null, null, null, null, null, false, 0, null, null, false, false, 0, 0.0d, null, 0.0d, null, 0, 0, 0, null, null, 0, 0.0d, -1, -17, 127);
                }
                case 25: {
                    PatrolUiState patrolUiState2 = (PatrolUiState) obj;
                    // Same copy as case 24, except the timestamp position gets 0L instead of the
                    // current time.
                    return PatrolUiState.copy$default(patrolUiState2, null, false, null, false, 0, 0, 0, 0, 0, 0, null, 0, 0, 0, 0.0d, 0, 0, 0, 0, 0.0d, 0, 0, 0.0d, 0, 0, 0, 0, null, false, 0, 0, 0, null, null, false, 0L, false, null, 0, 0, 0, 0, 0, null, null, null, null, null, null, null, null, false, 0, null, null, false, false, 0, 0.0d, null, 0.0d, null, 0, 0, 0, null, null, 0, 0.0d, -1, -17, 127);
                }
                case 26: {
                    obj.getClass();
                    // The getClass call throws NullPointerException on null, and every non-null
                    // argument reaches this ClassCastException, so this kind never returns a
                    // value.
                    throw new ClassCastException();
                }
                case 27: {
                    // Identity: the argument is returned unchanged, including null.
                    return obj;
                }
                case 28: {
                    obj.getClass();
                    // The list must hold at least four slots, or get throws
                    // IndexOutOfBoundsException. Each slot is decoded independently with the
                    // element codec, and slot order maps directly to the four PartGroup positions.
                    List list2 = (List) obj;
                    // each slot holds an encoded part, or false/null when absent
                    Object encoded0 = list2.get(0);
                    ObjectFunction decoder = (ObjectFunction) Codecs.ELEMENT.decoder;
                    Part part0 = CoroutineLauncher.isEqual(encoded0, Boolean.FALSE) || encoded0 == null ? null : (Part) decoder.apply(encoded0);
                    Object encoded1 = list2.get(1);
                    Part part1 = CoroutineLauncher.isEqual(encoded1, Boolean.FALSE) || encoded1 == null ? null : (Part) decoder.apply(encoded1);
                    Object encoded2 = list2.get(2);
                    Part part2 = CoroutineLauncher.isEqual(encoded2, Boolean.FALSE) || encoded2 == null ? null : (Part) decoder.apply(encoded2);
                    Object encoded3 = list2.get(3);
                    Part part3 = CoroutineLauncher.isEqual(encoded3, Boolean.FALSE) || encoded3 == null ? null : (Part) decoder.apply(encoded3);
                    return new PartGroup(part0, part1, part2, part3);
                }
                default: {
                    obj.getClass();
                    List list3 = (List) obj;
                    // Slot 0 holds the name and slot 1 the encoded items. The items decode to null
                    // when stored as false or null, and the name is null-checked only after the
                    // items are decoded.
                    Object encodedItems = list3.get(1);
                    Codec listCodec = Codecs.LIST;
                    List items = CoroutineLauncher.isEqual(encodedItems, Boolean.FALSE) || encodedItems == null ? null : (List) ((ObjectFunction) listCodec.decoder).apply(encodedItems);
                    Object name = list3.get(0);
                    name.getClass();
                    return new NamedList(items, (String) name);
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns. The throw keyword here only lets the branch count as
            // ending abruptly.
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows a checked exception without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable, checked or not, is
        // thrown as is.
        throw (T) thrown;
    }
}
