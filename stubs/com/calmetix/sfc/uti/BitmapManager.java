package com.calmetix.sfc.uti;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the ad SDK's image cache (the ad service is not rebuilt): the maps the load tasks and
 * handlers use, and a decoder that reads only the local file at path, with no network.
 */
public class BitmapManager {
	final Map<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();
	final Map<String, Bitmap> fetchedCache = new HashMap<String, Bitmap>();
	final Map<ImageView, String> viewUrls = new HashMap<ImageView, String>();

	static Bitmap decodeBitmap(String url, String path) {
		return path == null ? null : BitmapFactory.decodeFile(path);
	}

	static String getCacheKey(String url, String path) {
		return url + "|" + path;
	}
}
