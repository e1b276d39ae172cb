/*
 * Choreographer frame callback that runs a delayed action with the frame time and hands whatever
 * it returns to the owner's complete().
 */
package unnamed;

import android.view.Choreographer;

public final class FrameCallbackTask implements Choreographer.FrameCallback {

	public final UpdateSource owner;
	public final DelayedAction action;

	public FrameCallbackTask(UpdateSource owner, FrameScheduler scheduler, DelayedAction action) {
		this.owner = owner;
		this.action = action;
	}

	@Override
	public final void doFrame(long frameTimeNanos) {
		Object result;
		try {
			result = action.invoke(frameTimeNanos);
		} catch (Throwable e) {
			result = new Failure(e);
		}
		owner.complete(result);
	}
}
