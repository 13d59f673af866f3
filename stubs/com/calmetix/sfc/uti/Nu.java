package com.calmetix.sfc.uti;

import android.content.Context;
import android.graphics.Bitmap;

import com.calmetix.sfc.mod.PollingResp;

/**
 * Stand-in for the ad SDK's display of a polled ad (the ad service is not rebuilt): shows nothing.
 */
public class Nu {

	public static void showResult(Context context, PollingResp resp, Bitmap bitmap) {
	}
}
