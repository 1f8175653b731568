// Stand-in for the ad SDK's banner, which is not served: a plain view of the banner's size in
// one solid colour. It loads and shows no ads.
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
	int mWidth, mHeight;

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		float density = activity.getResources().getDisplayMetrics().density;
		mWidth = (int) (adSize.width * density);
		mHeight = (int) (adSize.height * density);
		setBackgroundColor(Color.DKGRAY);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(mWidth, mHeight);
	}

	public void loadAd(AdRequest request) {
	}

	public void destroy() {
	}
}
