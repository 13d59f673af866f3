/*
 * Tests the word-lock tab. The list shows installed non-system apps, and each check box adds or
 * removes its package in the apps wordHelper.queryApp returns. The lock row flips "lock_key" and
 * starts or stops wordLockService. Detaching and reattaching the tab does not duplicate rows, and
 * a styled label still stores its app.
 */
package com.renmeria.lazyword.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.SpannableString;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renmeria.helper.wordHelper;
import com.renmeria.lazyword.MainActivity;
import com.renmeria.lazyword.MainActivityTest;
import com.renmeria.lazyword.R;
import com.renmeria.service.wordLockService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class wordLockFragmentTest {

	/**
	 * Installs a fake package in Robolectric's package manager. nonLocalizedLabel is used as the
	 * label text, and flags lets FLAG_SYSTEM mark a system app.
	 */
	private static void install(MainActivity activity, String pack, CharSequence label, int flags) {
		PackageInfo info = new PackageInfo();
		info.packageName = pack;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = pack;
		info.applicationInfo.nonLocalizedLabel = label;
		info.applicationInfo.flags = flags;
		shadowOf(activity.getPackageManager()).installPackage(info);
	}

	/** Opens the word-lock tab and returns the check box of the row showing label, or null. */
	private static CheckBox row(MainActivity activity, String label) {
		// Switching to home and back reloads the tab, so its rows reflect packages installed and
		// checks stored since the last call.
		activity.findViewById(R.id.homebutton1).performClick();
		activity.findViewById(R.id.homebutton2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) activity.findViewById(R.id.ListView02);
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Every row is built through the adapter rather than taken from the list's children,
			// so rows beyond the visible ones are found too.
			View view = adapter.getView(i, null, list);
			if (label.equals(((TextView) view.findViewById(R.id.nameText)).getText().toString())) {
				return (CheckBox) view.findViewById(R.id.checkBox1);
			}
		}
		return null;
	}

	/**
	 * Reads the stored apps anew on each call, so it sees changes made by the last click.
	 */
	private static boolean stored(MainActivity activity, String pack) {
		for (HashMap<String, String> app : new wordHelper().queryApp(activity)) {
			if (pack.equals(app.get("packname"))) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void listsUserAppsAndStoresTheirChecks() {
		// Runs AsyncTasks inline so the app list is loaded before rows are looked up.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		MainActivity activity = MainActivityTest.start();
		install(activity, "com.example.reader", "Reader", 0);
		install(activity, "com.example.system", "System", ApplicationInfo.FLAG_SYSTEM);

		// The system app gets no row.
		assertEquals(null, row(activity, "System"));
		CheckBox box = row(activity, "Reader");
		assertFalse(box.isChecked());
		box.performClick();
		assertTrue(stored(activity, "com.example.reader"));
		List<HashMap<String, String>> apps = new wordHelper().queryApp(activity);
		// Only Reader was checked in the fresh database, so exactly one app is stored.
		assertEquals(1, apps.size());

		box = row(activity, "Reader");
		assertTrue(box.isChecked());
		// Unchecking removes the stored app, and the reloaded row shows unchecked.
		box.performClick();
		assertFalse(stored(activity, "com.example.reader"));
		assertFalse(row(activity, "Reader").isChecked());
	}

	@Test
	public void lockSwitchStartsAndStopsTheService() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		MainActivity activity = MainActivityTest.start();
		ShadowApplication app = shadowOf(activity.getApplication());
		// Only opens the tab; Reader is not installed in this test, so the null result is ignored.
		row(activity, "Reader");
		app.clearStartedServices();
		// The first click turns the lock on, starts the service and shows the on image; the second
		// stops it and shows off.
		activity.findViewById(R.id.lock2layout).performClick();
		assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("lock_key", false));
		assertEquals(wordLockService.class.getName(), app.getNextStartedService().getComponent().getClassName());
		assertEquals(R.drawable.on, shadowOf(activity.findViewById(R.id.lock2button).getBackground()).getCreatedFromResId());
		activity.findViewById(R.id.lock2layout).performClick();
		assertEquals(wordLockService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
		assertEquals(R.drawable.off, shadowOf(activity.findViewById(R.id.lock2button).getBackground()).getCreatedFromResId());
	}

	@Test
	public void shownAgainListsEachAppOnceAndStoresStyledLabels() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		MainActivity activity = MainActivityTest.start();
		// The label is a SpannableString rather than a plain String; checking it must still store
		// the package.
		install(activity, "com.example.styled", new SpannableString("Styled"), 0);
		row(activity, "Styled").performClick();
		assertTrue(stored(activity, "com.example.styled"));

		int rows = ((ListView) activity.findViewById(R.id.ListView02)).getAdapter().getCount();
		FragmentManager fm = activity.getSupportFragmentManager();
		Fragment tab = MainActivityTest.shown(activity);
		// Detach and attach rebuild the view of the same fragment instance. The row count must not
		// change, so the list is not filled twice.
		fm.beginTransaction().detach(tab).commit();
		fm.executePendingTransactions();
		fm.beginTransaction().attach(tab).commit();
		fm.executePendingTransactions();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(rows, ((ListView) activity.findViewById(R.id.ListView02)).getAdapter().getCount());
	}
}
