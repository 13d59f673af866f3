/*
 * Covers the floating quiz in two tests. The first creates the floatViewMdou service and finds the
 * window holding floatviewbutton. It then feeds the button raw touches: a 50-pixel drag moves the
 * window and swaps pressed and normal backgrounds without opening the quiz, a 5-pixel move counts
 * as a tap and opens floatDialog, and destroying the service removes the window. The second test
 * drives floatDialog directly through wrong and right answers, the explain button and the
 * sw_taijiandan-style button, checking ingWord, okWord, backgrounds and that the dialog stays
 * open.
 */
package com.renmeria.service;

import static com.renmeria.lazyword.MainActivityTest.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.renmeria.helper.wordHelper;
import com.renmeria.lazyword.MainActivityTest;
import com.renmeria.lazyword.R;
import com.renmeria.lazyword.floatDialog;
import com.renmeria.lazyword.myDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class floatViewMdouTest {

	/**
	 * Builds a single-pointer event at x=10 and the given y, with equal down and event times, and
	 * hands it straight to the view so its touch listener handles it.
	 */
	private static void touch(View view, int action, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, y, 0));
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void dragMovesTheButtonAndATapOpensTheQuiz() {
		MainActivityTest.start();
		ServiceController<floatViewMdou> controller = Robolectric.buildService(floatViewMdou.class).create();
		WindowManager wm = (WindowManager) controller.get().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		ShadowWindowManagerImpl windows = Shadow.extract(wm);
		View floatView = null;
		// Keeps the last added window that contains the button; if none does, floatView stays null
		// and the next line throws.
		for (View view : windows.getViews()) {
			if (view.findViewById(R.id.floatviewbutton) != null) {
				floatView = view;
			}
		}
		View button = floatView.findViewById(R.id.floatviewbutton);
		// lp is the layout object the window is using, so reading lp.y after the gesture sees any
		// position the service set while dragging.
		WindowManager.LayoutParams lp = (WindowManager.LayoutParams) floatView.getLayoutParams();

		touch(button, MotionEvent.ACTION_DOWN, 300);
		assertEquals(R.drawable.float_pre, shadowOf(button.getBackground()).getCreatedFromResId());
		touch(button, MotionEvent.ACTION_MOVE, 350);
		touch(button, MotionEvent.ACTION_UP, 350);
		// Down at y=300 and move to 350 make a 50-pixel drag, after which the window must sit at
		// y=250.
		assertEquals(250, lp.y);
		assertEquals(R.drawable.float_nor, shadowOf(button.getBackground()).getCreatedFromResId());
		// A drag must not count as a tap, so no quiz dialog may have been opened.
		assertFalse(ShadowDialog.getLatestDialog() instanceof floatDialog);

		touch(button, MotionEvent.ACTION_DOWN, 300);
		// A 5-pixel move between down and up is still expected to act as a tap.
		touch(button, MotionEvent.ACTION_UP, 305);
		assertTrue(ShadowDialog.getLatestDialog() instanceof floatDialog);

		controller.destroy();
		// Destroying the service must take the floating view off the window manager.
		assertFalse(windows.getViews().contains(floatView));
	}

	@Test
	public void floatingQuizStaysOpenAndMovesToTheNextWord() {
		MainActivityTest.start();
		Context context = RuntimeEnvironment.getApplication();
		floatDialog quiz = new floatDialog(context, R.style.MyDialog);
		quiz.show();
		int[] rows = { R.id.floatA, R.id.floatB, R.id.floatC, R.id.floatD };
		int[] texts = { R.id.floatwordA, R.id.floatwordB, R.id.floatwordC, R.id.floatwordD };
		String word = text(quiz, R.id.floatWordTextView1);
		String meaning = new wordHelper().getTheWord(context, word)[1].replaceAll("#", "");
		int right = 0;
		// Searches for the row whose text ends with the meaning; the loop runs past index 3 and
		// throws if no row matches.
		while (!text(quiz, texts[right]).endsWith(meaning)) {
			right++;
		}
		// (right + 1) % 4 always picks a different row and wraps at the end, so right=3 gives
		// rows[0].
		View wrong = quiz.findViewById(rows[(right + 1) % 4]);
		wrong.performClick();
		assertEquals(R.drawable.error, shadowOf(wrong.getBackground()).getCreatedFromResId());
		assertEquals("-1", value("SELECT time FROM ingWord WHERE english = ?", word));

		quiz.findViewById(R.id.float_qiujieshi).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof myDialog);

		quiz.findViewById(rows[right]).performClick();
		assertEquals("0", value("SELECT time FROM ingWord WHERE english = ?", word));
		assertTrue(quiz.isShowing());
		// After the right answer the wrong row's error background has been reset to layout_style.
		assertEquals(R.drawable.layout_style, shadowOf(wrong.getBackground()).getCreatedFromResId());

		// The word is read before the click, so the okWord check is for the word shown at that
		// moment; afterwards a new non-empty word must be showing in the still-open dialog.
		String next = text(quiz, R.id.floatWordTextView1);
		quiz.findViewById(R.id.float_taijiandan).performClick();
		assertEquals("1", value("SELECT COUNT(*) FROM okWord WHERE english = ?", next));
		assertNotEquals("", text(quiz, R.id.floatWordTextView1));
		assertTrue(quiz.isShowing());
	}
}
