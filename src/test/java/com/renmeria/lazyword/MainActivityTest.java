/*
 * Robolectric tests of MainActivity, plus static helpers that the other test classes share: start,
 * value, shown, text and shows. They cover the database copy, the home figures and the help prompt
 * asked only on the first start. They also cover the double back to exit, tab switching, the about
 * tab, redoing a failed copy and recreation.
 */
package com.renmeria.lazyword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmeria.helper.dataBaseHelper;
import com.renmeria.lazyword.fragment.aboutFragment;
import com.renmeria.lazyword.fragment.helpFragment;
import com.renmeria.lazyword.fragment.homeFragment;
import com.renmeria.lazyword.fragment.settingFragment;
import com.renmeria.lazyword.fragment.wordLockFragment;
import com.renmeria.lazyword.fragment.wordsbookFragment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** Its raw resources fail with a read error after 100 bytes while failing is set. */
	public static class failingCopy extends MainActivity {
		/**
		 * Left off while setup copies the databases normally; the test turns it on only around its
		 * own copy call.
		 */
		boolean failing;

		@Override
		public Resources getResources() {
			Resources real = super.getResources();
			if (!failing) {
				return real;
			}
			// A Resources built over the same assets, metrics and configuration, so only
			// openRawResource behaves differently.
			return new Resources(real.getAssets(), real.getDisplayMetrics(), real.getConfiguration()) {
				@Override
				public InputStream openRawResource(int id) {
					return new InputStream() {
						int read;

						@Override
						public int read() throws IOException {
							// read counts 0 to 99 and returns a zero byte each time, then throws
							// on the 101st read, so the copy fails partway through the stream.
							if (read++ >= 100) {
								throw new IOException("read error");
							}
							return 0;
						}
					};
				}
			};
		}
	}

	/**
	 * setup runs create, start and resume. Idling the main looper then runs posted work such as
	 * fragment transactions before tests look at views.
	 */
	public static MainActivity start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** The first column of the first row the query gives on the copied cet4 database, or null. */
	public static String value(String sql, String... args) {
		// Opened on the application context, so it reads the same cet4 file the activity copied.
		SQLiteDatabase db = new dataBaseHelper(RuntimeEnvironment.getApplication(), "cet4").getReadableDatabase();
		Cursor cursor = db.rawQuery(sql, args);
		// The cursor and database are closed in finally even if getString throws, so no query
		// leaves a handle open.
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
			db.close();
		}
	}

	public static Fragment shown(MainActivity activity) {
		// R.id.fff is the container whose fragment changes with the tabs.
		return activity.getSupportFragmentManager().findFragmentById(R.id.fff);
	}

	public static String text(MainActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Depth-first search that is true when any TextView below view shows exactly text; other leaf
	 * views count as no match.
	 */
	public static boolean shows(View view, String text) {
		if (view instanceof TextView) {
			return text.equals(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (shows(((ViewGroup) view).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void startCopiesDatabasesShowsHomeAndAsksForHelpOnce() {
		MainActivity activity = start();
		assertTrue(activity.getDatabasePath("cet4").exists());
		assertTrue(activity.getDatabasePath("sentence").exists());
		assertTrue(shown(activity) instanceof homeFragment);
		// With okWord empty, the home tab shows zero words learned and 0%.
		assertEquals("已掌握   0词", text(activity, R.id.homewordnum));
		assertEquals("0%", text(activity, R.id.homewordpercent));
		assertFalse(text(activity, R.id.homedayword).isEmpty());
		assertFalse(text(activity, R.id.homedaychinses).isEmpty());
		assertFalse(text(activity, R.id.homedate).isEmpty());

		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("首次使用是否查看使用帮助？", shadowOf(prompt).getMessage().toString());
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shown(activity) instanceof helpFragment);

		// After clearing the dialog record, a second start shows no prompt, so the first answer
		// was remembered.
		ShadowAlertDialog.reset();
		start();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void backTwiceExits() {
		MainActivity activity = start();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first back press only shows the toast; the second one finishes the activity.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void tabsSwapFragmentsAndHighlightTheChosenOne() {
		MainActivity activity = start();
		int[] tabs = { R.id.homebutton1, R.id.homebutton2, R.id.homebutton3, R.id.homebutton4, R.id.homebutton5 };
		Class<?>[] fragments = { homeFragment.class, wordLockFragment.class, wordsbookFragment.class,
				settingFragment.class, aboutFragment.class };
		// Tabs are clicked from last to first, so every click changes the shown fragment. A lit
		// tab is one whose background is not a plain ColorDrawable.
		for (int i = tabs.length - 1; i >= 0; i--) {
			activity.findViewById(tabs[i]).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(fragments[i], shown(activity).getClass());
			for (int j = 0; j < tabs.length; j++) {
				boolean lit = !(activity.findViewById(tabs[j]).getBackground() instanceof ColorDrawable);
				assertEquals(i == j, lit);
			}
		}
	}

	@Test
	public void aboutSharesThroughTheChooserAndOpensHelp() {
		MainActivity activity = start();
		activity.findViewById(R.id.homebutton5).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		activity.findViewById(R.id.about1).performClick();
		// Sharing goes through a chooser wrapping an ACTION_SEND intent.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("背单词"));

		activity.findViewById(R.id.about2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Fragment help = shown(activity);
		assertTrue(help instanceof helpFragment);
		assertTrue(shows(help.getView(), activity.getString(R.string.help)));
	}

	@Test
	public void failedCopyIsRedoneOnTheNextStart() {
		failingCopy activity = Robolectric.buildActivity(failingCopy.class).setup().get();
		File cet4 = activity.getDatabasePath("cet4");
		// setup has already copied cet4; deleting it makes the next copy call write it again.
		assertTrue(cet4.delete());
		activity.failing = true;
		activity.copyDataBase(0);
		// A copy that fails partway leaves no cet4 file behind. The second call then writes a
		// complete database whose okWord table can be queried.
		assertFalse(cet4.exists());
		activity.failing = false;
		activity.copyDataBase(0);
		assertEquals("0", value("SELECT COUNT(*) FROM okWord"));
	}

	@Test
	public void tabsShowAgainAfterTheActivityIsRecreated() {
		// Runs AsyncTasks inline on the calling thread, so background work finishes before the
		// assertions.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		int[] tabs = { R.id.homebutton1, R.id.homebutton2, R.id.homebutton3, R.id.homebutton4 };
		for (int tab : tabs) {
			controller.get().findViewById(tab).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			// The activity is destroyed and rebuilt after each tab, and the home figure must still
			// appear each time.
			controller.recreate();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals("已掌握   0词", text(controller.get(), R.id.homewordnum));
		}
	}
}
