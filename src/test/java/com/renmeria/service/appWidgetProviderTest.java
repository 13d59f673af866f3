/*
 * Runs the home-screen widget quiz end to end. It creates a widget for appWidgetProvider and
 * compares its word and bracketed phonetic with the word stored under the "english1" preference.
 * It then clicks a wrong row, the right row, the sound button and the word row in that order. A
 * wrong answer must show a toast and set time to -1 in ingWord. A right answer resets time to 0
 * and replaces the stored word. The widgetHost shadow, installed through @Config, is what lets
 * provider-wide updates reach the created widget at all.
 */
package com.renmeria.service;

import static com.renmeria.lazyword.MainActivityTest.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.renmeria.helper.wordHelper;
import com.renmeria.lazyword.MainActivityTest;
import com.renmeria.lazyword.R;
import com.renmeria.lazyword.myDialog1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = appWidgetProviderTest.widgetHost.class)
public class appWidgetProviderTest {
	/** Robolectric's AppWidgetManager drops updates by provider; a launcher applies them to each of its widgets. */
	@Implements(AppWidgetManager.class)
	public static class widgetHost extends ShadowAppWidgetManager {
		@Implementation
		protected void updateAppWidget(ComponentName provider, RemoteViews views) {
			updateAppWidget(getAppWidgetIds(provider), views);
		}
	}

	/**
	 * ROWS and TEXTS are in matching order: index i pairs a clickable answer row with the text
	 * view inside it.
	 */
	private static final int[] ROWS = { R.id.widgetA, R.id.widgetB, R.id.widgetC, R.id.widgetD };
	private static final int[] TEXTS = { R.id.widgetwordA, R.id.widgetwordB, R.id.widgetwordC, R.id.widgetwordD };
	private Application app = RuntimeEnvironment.getApplication();
	private ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
	/**
	 * Set by createWidget in the test; text and click read this widget's views, so they only work
	 * after that call.
	 */
	private int id;

	private String stored() {
		return PreferenceManager.getDefaultSharedPreferences(app).getString("english1", "");
	}

	private String text(int view) {
		return ((TextView) widgets.getViewFor(id).findViewById(view)).getText().toString();
	}

	private void click(int view) {
		widgets.getViewFor(id).findViewById(view).performClick();
		// Idling the main looper runs whatever the click posted, such as the provider's handling
		// and the widget update, before any assertion reads state.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private int choice(boolean right) {
		// The correct meaning is field 1 of getTheWord with every '#' removed, to match how it
		// appears on the widget.
		String meaning = new wordHelper().getTheWord(app, stored())[1].replaceAll("#", "");
		for (int i = 0; i < 4; i++) {
			// Matching on the end of the row text lets the text carry something before the
			// meaning. For example, if TEXTS[2] ends with the meaning, right=true returns ROWS[2]
			// and right=false returns the first other row.
			if (text(TEXTS[i]).endsWith(meaning) == right) {
				return ROWS[i];
			}
		}
		// Returned when no row fits; clicking id 0 then fails at findViewById.
		return 0;
	}

	@Test
	public void answersOnTheWidget() {
		MainActivityTest.start();
		id = widgets.createWidget(appWidgetProvider.class, R.layout.widget);
		String word = stored();
		assertEquals(word, text(R.id.wtextView1));
		assertEquals("[" + new wordHelper().getTheWord(app, word)[2] + "]", text(R.id.wtextView2));

		click(choice(false));
		assertEquals("答案错误,加油！", ShadowToast.getTextOfLatestToast());
		// After a wrong answer the same word stays stored, so its time is read by the same key.
		assertEquals("-1", value("SELECT time FROM ingWord WHERE english = ?", word));

		click(choice(true));
		assertEquals("0", value("SELECT time FROM ingWord WHERE english = ?", word));
		// A right answer must store a new word, and the widget must already show it.
		String next = stored();
		assertEquals(next, text(R.id.wtextView1));

		click(R.id.widgetsound);
		ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
		tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
		assertEquals(next, tts.getLastSpokenText());

		click(R.id.w_word_lin);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof myDialog1);
		assertEquals(next, ((TextView) dialog.findViewById(R.id.sw_word_1)).getText().toString());
		// The sw_taijiandan_1 button must add the shown word to okWord, store a different word and
		// push that word to the widget.
		dialog.findViewById(R.id.sw_taijiandan_1).performClick();
		assertEquals("1", value("SELECT COUNT(*) FROM okWord WHERE english = ?", next));
		assertNotEquals(next, stored());
		assertEquals(stored(), text(R.id.wtextView1));
	}
}
