/*
 * Posts the quiz notification each time the service is started and removes it when the service is
 * destroyed. Each start first credits the word saved by the previous start, then saves the new
 * question word under the same preference key, so the next start credits it. The four buttons and
 * the word send broadcasts with three distinct actions. Speech follows the "sound_key" preference.
 */
package com.renmeria.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import com.renmeria.helper.soundPlayer;
import com.renmeria.helper.wordHelper;
import com.renmeria.lazyword.R;

import java.util.Random;

/**
 * Notification quiz. Each start counts the stored word right (myBroadcastReceiver restarts this
 * service after a right answer), draws four different words, stores the first under "english" and
 * shows it with the four meanings as buttons in random order.
 */
public class notifiService extends Service {
	/**
	 * One fixed id, so each start replaces the notification already shown and onDestroy can cancel
	 * it by the same id.
	 */
	private static final int NOTIFI_ID = 1;
	private wordHelper wordhelper = new wordHelper();

	@Override
	public IBinder onBind(Intent intent) {
		// The service is only started, never bound, so binding is refused with null.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// On the very first start the key is absent and "" is passed; wordHelperTest shows
		// setRight answering false for "".
		SharedPreferences setData = PreferenceManager.getDefaultSharedPreferences(this);
		wordhelper.setRight(this, setData.getString("english", ""));
		String[] word1, word2, word3, word4;
		// Redraws all four whenever any of the six pairs shares an English word; only index 0 is
		// compared, not the meanings.
		do {
			word1 = wordhelper.getword(this);
			word2 = wordhelper.getword(this);
			word3 = wordhelper.getword(this);
			word4 = wordhelper.getword(this);
		} while (word1[0].equals(word2[0]) || word1[0].equals(word3[0])
				|| word1[0].equals(word4[0]) || word2[0].equals(word3[0])
				|| word2[0].equals(word4[0]) || word3[0].equals(word4[0]));
		// commit writes before returning, so the saved word is on disk before the notification
		// that asks for it appears.
		SharedPreferences.Editor editor = setData.edit();
		editor.putString("english", word1[0]);
		editor.commit();

		RemoteViews views = new RemoteViews(getPackageName(), R.layout.zdy);
		// In each word array, index 0 is the English word, 1 its meaning and 2 the text shown in
		// brackets.
		views.setTextViewText(R.id.notifWord, word1[0]);
		views.setTextViewText(R.id.ybtextView, "[" + word1[2] + "]");
		// All three PendingIntents use request code 0 and no flags; they stay distinct because
		// their actions differ.
		views.setOnClickPendingIntent(R.id.notifWord, PendingIntent.getBroadcast(this, 0,
				new Intent(myBroadcastReceiver.action_notifi_clickword), 0));
		PendingIntent right = PendingIntent.getBroadcast(this, 0,
				new Intent(myBroadcastReceiver.action_notifi_right), 0);
		PendingIntent error = PendingIntent.getBroadcast(this, 0,
				new Intent(myBroadcastReceiver.action_notifi_error), 0);
		// The right meaning takes a random button; the others keep word2 to word4 in order.
		int[] buttons = { R.id.button1, R.id.button2, R.id.button3, R.id.button4 };
		String[] others = { word2[1], word3[1], word4[1] };
		// Example: i = 2 gives button1 word2, button2 word3, button3 word1's meaning, button4
		// word4; k only advances on wrong buttons, so it ends at 3 and stays inside others.
		int i = new Random().nextInt(4);
		for (int j = 0, k = 0; j < 4; j++) {
			String text = j == i ? word1[1] : others[k++];
			// Meanings separate senses with '#', as in "v. 接受#认可", which becomes "v. 接受认可" on the
			// button.
			views.setTextViewText(buttons[j], text.replaceAll("#", ""));
			views.setOnClickPendingIntent(buttons[j], j == i ? right : error);
		}

		// An ongoing notification cannot be swiped away; it stays until it is replaced or
		// cancelled.
		Notification notification = new Notification.Builder(this)
				.setSmallIcon(R.drawable.ic_launcher).setContent(views)
				.setOngoing(true).build();
		((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE))
				.notify(NOTIFI_ID, notification);

		// Speech is off unless the setting was turned on.
		if (setData.getBoolean("sound_key", false)) {
			soundPlayer.playSound(this, word1[0]);
		}
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE))
				.cancel(NOTIFI_ID);
		super.onDestroy();
	}
}
