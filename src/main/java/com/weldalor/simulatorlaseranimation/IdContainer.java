/*
 * Holds parallel static tables of raw and drawable resource ids indexed by animation position 0 to
 * 3: sound, preview image, frame list and animation resource. Each getter switches on the position
 * and returns the entry, or a fallback when the position is out of range: null for frames,
 * ERROR_CODE for the animation, -1 for preview and sound. The four tables must keep the same
 * order, and the getters list cases 0 to 3 by hand, so a fifth entry also needs a new case.
 */
package com.weldalor.simulatorlaseranimation;

public class IdContainer {
	public static final int ERROR_CODE = -999;

	/**
	 * Every position currently maps to the same laser sound.
	 */
	public static final int audioPaths[] = {

		R.raw.laser,
		R.raw.laser,
		R.raw.laser,
		R.raw.laser,

	};
	//int ids of resources, with default image for each animation:
	public static final int previewArr[] = {		
		R.drawable.preview_blue,
		R.drawable.preview_green,
		R.drawable.preview_red,
		R.drawable.preview_color

	};

	/**
	 * One row of seven frame ids per position, in play order.
	 */
	public static final int[][] animArr = {
		//BLUE
		{
			R.drawable.laser_blue00,
			R.drawable.laser_blue01,
			R.drawable.laser_blue02,
			R.drawable.laser_blue03,
			R.drawable.laser_blue04,

			R.drawable.laser_blue05,
			R.drawable.laser_blue06

		},
		{
			R.drawable.laser_green00,
			R.drawable.laser_green01,
			R.drawable.laser_green02,
			R.drawable.laser_green03,
			R.drawable.laser_green04,

			R.drawable.laser_green05,
			R.drawable.laser_green06
		},
		{
			R.drawable.laser_red00,
			R.drawable.laser_red01,
			R.drawable.laser_red02,
			R.drawable.laser_red03,
			R.drawable.laser_red04,
			R.drawable.laser_red05,
			R.drawable.laser_red06
		},
		{
			R.drawable.laser_color00,
			R.drawable.laser_color01,
			R.drawable.laser_color02,
			R.drawable.laser_color03,
			R.drawable.laser_color04,
			R.drawable.laser_color05,
			R.drawable.laser_color06
		}

	};
	public static final int animIds[] = {
		R.anim.laser_blue,
		R.anim.laser_green,
		R.anim.laser_red,
		R.anim.laser_color	

	};
	public static final int getPreviewSize() {
		return previewArr.length;
	}
	/**
	 * For example getAnimArr(2) returns the red row and getAnimArr(4) returns null; the row is the
	 * table's own array, not a copy.
	 */
	public static int[] getAnimArr(int pos) {
		int arr[] = {};
		switch (pos) {

		case 0:
			arr = animArr[0];
			break;
		case 1:
			arr = animArr[1];
			break;
		case 2:
			arr = animArr[2];
			break;
		case 3:
			arr = animArr[3];
			break;

		default:
			arr = null;
		}

		return arr;
	}
	public static final int getAnimation(int pos) {
		int res = ERROR_CODE;
		switch (pos) {
		case 0:
			res = animIds[pos];
			break;
		case 1:
			res = animIds[pos];
			break;
		case 2:
			res = animIds[pos];
			break;
		case 3:
			res = animIds[pos];
			break;

		default:
			break;
		}

		return res;
	}

	public static final int getPreviewDrawable(int pos) {
		int res = -1;
		switch (pos) {
		case 0:
			res = previewArr[pos];
			break;
		case 1:
			res = previewArr[pos];
			break;
		case 2:
			res = previewArr[pos];
			break;
		case 3:
			res = previewArr[pos];
			break;

		default:
			break;
		}
		return res;
	}

	/**
	 * Fullscreen's default extra of -200 lands in the default case and gets -1.
	 */
	public static final int getAudioPath(int pos) {
		int res = -1;
		switch (pos) {
		case 0:
			res = audioPaths[pos];
			break;
		case 1:
			res = audioPaths[pos];
			break;
		case 2:
			res = audioPaths[pos];
			break;
		case 3:
			res = audioPaths[pos];
			break;
		default:
			break;
		}

		return res;
	}
}
