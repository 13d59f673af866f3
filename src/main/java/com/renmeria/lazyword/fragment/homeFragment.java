/*
 * Fills the home page once per view creation with today's month, day and weekday, the number of
 * rows in the okWord table of the cet4 database with that count as a percentage, and a sentence
 * pair from wordHelper. onCreateView binds every text view before calling init, which writes into
 * them.
 */
package com.renmeria.lazyword.fragment;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmeria.helper.dataBaseHelper;
import com.renmeria.helper.wordHelper;
import com.renmeria.lazyword.R;

import java.text.DecimalFormat;

public class homeFragment extends Fragment {

	private TextView textDate;
	private TextView textWeek;
	private TextView textWordnum;
	private TextView textWordpercent;
	private TextView textDayWord;
	private TextView textDayChinese;

	private String[] month = { "January ", "February", "March", "April", "May",
			"June", "July", "August", "September", "October", "November",
			"December" };
	private String[] week = { "Sunday", "Monday", "Tuesday", "Wednesday",
			"Thursday", "Friday", "Saturday" };

	/**
	 * The database and sentence lookups use it. When the system rebuilds the fragment through the
	 * no-argument constructor, onCreateView takes the hosting activity.
	 */
	private Context context;

	public homeFragment() {
		
	}

	public homeFragment(Context context){
		this.context = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.home, null);
		if (context == null) context = getActivity();

		textDate = (TextView) view.findViewById(R.id.homedate);
		textWeek = (TextView) view.findViewById(R.id.homeweek);
		textWordnum = (TextView) view.findViewById(R.id.homewordnum);
		textWordpercent = (TextView) view.findViewById(R.id.homewordpercent);
		textDayWord = (TextView) view.findViewById(R.id.homedayword);
		textDayChinese = (TextView) view.findViewById(R.id.homedaychinses);

		init();

		return view;
	}	

	public void init(){
		// Time's month is 0-based and weekDay counts from 0 for Sunday, matching the indexes of
		// the month and week arrays; the zone is fixed at GMT+8, not the device's own.
		Time time = new Time("GMT+8");
		time.setToNow();
		textDate.setText(month[time.month] + " " + time.monthDay);
		textWeek.setText(week[time.weekDay]);

		dataBaseHelper helper = new dataBaseHelper(context, "cet4");
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor cur = db.query("okWord", new String[] { "*" }, null, null, null,
				null, null);
		// The rows are fetched only to be counted, and the cursor and database are closed before
		// the rest of the method runs.
		int wordNum = cur.getCount();
		textWordnum.setText("已掌握   " + wordNum + "词");
		cur.close();
		db.close();

		// Dividing by the double 4492.0 keeps the fraction from truncating to zero; for example,
		// 1123 words gives 25.0, which the #.# pattern prints as 25, so the view reads 25%.
		double wordpercent = wordNum / 4492.0 * 100;

		DecimalFormat decimal = new DecimalFormat("#.#");

		String percentText = decimal.format(wordpercent);

		textWordpercent.setText(percentText + "%");
		
		wordHelper wordhelper=new wordHelper();
		String sentence[]=wordhelper.getSentence(context);
		// Index 0 fills the word line and index 1 the Chinese line, so getSentence must return at
		// least two entries.
		textDayWord.setText(sentence[0]);
		textDayChinese.setText(sentence[1]);
	}

}
