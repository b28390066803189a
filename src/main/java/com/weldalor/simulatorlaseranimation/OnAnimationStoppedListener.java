/*
 * Declares a callback with one method for reporting that an animation stopped.
 */
package com.weldalor.simulatorlaseranimation;

public interface OnAnimationStoppedListener {
	public void AnimationStopped();
}
