/*
 * Builds a vertical column of preview images in code, one per IdContainer preview, and a tap on
 * row i starts Fullscreen with i as its animation extra.
 */
package com.weldalor.simulatorlaseranimation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Launcher: shows one preview per animation, and a tap opens Fullscreen with that animation.
 */
public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout previews = new LinearLayout(this);
		previews.setOrientation(LinearLayout.VERTICAL);
		for (int i = 0; i < IdContainer.getPreviewSize(); i++) {
			// A final copy, so each click listener keeps its own row index rather than the loop
			// variable.
			final int pos = i;
			ImageView preview = new ImageView(this);
			preview.setImageResource(IdContainer.getPreviewDrawable(pos));
			preview.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(MainActivity.this, Fullscreen.class)
							.putExtra(Fullscreen.ANIMATION_INTENT, pos));
				}
			});
			previews.addView(preview);
		}
		setContentView(previews);
	}
}
