/*
 * Opens lockActivity on the copied database and finds which of its four rows shows the quiz word's
 * meaning. The tests then cover a wrong and a right answer, the back key, the explanation dialog,
 * the mark toggle and the too-easy button.
 */
package com.renmeria.lazyword;

import static com.renmeria.lazyword.MainActivityTest.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.renmeria.helper.wordHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class lockActivityTest {
	private static final int[] ROWS = { R.id.lockA, R.id.lockB, R.id.lockC, R.id.lockD };
	private static final int[] TEXTS = { R.id.wordA, R.id.wordB, R.id.wordC, R.id.wordD };
	private lockActivity activity;
	private String word;
	private int right;

	@Before
	public void openQuiz() {
		MainActivityTest.start();
		activity = Robolectric.buildActivity(lockActivity.class).setup().get();
		// The word under test is whichever one lockActivity drew.
		word = ((TextView) activity.findViewById(R.id.lockWordTextView1)).getText().toString();
		String meaning = new wordHelper().getTheWord(activity, word)[1].replaceAll("#", "");
		right = -1;
		for (int i = 0; i < 4; i++) {
			// Rows are matched by their ending, so any text before the meaning is ignored; '#' is
			// removed as on the rows. right stays -1 if nothing matches, which the test checks.
			if (((TextView) activity.findViewById(TEXTS[i])).getText().toString().endsWith(meaning)) {
				right = i;
			}
		}
	}

	private String time() {
		return value("SELECT time FROM ingWord WHERE english = ?", word);
	}

	@Test
	public void wrongThenRightAnswer() {
		assertEquals("[" + new wordHelper().getTheWord(activity, word)[2] + "]",
				((TextView) activity.findViewById(R.id.lockphonetextView2)).getText().toString());
		assertTrue(right >= 0);
		// (right + 1) % 4 picks the next row, wrapping 3 to 0, so it is always a wrong one.
		View wrong = activity.findViewById(ROWS[(right + 1) % 4]);
		wrong.performClick();
		assertEquals(R.drawable.error, shadowOf(wrong.getBackground()).getCreatedFromResId());
		// A wrong answer lowers time from 0 to -1 and shows the error background, and the quiz
		// stays open.
		assertEquals("-1", time());
		assertFalse(activity.isFinishing());

		// Back is consumed and does not finish, so the quiz cannot be dismissed that way.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(activity.isFinishing());

		activity.findViewById(ROWS[right]).performClick();
		// The right answer raises time from -1 back to 0 and closes the quiz.
		assertEquals("0", time());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void explainMarkAndTooEasy() {
		activity.findViewById(R.id.lock_qiujieshi).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof myDialog);
		assertEquals(word, ((TextView) dialog.findViewById(R.id.sw_word)).getText().toString());

		// The mark button toggles ismark in ingWord, 1 then back to 0.
		activity.findViewById(R.id.lockmark).performClick();
		assertEquals("1", value("SELECT ismark FROM ingWord WHERE english = ?", word));
		activity.findViewById(R.id.lockmark).performClick();
		assertEquals("0", value("SELECT ismark FROM ingWord WHERE english = ?", word));

		// Too easy moves the word into okWord and closes the quiz.
		activity.findViewById(R.id.lock_taijiandan).performClick();
		assertEquals("1", value("SELECT COUNT(*) FROM okWord WHERE english = ?", word));
		assertTrue(activity.isFinishing());
	}
}
