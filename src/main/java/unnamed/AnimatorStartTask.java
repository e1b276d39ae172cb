/*
 * Runnable that first reports an animation start for a view, its layout state and its strategy,
 * then starts the animator. The call order matters: dispatchStart runs before animator.start(), so
 * its work is done before the animator begins.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class AnimatorStartTask implements Runnable {

	public final View view;
	public final LayoutState state;
	public final Strategy viewPolicy;
	public final ValueAnimator animator;

	public AnimatorStartTask(View view, LayoutState state, Strategy viewPolicy, ValueAnimator animator) {
		this.view = view;
		this.state = state;
		this.viewPolicy = viewPolicy;
		this.animator = animator;
	}

	@Override
	public final void run() {
		ViewAnimations.dispatchStart(view, state, viewPolicy);
		animator.start();
	}
}
