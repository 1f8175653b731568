/*
 * Shows the game full screen with no title bar and a banner ad in a footer; pause, stop, start and
 * resume events go to the GameView, and destroy releases both the game view and the ad.
 */
package com.zenretec.game.gostop;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class main extends Activity {
	public static final String PREFS_NAME = "GameInfo";
    GameView mGameView;
    View mLogoView;
    AdView adView;
	LinearLayout footer;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
    			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Window features must be requested before setContentView, so this call has to stay above
        // the layout inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        // Makes the hardware volume keys change the music stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
    	setContentView(R.layout.main);
    	mGameView = findViewById(R.id.gameview);
    	footer = findViewById(R.id.ad);
    	adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
    	footer.addView(adView);
    	adView.loadAd(new AdRequest());
        
    }
	
	@Override
	public void onStop() {
		// onPause also pauses the view, so a normal shutdown calls GameView.pause twice in a row.
		if (mGameView != null)
			mGameView.pause();
		super.onStop();
	}

	@Override
	public void onPause() {
		if (mGameView != null)
			mGameView.pause();
		super.onPause();
	}

	@Override
	public void onResume() {
		if (mGameView != null)
			mGameView.resume();
		super.onResume();
	}

	@Override
	public void onStart() {
		if (mGameView != null)
			mGameView.resume();
		super.onStart();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(mGameView != null)
			mGameView.destroy();
		if(adView != null)
			adView.destroy();
	}
	
}
