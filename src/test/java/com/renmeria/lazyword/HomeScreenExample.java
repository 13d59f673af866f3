package com.renmeria.lazyword;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Instant;

/**
 * Not a test: starts the manifest's launcher activity on its host and prints what the home screen
 * shows. Run it with: mvn -B test -Dtest=HomeScreenExample
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenExample {

	@Test
	public void showHome() throws Exception {
		// The host's clock starts in 1970; set it to now so the home tab shows today's date.
		SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.renmeria.lazyword");
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		int[] ids = { R.id.homedate, R.id.homeweek, R.id.homewordnum, R.id.homewordpercent,
				R.id.homedayword, R.id.homedaychinses };
		for (int id : ids) {
			System.out.println(((TextView) activity.findViewById(id)).getText());
		}
	}
}
