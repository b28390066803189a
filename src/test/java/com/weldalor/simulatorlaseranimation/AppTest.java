/*
 * Drives the app under Robolectric much as a user would. Activities go through their lifecycle,
 * taps are sent as touch events, and time moves by idling the main looper, so the 100 ms frame
 * posts run as they would on a device. The ad classes here record pause, resume and destroy in
 * public flags and never load an interstitial, and the close and error tests rely on that.
 */
package com.weldalor.simulatorlaseranimation;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.google.android.gms.ads.AdView;
import java.lang.reflect.Method;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	/**
	 * Resource name parts in IdContainer row order; row 3 uses the name color.
	 */
	private static final String[] COLOURS = {"blue", "green", "red", "color"};

	@Before
	public void knowTheClip() {
		// ShadowMediaPlayer only accepts data sources it has media info for. This registers the
		// laser clip as 300 ms long with no preparation delay, so Fullscreen can play it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
				+ RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.laser),
				new ShadowMediaPlayer.MediaInfo(300, 0));
	}

	private static ActivityController<Fullscreen> open(Intent intent) {
		// setup() takes the activity through create, start and resume and makes it visible, so its
		// views are laid out before a test touches them.
		return Robolectric.buildActivity(Fullscreen.class, intent).setup();
	}

	private static ActivityController<Fullscreen> open(int pos) {
		return open(new Intent(RuntimeEnvironment.getApplication(), Fullscreen.class)
				.putExtra(Fullscreen.ANIMATION_INTENT, pos));
	}

	/** A touch on the middle of the image, sent through the window as a finger's is. */
	private static void touch(Activity activity, int action) {
		View image = activity.findViewById(R.id.imgLogo);
		int[] at = new int[2];
		// The centre is taken in window coordinates because dispatchTouchEvent hit-tests from the
		// root view, and view-local coordinates would miss once the image is offset.
		image.getLocationInWindow(at);
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
				at[0] + image.getWidth() / 2f, at[1] + image.getHeight() / 2f, 0));
	}

	private static int frame(Activity activity) {
		return shadowOf(((ImageView) activity.findViewById(R.id.imgLogo)).getDrawable()).getCreatedFromResId();
	}

	private static void wait(int millis) {
		// Advances the main looper's clock and runs every post due by then. For example, wait(700)
		// runs seven 100 ms frame steps.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private static AdView banner(Activity activity) {
		ViewGroup rel = activity.findViewById(R.id.full_rel);
		// Relies on the banner being the last child of full_rel; any view added after it would
		// make this cast fail.
		return (AdView) rel.getChildAt(rel.getChildCount() - 1);
	}

	@Test
	public void launcherOpensTappedAnimation() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The launcher is found from the manifest's launch intent rather than by naming
		// MainActivity.
		Activity launcher = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class), launch).setup().get();
		ViewGroup previews = (ViewGroup) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(4, previews.getChildCount());
		for (int i = 0; i < 4; i++) {
			assertEquals(IdContainer.previewArr[i],
					shadowOf(((ImageView) previews.getChildAt(i)).getDrawable()).getCreatedFromResId());
		}
		previews.getChildAt(2).performClick();
		Intent started = shadowOf(launcher).getNextStartedActivity();
		assertEquals(2, started.getIntExtra(Fullscreen.ANIMATION_INTENT, -1));
		Fullscreen player = open(started).get();
		touch(player, MotionEvent.ACTION_DOWN);
		wait(100);
		// One 100 ms step after the press moves red from frame 00 to frame 01.
		assertEquals(R.drawable.laser_red01, frame(player));
	}

	@Test
	public void playerShowsFirstFrameAndBanner() {
		for (int i = 0; i < 4; i++) {
			Fullscreen player = open(i).get();
			assertEquals(IdContainer.getAnimArr(i)[0], frame(player));
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner(player).getLayoutParams();
			// A RelativeLayout rule that is set holds a non-zero value, so this checks that the
			// banner is pinned to the bottom.
			assertNotEquals(0, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		}
	}

	@Test
	public void holdingPlaysFramesAndSoundInALoopAndReleaseStopsBoth() {
		Fullscreen player = open(1).get();
		touch(player, MotionEvent.ACTION_DOWN);
		MediaPlayer first = player.mp;
		assertTrue(first.isPlaying() && first.isLooping());
		wait(100);
		assertEquals(R.drawable.laser_green01, frame(player));
		// 100 + 600 ms is seven steps, and with seven frames 7 % 7 brings the loop back to frame
		// 00.
		wait(600);
		assertEquals(R.drawable.laser_green00, frame(player));
		// A second press releases the first player, which the shadow reports as END.
		touch(player, MotionEvent.ACTION_DOWN);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		touch(player, MotionEvent.ACTION_UP);
		assertNull(player.mp);
		int stoppedAt = frame(player);
		// The frame stays put after release because stop removed the pending post.
		wait(1000);
		assertEquals(stoppedAt, frame(player));
	}

	@Test
	public void closeStopsAllAndFinishes() {
		Fullscreen player = open(0).get();
		touch(player, MotionEvent.ACTION_DOWN);
		MediaPlayer sound = player.mp;
		player.findViewById(R.id.imgButton).performClick();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
		assertTrue(banner(player).destroyed);
		// InterstitialAd.isLoaded always returns false here, so closing takes the not-ready path
		// and logs it.
		assertTrue(ShadowLog.getLogsForTag("TAG").stream()
				.anyMatch(log -> log.msg.equals("Interstitial ad was not ready to be shown.")));
		assertTrue(player.isFinishing());
		int stoppedAt = frame(player);
		wait(1000);
		assertEquals(stoppedAt, frame(player));
	}

	@Test
	public void failedInterstitialIsReportedWithItsReason() throws Exception {
		Fullscreen player = open(3).get();
		// InterstitialAd.loadAd reports ERROR_CODE_NETWORK_ERROR at once, so the toast and the log
		// entry already exist after setup.
		assertEquals("onAdFailedToLoad (Network Error)", ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowLog.getLogsForTag("TAG").stream()
				.anyMatch(log -> log.msg.equals("onAdFailedToLoad (Network Error)")));
		// getErrorReason is private, so it is reached by reflection. Codes 0 to 3 map to the
		// AdRequest constants, and any other code, here 4, gives an empty string.
		Method reason = Fullscreen.class.getDeclaredMethod("getErrorReason", int.class);
		reason.setAccessible(true);
		String[] expected = {"Internal error", "Invalid request", "Network Error", "No fill", ""};
		for (int code = 0; code < expected.length; code++) {
			assertEquals(expected[code], reason.invoke(player, code));
		}
	}

	@Test
	public void bannerFollowsPauseAndResume() {
		ActivityController<Fullscreen> controller = open(0);
		AdView banner = banner(controller.get());
		controller.pause();
		assertTrue(banner.paused);
		controller.resume();
		assertFalse(banner.paused);
	}

	@Test
	public void sequenceSignalsStop() {
		Fullscreen player = open(2).get();
		// A one-element array lets the lambda set a flag, since captured locals must be
		// effectively final.
		boolean[] heard = {false};
		AnimationsContainer.FramesSequenceAnimation sequence = AnimationsContainer.getInstance()
				.createSplashAnim((ImageView) player.findViewById(R.id.imgLogo), 2);
		sequence.setOnAnimationStoppedListener(() -> heard[0] = true);
		sequence.start();
		sequence.stop();
		assertTrue(heard[0]);
	}

	@Test
	public void lookupsGiveAlignedRowsAndDefaults() {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		for (int i = 0; i < 4; i++) {
			assertEquals("preview_" + COLOURS[i], res.getResourceEntryName(IdContainer.getPreviewDrawable(i)));
			assertEquals(R.raw.laser, IdContainer.getAudioPath(i));
			for (int k = 0; k < 7; k++) {
				// Each row holds seven frames, named laser_<colour>00 to 06 in order.
				assertEquals("laser_" + COLOURS[i] + "0" + k, res.getResourceEntryName(IdContainer.getAnimArr(i)[k]));
			}
			AnimationDrawable animation = (AnimationDrawable) res.getDrawable(IdContainer.getAnimation(i), null);
			assertEquals("laser_" + COLOURS[i], res.getResourceEntryName(IdContainer.getAnimation(i)));
			assertEquals(7, animation.getNumberOfFrames());
		}
		assertNull(IdContainer.getAnimArr(4));
		assertEquals(IdContainer.ERROR_CODE, IdContainer.getAnimation(-200));
		assertEquals(-1, IdContainer.getPreviewDrawable(4));
		assertEquals(-1, IdContainer.getAudioPath(-200));
	}

	@Test
	public void noExtraOpensWithNoFramesAndCloses() {
		Fullscreen player = open(new Intent(RuntimeEnvironment.getApplication(), Fullscreen.class)).get();
		// Without the extra no frame is set, yet the close button must still finish the activity.
		assertNull(((ImageView) player.findViewById(R.id.imgLogo)).getDrawable());
		player.findViewById(R.id.imgButton).performClick();
		assertTrue(player.isFinishing());
	}
}
