/*
 * Starts the main activity and opens a myDialog for the word "appeal", then checks the word,
 * phonetic, meaning and example fields against the database contents. It then checks that the mark
 * button flips the ismark column of myWord, and that the sound button speaks the word. Database
 * values are read through MainActivityTest.value.
 */
package com.renmeria.lazyword;

import static com.renmeria.lazyword.MainActivityTest.value;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class myDialogTest {

	/**
	 * Returns the shown text of a view in the dialog; the cast throws if the id names a view that
	 * is not a TextView.
	 */
	private static String text(myDialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheWordTogglesItsMarkAndSpeaksIt() {
		MainActivity activity = MainActivityTest.start();
		myDialog dialog = new myDialog(activity, R.style.MyDialog, "appeal");
		dialog.show();
		assertEquals("appeal", text(dialog, R.id.sw_word));
		assertEquals("[əˈpiːl]", text(dialog, R.id.sw_yinbiao));
		assertEquals("v. 呼吁\n吸引", text(dialog, R.id.sw_jieshi));
		assertEquals("The idea appeals to me.\n这个想法吸引了我。", text(dialog, R.id.sw_liju));

		// Two clicks in a row must give 1 and then 0, so the mark button toggles the flag rather
		// than only setting it.
		dialog.findViewById(R.id.sw_mark).performClick();
		assertEquals("1", value("SELECT ismark FROM myWord WHERE english = ?", "appeal"));
		dialog.findViewById(R.id.sw_mark).performClick();
		assertEquals("0", value("SELECT ismark FROM myWord WHERE english = ?", "appeal"));

		dialog.findViewById(R.id.sw_sound).performClick();
		ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
		// The spoken word is checked only after the listener the dialog registered has been told
		// the engine started with SUCCESS.
		tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
		assertEquals("appeal", tts.getLastSpokenText());
	}
}
