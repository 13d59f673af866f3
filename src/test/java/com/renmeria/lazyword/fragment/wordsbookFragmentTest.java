/*
 * Tests the wordsbook tab's three lists: collected words (ismark set), learned words (okWord) and
 * words not learned. It checks the header texts for empty and filled lists, and that tapping a row
 * opens myDialog with that word.
 */
package com.renmeria.lazyword.fragment;

import static com.renmeria.lazyword.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.renmeria.helper.wordHelper;
import com.renmeria.lazyword.MainActivity;
import com.renmeria.lazyword.MainActivityTest;
import com.renmeria.lazyword.R;
import com.renmeria.lazyword.myDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class wordsbookFragmentTest {

	private static void tap(MainActivity activity, int id) {
		// Idling after each click runs posted work such as the list refresh.
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void listsCollectedLearnedAndNotLearnedWordsAndOpensARow() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		MainActivity activity = MainActivityTest.start();
		wordHelper helper = new wordHelper();
		tap(activity, R.id.homebutton3);
		assertEquals("你还没有收藏的单词哦", text(activity, R.id.booktext1));
		tap(activity, R.id.wordbook2);
		assertEquals("你还没有熟背的单词哦", text(activity, R.id.booktext1));
		assertEquals("加油！", text(activity, R.id.booktext2));

		// Marks land in different tables: abandon in okWord after setOk, while the learned count
		// of 1 shows the other two are not there. The collected list still counts all three.
		helper.setMark(activity, "accident");
		helper.setMark(activity, "appeal");
		helper.setOk(activity, "abandon");
		helper.setMark(activity, "abandon");
		tap(activity, R.id.wordbook1);
		assertEquals("已收藏单词", text(activity, R.id.booktext1));
		assertEquals("3个", text(activity, R.id.booktext2));
		ListView list = (ListView) activity.findViewById(R.id.ListView03);
		assertEquals(3, list.getAdapter().getCount());

		tap(activity, R.id.wordbook2);
		assertEquals("已背诵单词", text(activity, R.id.booktext1));
		assertEquals("1个", text(activity, R.id.booktext2));

		tap(activity, R.id.wordbook3);
		assertEquals("快完成任务了哦", text(activity, R.id.booktext1));
		// Fifteen not-learned words, the myWord count left after one word moved, as in
		// wordHelperTest.
		assertEquals("剩15个", text(activity, R.id.booktext2));
		assertEquals(15, list.getAdapter().getCount());

		// Adapter items are maps holding "english", and the dialog shows that row's word.
		list.performItemClick(null, 2, 2);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof myDialog);
		String english = ((Map<?, ?>) list.getAdapter().getItem(2)).get("english").toString();
		assertEquals(english, ((TextView) dialog.findViewById(R.id.sw_word)).getText().toString());
	}
}
