package com.calmetix.sfc.uti;

import android.content.Context;

/**
 * Stand-in for the ad SDK's entry point (the ad service is not rebuilt): starting it shows no ads.
 */
public class JuMiManager {

	public void startService(Context context) {
	}
}
