/*
 * Starts notifiService and answers its quiz from the single ongoing notification. A wrong button
 * must set ingWord time to -1. A right button restarts notifiService; the test delivers that start
 * itself, after which time is 0 and a new word stored under "english" is shown. Tapping the word
 * opens myDialog1, whose sw_taijiandan_1 button puts the word into okWord and restarts the
 * service. Destroying the service must leave no notification.
 */
package com.renmeria.service;

import static com.renmeria.lazyword.MainActivityTest.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.renmeria.helper.wordHelper;
import com.renmeria.lazyword.MainActivityTest;
import com.renmeria.lazyword.R;
import com.renmeria.lazyword.myDialog1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class notifiServiceTest {
	private static final int[] BUTTONS = { R.id.button1, R.id.button2, R.id.button3, R.id.button4 };
	private Application app = RuntimeEnvironment.getApplication();

	/**
	 * Requires exactly one notification with the ongoing flag set, then inflates its RemoteViews
	 * into a fresh view tree; after the notification is replaced, this has to be called again to
	 * see the new content.
	 */
	private View shown() {
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(nm).getAllNotifications().size());
		Notification notification = shadowOf(nm).getAllNotifications().get(0);
		assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		return notification.contentView.apply(app, null);
	}

	private String stored() {
		return PreferenceManager.getDefaultSharedPreferences(app).getString("english", "");
	}

	/**
	 * Unlike the widget test, the whole button text must equal the meaning; returns null when no
	 * button fits, and click then throws.
	 */
	private View choice(View view, boolean right) {
		String meaning = new wordHelper().getTheWord(app, stored())[1].replaceAll("#", "");
		for (int id : BUTTONS) {
			if (meaning.equals(((TextView) view.findViewById(id)).getText().toString()) == right) {
				return view.findViewById(id);
			}
		}
		return null;
	}

	private void click(View view) {
		view.performClick();
		// Runs whatever the click posted to the main looper before the database or started
		// services are checked.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void answersFromTheNotification() {
		MainActivityTest.start();
		ServiceController<notifiService> controller = Robolectric.buildService(notifiService.class).create().startCommand(0, 1);
		View view = shown();
		String word = stored();
		assertEquals(word, ((TextView) view.findViewById(R.id.notifWord)).getText().toString());
		assertEquals("[" + new wordHelper().getTheWord(app, word)[2] + "]",
				((TextView) view.findViewById(R.id.ybtextView)).getText().toString());

		click(choice(view, false));
		assertEquals("-1", value("SELECT time FROM ingWord WHERE english = ?", word));

		// Clears earlier starts so the next started service read below is the one caused by the
		// right answer.
		shadowOf(app).clearStartedServices();
		click(choice(view, true));
		assertEquals(notifiService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		// The started service is not run by itself here, so the test delivers the second start
		// command; the time reset and the new word are checked only after it.
		controller.startCommand(0, 2);
		assertEquals("0", value("SELECT time FROM ingWord WHERE english = ?", word));
		view = shown();
		String next = stored();
		assertEquals(next, ((TextView) view.findViewById(R.id.notifWord)).getText().toString());

		click(view.findViewById(R.id.notifWord));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof myDialog1);
		assertEquals(next, ((TextView) dialog.findViewById(R.id.sw_word_1)).getText().toString());
		dialog.findViewById(R.id.sw_taijiandan_1).performClick();
		assertEquals("1", value("SELECT COUNT(*) FROM okWord WHERE english = ?", next));
		// The okWord button also restarts notifiService, which is the next start recorded after
		// the earlier one was consumed.
		assertEquals(notifiService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

		controller.destroy();
		// Destroying the service must remove the ongoing notification.
		assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().size());
	}
}
