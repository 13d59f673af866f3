/*
 * Drives wordLockService by faking which app is in front. Each front call sets one running task
 * whose top activity is in the given package, advances the main looper one second and returns the
 * next activity the service started. lockActivity must open when an app added with addApp comes to
 * the front, but not again while it stays in front or after this app's own package is in front. It
 * opens again only after a different app has been in front, and never once the service is
 * destroyed.
 */
package com.renmeria.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.renmeria.helper.wordHelper;
import com.renmeria.lazyword.MainActivityTest;
import com.renmeria.lazyword.lockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivityManager;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class wordLockServiceTest {
	private ShadowActivityManager tasks;

	/**
	 * Returns null when the service started no activity during that second.
	 */
	private Intent front(wordLockService service, String pack) {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(pack, pack + ".Main");
		tasks.setTasks(Collections.singletonList(task));
		// Advancing one second lets any delayed check the service posted on the main looper run
		// against the task just set.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return shadowOf(service).getNextStartedActivity();
	}

	@Test
	public void opensTheQuizOncePerVisitOfACheckedApp() {
		Context context = MainActivityTest.start();
		new wordHelper().addApp(context, "com.example.reader", "Reader");
		ServiceController<wordLockService> controller = Robolectric.buildService(wordLockService.class).create();
		wordLockService service = controller.get();
		tasks = shadowOf((ActivityManager) service.getSystemService(Context.ACTIVITY_SERVICE));
		// Drops activities started during create so only the ones caused by front calls are seen.
		shadowOf(service).clearNextStartedActivities();

		assertNull(front(service, "com.example.other"));
		Intent lock = front(service, "com.example.reader");
		assertEquals(lockActivity.class.getName(), lock.getComponent().getClassName());
		// The lock screen is started from a service, so the intent must carry
		// FLAG_ACTIVITY_NEW_TASK.
		assertTrue((lock.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertNull(front(service, "com.example.reader"));
		// This app's own package in front does not end the visit, so the reader coming back
		// straight after opens nothing.
		assertNull(front(service, "com.renmeria.lazyword"));
		assertNull(front(service, "com.example.reader"));
		assertNull(front(service, "com.example.other"));
		assertEquals(lockActivity.class.getName(), front(service, "com.example.reader").getComponent().getClassName());

		// Another app is put in front first, so reader coming to the front would otherwise open
		// the quiz; null after destroy shows the checks have stopped.
		front(service, "com.example.other");
		controller.destroy();
		assertNull(front(service, "com.example.reader"));
	}
}
