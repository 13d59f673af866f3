/*
 * Drives the settings tab of MainActivity. Each row flips a boolean preference, switches its image
 * between on and off, and for the floating and notification rows starts or stops a service. A
 * fresh activity shows images from the stored preferences. With sound on, lockActivity speaks its
 * word.
 */
package com.renmeria.lazyword.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.renmeria.lazyword.MainActivity;
import com.renmeria.lazyword.MainActivityTest;
import com.renmeria.lazyword.R;
import com.renmeria.lazyword.lockActivity;
import com.renmeria.service.floatViewMdou;
import com.renmeria.service.notifiService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class settingFragmentTest {

	private static MainActivity openSettings() {
		MainActivity activity = MainActivityTest.start();
		activity.findViewById(R.id.homebutton4).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static int image(MainActivity activity, int id) {
		// The resource id the background drawable came from tells the on image from the off image.
		return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
	}

	@Test
	public void switchesFlipTheirKeysServicesAndImages() {
		Application app = RuntimeEnvironment.getApplication();
		ShadowApplication shadowApp = shadowOf(app);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
		MainActivity activity = openSettings();
		// Services started during startup are cleared, so the next started service is the one the
		// click started.
		shadowApp.clearStartedServices();

		activity.findViewById(R.id.floatlayout).performClick();
		assertTrue(prefs.getBoolean("md_key", false));
		assertEquals(floatViewMdou.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
		assertEquals(R.drawable.on, image(activity, R.id.floatbutton));
		activity.findViewById(R.id.floatlayout).performClick();
		// The default true ensures the key was really stored as false rather than left absent.
		assertEquals(false, prefs.getBoolean("md_key", true));
		assertEquals(floatViewMdou.class.getName(), shadowApp.getNextStoppedService().getComponent().getClassName());
		assertEquals(R.drawable.off, image(activity, R.id.floatbutton));

		activity.findViewById(R.id.notifilayot).performClick();
		assertTrue(prefs.getBoolean("tz_key", false));
		assertEquals(notifiService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
		// The boot and sound rows are only checked for their keys here.
		activity.findViewById(R.id.bootlayout).performClick();
		assertTrue(prefs.getBoolean("kj_key", false));
		activity.findViewById(R.id.soundlayout).performClick();
		assertTrue(prefs.getBoolean("sound_key", false));

		// A new activity picks every image from the stored keys; the floating row is off again.
		activity = openSettings();
		assertEquals(R.drawable.on, image(activity, R.id.notifibutton));
		assertEquals(R.drawable.on, image(activity, R.id.bootbutton));
		assertEquals(R.drawable.on, image(activity, R.id.soundbutton));
		assertEquals(R.drawable.off, image(activity, R.id.floatbutton));

		lockActivity quiz = Robolectric.buildActivity(lockActivity.class).setup().get();
		ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
		// 0 is TextToSpeech.SUCCESS, so initialising speaks the quiz word shown by lockActivity.
		tts.getOnInitListener().onInit(0);
		assertEquals(((TextView) quiz.findViewById(R.id.lockWordTextView1)).getText().toString(), tts.getLastSpokenText());
	}
}
