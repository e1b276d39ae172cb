/*
 * Holds listeners for a source object, in one of two modes set by the constructor used. An
 * IdleSource gives mode 0 and starts disabled, and an ActiveSource gives mode 1 and starts
 * enabled.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerSet {

	public int mode;
	public Object source;
	public final ArrayList pending;
	public boolean enabled;
	/**
	 * CopyOnWriteArrayList lets iteration run over a snapshot while listeners are added or
	 * removed.
	 */
	public final CopyOnWriteArrayList listeners;

	public ListenerSet(boolean enabled) {
		pending = new ArrayList();
		this.enabled = enabled;
		listeners = new CopyOnWriteArrayList();
	}

	private final void drain() {

	}

	private final void remove(Listener listener) {

	}

	private final void add(Listener listener) {

	}

	public final void stop() {

	}

	public final void attach(Listener listener) {

	}

	public final void detach(Listener listener) {

	}

	public ListenerSet(IdleSource source) {
		// The boolean constructor must run first, because it creates both lists.
		this(false);
		mode = 0;
		this.source = source;
	}

	public ListenerSet(ActiveSource source) {
		this(true);
		mode = 1;
		this.source = source;
	}
}
