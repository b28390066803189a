/*
 * Shows a full-screen laser animation picked by an int intent extra, playing a looped sound and
 * advancing frames only while the image is held down. The extra indexes IdContainer for the sound,
 * and AnimationsContainer builds the frame sequence on the image view. The close button stops
 * sound and frames, destroys the banner, shows the interstitial if it has loaded, then goes back.
 * Both ads are requested in onCreate, and the banner pauses and resumes with the activity. The
 * field mp is shared by the touch listener, playMusic, stopPlaying and onDestroy, and is released
 * before it is replaced or dropped.
 */
package com.weldalor.simulatorlaseranimation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Fullscreen extends Activity {
	//Admob
	private static final String AD_UNIT_BANNER = "ca-app-pub-0000000000000000/0000000000";
	/**
	 * Unit id for the interstitial; AD_UNIT_BANNER is used for the bottom banner.
	 */
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/1111111111";
	private AdView adView = null;

	//on touch variables
	long down = 0;
	long before = 0;
	long after = 0;
	/**
	 * Current player, or null when nothing is held; playMusic replaces it and stopPlaying releases
	 * it.
	 */
	MediaPlayer mp = null;
	
	//on touch threshold
	private final int TOUCH_DIFFERENCE = 250;
	

	private InterstitialAd interstitialAd;
	
	//animation
	static final String ANIMATION_INTENT = "simulator laser animation";
	/**
	 * Returned when the extra is missing; it lies outside 0..3, so getAudioPath falls back to -1.
	 */
	private static final int defValue = -200;
	private int intentCode;
	int songPath = 0;
	Context context = null;
	private ImageView imageView = null;
	private ImageButton imageButton = null;
	AnimationsContainer anim;
	private int DEF_DURATION = 300;
	private AnimationsContainer.FramesSequenceAnimation animationSeq;
	private static final String TAG = "TAG";


	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);


		// The extra selects an animation position, 0 to 3 in IdContainer.
		intentCode = getIntent().getIntExtra(ANIMATION_INTENT, defValue);

		context = getApplicationContext();
		songPath = IdContainer.getAudioPath(intentCode);

		setContentView(R.layout.activity_fullscreen);
		
		imageButton = findViewById(R.id.imgButton);
		imageView = findViewById(R.id.imgLogo);

		anim = AnimationsContainer.getInstance();

		// The returned sequence is shared by the touch listener, the close button, the completion
		// listener and onDestroy.
		animationSeq = anim.createSplashAnim(imageView, intentCode);
		
		imageButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//here we stop audio and animation.
				if (mp != null) {
					mp.stop();
					mp.release();
					mp = null;
				}

				if (animationSeq != null) {
					animationSeq.stop();
				}

				if (adView != null) {
					adView.destroy();

				}

				// Shows the ad only if it has loaded; otherwise it only logs.
				showInterstitial(null);
				onBackPressed();
			}
		});
		// A press builds a new player, so the sound restarts from the beginning each time;
		// returning true consumes ACTION_DOWN so the matching ACTION_UP reaches this listener.
		imageView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					down = System.currentTimeMillis();
					playMusic(true, true);
					animationSeq.start();
					break;

				case MotionEvent.ACTION_UP:
					animationSeq.stop();
					stopPlaying();
					break;

				}
				return true;
			}
		});
        
        //AdMob
    	// Create an ad.
    	interstitialAd = new InterstitialAd(this);
    	interstitialAd.setAdUnitId(AD_UNIT_ID);

    	// Set the AdListener.
    	interstitialAd.setAdListener(new AdListener() {
    		// Nothing is done on load; showInterstitial checks isLoaded instead.
    		@Override
    		public void onAdLoaded() {
    		}

    		@Override
    		public void onAdFailedToLoad(int errorCode) {
    			String message = String.format("onAdFailedToLoad (%s)",
    					getErrorReason(errorCode));
    			Log.d(TAG, message);
    			Toast.makeText(Fullscreen.this, message, Toast.LENGTH_SHORT).show();               
    		}
    	});   

    	// Requested once here; it is shown only from the close button.
    	loadInterstitial(null);

    	//ADMOB

    	setAdMob();
	}
	
	/**
	 * The view parameter is not read.
	 */
	public void loadInterstitial(View view) {
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}
	public void showInterstitial(View view) {
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			Log.d(TAG, "Interstitial ad was not ready to be shown.");
		}
	}
	/**
	 * Only four AdRequest codes get text; any other code yields an empty string, giving
	 * "onAdFailedToLoad ()".
	 */
	private String getErrorReason(int errorCode) {
    	String errorReason = "";
    	switch(errorCode) {
    	case AdRequest.ERROR_CODE_INTERNAL_ERROR:
    		errorReason = "Internal error";
    		break;
    	case AdRequest.ERROR_CODE_INVALID_REQUEST:
    		errorReason = "Invalid request";
    		break;
    	case AdRequest.ERROR_CODE_NETWORK_ERROR:
    		errorReason = "Network Error";
    		break;
    	case AdRequest.ERROR_CODE_NO_FILL:
    		errorReason = "No fill";
    		break;
    	}
    	return errorReason;
    }
    /**
     * Builds the banner in code, adds it to full_rel at the bottom, centred, then requests an ad.
     */
    private void setAdMob()
    {
    	adView = new AdView(this);
    	adView.setAdSize(AdSize.BANNER);
    	adView.setAdUnitId(AD_UNIT_BANNER);

    	RelativeLayout relative = findViewById(R.id.full_rel);

    	RelativeLayout.LayoutParams bottomParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

    	bottomParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    	bottomParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
    	bottomParam.addRule(RelativeLayout.ABOVE,  R.id.imgLogo);
    	adView.setLayoutParams(bottomParam);

    	relative.addView(adView);

    	AdRequest adRequest = new AdRequest.Builder().build();
    	adView.loadAd(adRequest);    
    }
    private MediaPlayer createMediaPlayer()
    {
    	// MediaPlayer.create returns an already prepared player, so start can follow directly.
    	MediaPlayer med = MediaPlayer.create(this, IdContainer.getAudioPath(intentCode));

    	// Completion fires only when looping is off, so with playMusic passing loop as true the
    	// frames are stopped by ACTION_UP instead.
    	med.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

    		@Override
    		public void onCompletion(MediaPlayer mp) {
    			if (animationSeq != null) {
    				animationSeq.stop();
    			}
    		}
    	});
    	return med;
    }
    /**
     * Releasing any earlier player first means repeated presses never leave two players sounding.
     */
    private void playMusic(boolean start, boolean loop)
    {

    	stopPlaying();

    	mp = createMediaPlayer();
    	mp.setLooping(loop);

    	if (start)
    		mp.start();

    }

    private void stopPlaying()
    {


    	// Stop only while playing, but release every time; setting null makes a second call do
    	// nothing.
    	if (mp != null)
    	{
    		if (mp.isPlaying())
    		{
    			mp.stop();
    		}
    		mp.release();
    		mp = null;
    	}
    }


	@Override
	protected void onDestroy() {
		// Leaving by the back key skips the close button, so the same release happens here.
		stopPlaying();
		if (animationSeq != null) {
			animationSeq.stop();
		}
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();   
	}

	/**
	 * The banner resumes after the activity does and pauses before it.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}

	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}
}
