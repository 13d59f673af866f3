/*
 * Tests wordHelper on the cet4 database that MainActivity copies. ingWord holds words in study
 * with a time counter, okWord holds learned words, and myWord holds words not yet started.
 */
package com.renmeria.helper;

import static com.renmeria.lazyword.MainActivityTest.value;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.renmeria.lazyword.MainActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class wordHelperTest {
	private Context context;
	private wordHelper helper = new wordHelper();

	@Before
	public void copyDatabases() {
		// Starting the activity copies the bundled databases into place, which value() then reads.
		context = MainActivityTest.start();
	}

	private String count(String table) {
		// The table name is concatenated because SQLite cannot bind identifiers; it is only called
		// with fixed names.
		return value("SELECT COUNT(*) FROM " + table);
	}

	@Test
	public void fifthRightAnswerMovesTheWordAndRefillsFromMyWord() {
		// Four right answers raise time from 0 to 4 without moving the word; the fifth call below
		// moves it to okWord.
		for (int i = 0; i < 4; i++) {
			helper.setRight(context, "abandon");
		}
		assertEquals("4", value("SELECT time FROM ingWord WHERE english = ?", "abandon"));
		assertEquals("0", count("okWord"));
		helper.setRight(context, "abandon");
		assertEquals("1", value("SELECT COUNT(*) FROM okWord WHERE english = ?", "abandon"));
		assertEquals("0", value("SELECT COUNT(*) FROM ingWord WHERE english = ?", "abandon"));
		// ingWord stays at 10 because a word taken from myWord replaces the moved one. The join
		// proves no word sits in both tables.
		assertEquals("10", count("ingWord"));
		assertEquals("15", count("myWord"));
		assertEquals("0", value("SELECT COUNT(*) FROM ingWord JOIN myWord USING (english)"));
		// An empty word matches nothing, so setRight reports false.
		assertFalse(helper.setRight(context, ""));
	}

	@Test
	public void wrongAnswersCountDownWithoutBound() {
		// Each wrong answer lowers time by one with no floor at zero. A right answer then raises
		// -2 to -1 rather than resetting it.
		helper.setError(context, "ability");
		helper.setError(context, "ability");
		assertEquals("-2", value("SELECT time FROM ingWord WHERE english = ?", "ability"));
		helper.setRight(context, "ability");
		assertEquals("-1", value("SELECT time FROM ingWord WHERE english = ?", "ability"));
	}

	@Test
	public void tooEasyMovesAtOnceAndMarksLandInTheFirstTableHoldingTheWord() {
		helper.setOk(context, "absorb");
		assertEquals("1", count("okWord"));
		assertEquals("10", count("ingWord"));
		assertEquals("15", count("myWord"));

		// ismark is set in whichever table holds the word: okWord for absorb, myWord for the first
		// unlearned word.
		helper.setMark(context, "absorb");
		assertEquals("1", value("SELECT ismark FROM okWord WHERE english = ?", "absorb"));
		String unlearned = value("SELECT english FROM myWord");
		helper.setMark(context, unlearned);
		assertEquals("1", value("SELECT ismark FROM myWord WHERE english = ?", unlearned));
		helper.delMark(context, "absorb");
		assertEquals("0", value("SELECT ismark FROM okWord WHERE english = ?", "absorb"));
	}

	@Test
	public void getTheWordSearchesTheTablesInOrderAndAnswersNullForAnUnknownWord() {
		// Array order is English, meaning with '#', phonetic, example sentence with '#', then
		// ismark.
		assertArrayEquals(new String[] { "accept", "v. 接受#认可", "əkˈsept",
				"I accept your apology.#我接受你的道歉。", "0" }, helper.getTheWord(context, "accept"));
		assertEquals("adapt", helper.getTheWord(context, "adapt")[0]);
		// After setOk moves accept to okWord, its meaning is still found there.
		helper.setOk(context, "accept");
		assertEquals("v. 接受#认可", helper.getTheWord(context, "accept")[1]);
		// An unknown word gives five "null" strings, not a Java null, so callers can index the
		// result.
		assertArrayEquals(new String[] { "null", "null", "null", "null", "null" },
				helper.getTheWord(context, "zzz"));
	}
}
