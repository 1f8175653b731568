/*
 * Shows the store layout; it keeps no state and handles no input of its own.
 */
package com.zenretec.game.gostop;

import android.app.Activity;
import android.os.Bundle;

public class StoreActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.store);
	}
}
