/*
 * Runs a looping frame animation on an ImageView by posting a Runnable to the view. Frame 0 shows
 * on construction, each run() shows the next frame and reposts itself, and stop() removes the
 * pending post. Frame ids come from IdContainer.getAnimArr through the one shared instance.
 */
package com.weldalor.simulatorlaseranimation;

import android.widget.ImageView;

/**
 * Makes frame sequences that play a colour's frames (IdContainer.getAnimArr) on an ImageView.
 */
public class AnimationsContainer {
	private static final int FRAME_DURATION = 100;
	private static final AnimationsContainer instance = new AnimationsContainer();

	public static AnimationsContainer getInstance() {
		return instance;
	}

	/**
	 * Shows the first frame at once. Outside 0..3 there are no frames, and it returns null.
	 */
	public FramesSequenceAnimation createSplashAnim(ImageView imageView, int pos) {
		int[] frames = IdContainer.getAnimArr(pos);
		return frames == null ? null : new FramesSequenceAnimation(imageView, frames);
	}

	/**
	 * Plays the frames one after another in a loop from start() until stop().
	 */
	public class FramesSequenceAnimation implements Runnable {
		private final ImageView imageView;
		private final int[] frames;
		private int index = 0;
		private OnAnimationStoppedListener onAnimationStoppedListener;

		FramesSequenceAnimation(ImageView imageView, int[] frames) {
			this.imageView = imageView;
			this.frames = frames;
			imageView.setImageResource(frames[0]);
		}

		public void setOnAnimationStoppedListener(OnAnimationStoppedListener listener) {
			onAnimationStoppedListener = listener;
		}

		public void start() {
			// Dropping any pending post first keeps a second start() from running two loops at
			// once, which would double the frame rate.
			imageView.removeCallbacks(this);
			imageView.postDelayed(this, FRAME_DURATION);
		}

		public void stop() {
			imageView.removeCallbacks(this);
			if (onAnimationStoppedListener != null) {
				onAnimationStoppedListener.AnimationStopped();
			}
		}

		@Override
		public void run() {
			// Wraps after the last frame: with 7 frames, index 6 gives (6+1)%7 = 0. start() never
			// resets index, so a restart resumes from the frame where the loop stopped.
			index = (index + 1) % frames.length;
			imageView.setImageResource(frames[index]);
			imageView.postDelayed(this, FRAME_DURATION);
		}
	}
}
