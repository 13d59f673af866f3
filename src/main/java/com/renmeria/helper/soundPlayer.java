package com.renmeria.helper;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * Speaks an English word with the platform's TextToSpeech. The first call creates the engine on the
 * application context and speaks once it is initialised; later calls speak at once.
 */
public class soundPlayer {
	private static TextToSpeech tts;
	private static Context appContext;
	private static boolean ready = false;
	private static String pending;

	public static void playSound(Context context, String word) {
		if (tts == null || appContext != context.getApplicationContext()) {
			appContext = context.getApplicationContext();
			ready = false;
			pending = word;
			tts = new TextToSpeech(appContext, new TextToSpeech.OnInitListener() {
				@Override
				public void onInit(int status) {
					if (status == TextToSpeech.SUCCESS) {
						ready = true;
						tts.setLanguage(Locale.US);
						tts.speak(pending, TextToSpeech.QUEUE_FLUSH, null);
					}
				}
			});
		} else if (ready) {
			tts.speak(word, TextToSpeech.QUEUE_FLUSH, null);
		} else {
			pending = word;
		}
	}
}
