package com.renmeria.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.renmeria.helper.wordHelper;
import com.renmeria.lazyword.lockActivity;

import java.util.HashMap;
import java.util.List;

/**
 * Watches the app in front once a second. When a checked app comes to the front while armed
 * (isRun "true"), it opens lockActivity and disarms that app; the app is armed again once another
 * app, not this package, is in front.
 */
public class wordLockService extends Service {
	private List<HashMap<String, String>> apps;
	private ActivityManager am;
	private Handler handler = new Handler();
	private Runnable check = new Runnable() {
		@Override
		public void run() {
			checkTop();
			handler.postDelayed(this, 1000);
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		apps = new wordHelper().queryApp(this);
		am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		handler.postDelayed(check, 1000);
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacks(check);
		super.onDestroy();
	}

	private void checkTop() {
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		if (tasks == null || tasks.isEmpty()) {
			return;
		}
		String top = tasks.get(0).topActivity.getPackageName();
		for (HashMap<String, String> app : apps) {
			if (app.get("packname").equals(top)) {
				if ("true".equals(app.get("isRun"))) {
					Intent intent = new Intent(this, lockActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					app.put("isRun", "false");
				}
			} else if (!top.equals(getPackageName())) {
				app.put("isRun", "true");
			}
		}
	}
}
