/*
 * Checks soundPlayer against Robolectric's TextToSpeech shadow. A word given before initialisation
 * waits and is spoken by onInit. A later word is spoken at once by the same engine, in US English.
 */
package com.renmeria.helper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.speech.tts.TextToSpeech;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Arrays;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class soundPlayerTest {

	@Test
	public void speaksOnceReadyThenAtOnce() {
		Application app = RuntimeEnvironment.getApplication();
		soundPlayer.playSound(app, "abandon");
		TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
		ShadowTextToSpeech tts = shadowOf(engine);
		assertEquals(0, tts.getSpokenTextList().size());
		// Nothing is spoken until the test fires initialisation itself with SUCCESS, which then
		// speaks the waiting word.
		tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
		soundPlayer.playSound(app, "ability");
		// The application context is unchanged, so the engine is reused rather than created again.
		assertEquals(engine, ShadowTextToSpeech.getLastTextToSpeechInstance());
		assertEquals(Arrays.asList("abandon", "ability"), tts.getSpokenTextList());
		assertEquals(Locale.US, tts.getCurrentLanguage());
	}
}
