/*
 * Sends BOOT_COMPLETED after setting four switch preferences and checks which services the
 * receiver starts. With kj_key, md_key and lock_key on, floatViewMdou and then wordLockService
 * must start. With kj_key off, nothing starts, whatever the other switches are.
 */
package com.renmeria.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class myBroadcastReceiverTest {
	private Application app = RuntimeEnvironment.getApplication();

	private void boot(boolean kj, boolean md, boolean tz, boolean lock) {
		// commit writes the switches before the broadcast is sent; idling the main looper then
		// delivers the broadcast to the receiver.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("kj_key", kj)
				.putBoolean("md_key", md).putBoolean("tz_key", tz).putBoolean("lock_key", lock).commit();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void bootStartsTheServicesWhoseSwitchesAreOn() {
		boot(true, true, false, true);
		assertEquals(floatViewMdou.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertEquals(wordLockService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		// Exactly two services, in that order; with tz_key off no third one is started.
		assertNull(shadowOf(app).getNextStartedService());

		boot(false, true, true, true);
		// The other three switches are on here, so kj_key alone blocks every start.
		assertNull(shadowOf(app).getNextStartedService());
	}
}
