/*
 * Runnable that runs one of four actions, chosen by an integer opcode, on two untyped arguments.
 * Each case casts the arguments to the types that action expects. A wrong pairing fails with
 * ClassCastException only when run() executes, not at construction.
 */
package unnamed;

import android.util.LongSparseArray;

import org.canadaverse.meshgangs.MainActivity;

public final class DispatchTask implements Runnable {

	public final int opcode;
	public final Object firstArg;
	public final Object secondArg;

	public DispatchTask(int opcode, Object firstArg, Object secondArg) {
		this.opcode = opcode;
		this.firstArg = firstArg;
		this.secondArg = secondArg;
	}

	@Override
	public final void run() {
		int opcode = this.opcode;
		Object secondArg = this.secondArg;
		Object firstArg = this.firstArg;
		switch (opcode) {
			case 0:
				SparseArrayDispatcher.dispatch((DispatchState) firstArg, (LongSparseArray) secondArg);
				return;

			case 1: {
				MainActivity activity = (MainActivity) firstArg;
				ActivityEvent event = (ActivityEvent) secondArg;
				activity.actionQueue.submit(new ActivityRunnable(event, activity));
				return;
			}

			case 2:
				((UpdateSource) firstArg).resumeOn((HandlerDispatcher) secondArg);
				return;

			// Every opcode other than 0, 1 and 2 lands here, negative values included. A finished
			// task keeps its current callback, and attach is not called on it.
			default: {
				PendingTask pending = (PendingTask) firstArg;
				TaskCallback callback = (TaskCallback) secondArg;
				if (!pending.finished) {
					pending.callback = callback;
					callback.attach(pending);
				}
				return;
			}
		}
	}
}
