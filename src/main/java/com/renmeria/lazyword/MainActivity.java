/*
 * Main screen of the app. onCreate copies two bundled raw databases into the app's database folder
 * when they are missing, wires five tab layouts to this click handler, and then calls init to show
 * the home fragment. Each tab click swaps the fragment in container fff and highlights only that
 * tab. init also starts up to three background services chosen by boolean preferences, and on
 * first run it offers the help fragment in a dialog. The back key must be pressed twice within two
 * seconds to finish the activity.
 */
package com.renmeria.lazyword;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.renmeria.lazyword.fragment.aboutFragment;
import com.renmeria.lazyword.fragment.helpFragment;
import com.renmeria.lazyword.fragment.homeFragment;
import com.renmeria.lazyword.fragment.settingFragment;
import com.renmeria.lazyword.fragment.wordLockFragment;
import com.renmeria.lazyword.fragment.wordsbookFragment;
import com.renmeria.service.floatViewMdou;
import com.renmeria.service.notifiService;
import com.renmeria.service.wordLockService;
import com.calmetix.sfc.uti.JuMiManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * Assigned in onCreate before init runs; init and onClick both begin transactions on it.
	 */
	private FragmentManager fm;
	private LinearLayout homeTab, lockTab, bookTab, settingTab, aboutTab;
	/**
	 * Ends with "/" so that appending a database name gives the full file path. It must be set
	 * before copyDataBase runs, because that method builds its paths from it.
	 */
	private String DATABASE_PATH;
    private final String DATABASE_NAME = "cet4";
    private final String DATABASE_NAME2 = "sentence";
    /**
     * Static, so it keeps its value across activity instances in the same process. It is set after
     * a copy attempt and printed at the start of each copyDataBase call.
     */
    private static boolean isInit = false;
	
	/**
	 * Static flag shared with the timer thread: true from the first back press until the 2000 ms
	 * timer clears it.
	 */
	private	static Boolean isExit = false; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Both databases are copied before init() shows the first fragment, into the folder
		// that dataBaseHelper opens.
		DATABASE_PATH = getDatabasePath(DATABASE_NAME).getParent() + "/";
		copyDataBase(0);
		copyDataBase(1);
		// Any exception thrown while starting this service is printed, and startup continues to
		// the tab setup.
		try {
			new JuMiManager().startService(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		fm = getSupportFragmentManager();
		
		// homebutton1 to homebutton5 are the home, lock, book, setting and about tabs, in the
		// order onClick handles them.
		homeTab = (LinearLayout) findViewById(R.id.homebutton1);
		lockTab = (LinearLayout) findViewById(R.id.homebutton2);
		bookTab = (LinearLayout) findViewById(R.id.homebutton3);
		settingTab = (LinearLayout) findViewById(R.id.homebutton4);
		aboutTab = (LinearLayout) findViewById(R.id.homebutton5);
		homeTab.setOnClickListener(this);
		lockTab.setOnClickListener(this);
		bookTab.setOnClickListener(this);
		settingTab.setOnClickListener(this);
		aboutTab.setOnClickListener(this);
		init();
	}


	public void init() {
		FragmentTransaction ft = fm.beginTransaction();

		homeFragment hf = new homeFragment(this);
		ft.replace(R.id.fff, hf, "f1");
		ft.commit();
		homeTab.setBackgroundResource(R.drawable.btn_bg);
		lockTab.setBackgroundResource(R.color.btnbg);
		bookTab.setBackgroundResource(R.color.btnbg);
		settingTab.setBackgroundResource(R.color.btnbg);
		aboutTab.setBackgroundResource(R.color.btnbg);
		// md_key, tz_key and lock_key each start one service. All default to false, so a fresh
		// install starts none, and every call to init starts the enabled ones again.
		SharedPreferences setData = PreferenceManager
				.getDefaultSharedPreferences(MainActivity.this);
		if (setData.getBoolean("md_key", false)) {
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(), floatViewMdou.class);
			startService(intent);

		}
		if (setData.getBoolean("tz_key", false)) {
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(), notifiService.class);
			startService(intent);

		}
		if (setData.getBoolean("lock_key", false)) {
			Intent intent = new Intent(MainActivity.this,
					wordLockService.class);
			startService(intent);

		}
		// isfirst defaults to false, so the dialog appears on first run. The flag is saved right
		// after show() rather than in a button handler, so cancelling still keeps the dialog from
		// appearing again.
		if (!setData.getBoolean("isfirst", false)) {
			new AlertDialog.Builder(this)
					.setIcon(R.drawable.ic_launcher)
					.setTitle("\u61d2\u5f97\u80cc")
					.setMessage("\u9996\u6b21\u4f7f\u7528\u662f\u5426\u67e5\u770b\u4f7f\u7528\u5e2e\u52a9\uff1f")
					.setPositiveButton("\u786e\u5b9a",
							new DialogInterface.OnClickListener() {
								// Replaces whatever init just placed in fff with the help
								// fragment, tagged f6.
								public void onClick(DialogInterface dialog,
										int which) {
									FragmentTransaction ft = fm
											.beginTransaction();
									helpFragment hf = new helpFragment();
									ft.replace(R.id.fff, hf, "f6");
									ft.commit();
								}
							}).setNegativeButton("\u53d6\u6d88", null).show();
			SharedPreferences.Editor e = setData.edit();
			e.putBoolean("isfirst", true);
			e.commit();
		}
	}

	@Override
	public void onClick(View v)
	{
		// One transaction per click, committed after the switch. An unmatched id commits an empty
		// transaction.
		FragmentTransaction ft = fm.beginTransaction();
		switch (v.getId())
		{
		// Each case replaces fff and gives only the chosen tab the btn_bg drawable, resetting the
		// other four to btnbg. Tags do not follow tab order: homebutton4 puts settingFragment
		// under tag f2, and the lock tab uses f3.
		case R.id.homebutton1:
			homeFragment hf = new homeFragment(this);
			ft.replace(R.id.fff, hf, "f1");
			homeTab.setBackgroundResource(R.drawable.btn_bg);
			lockTab.setBackgroundResource(R.color.btnbg);
			bookTab.setBackgroundResource(R.color.btnbg);
			settingTab.setBackgroundResource(R.color.btnbg);
			aboutTab.setBackgroundResource(R.color.btnbg);
			break;
		case R.id.homebutton2:
			wordLockFragment lf = new wordLockFragment(this);
			ft.replace(R.id.fff, lf, "f3");
			homeTab.setBackgroundResource(R.color.btnbg);
			lockTab.setBackgroundResource(R.drawable.btn_bg);
			bookTab.setBackgroundResource(R.color.btnbg);
			settingTab.setBackgroundResource(R.color.btnbg);
			aboutTab.setBackgroundResource(R.color.btnbg);
			break;
		case R.id.homebutton3:
			 wordsbookFragment bf=new  wordsbookFragment(this);
			ft.replace(R.id.fff, bf, "f4");
			homeTab.setBackgroundResource(R.color.btnbg);
			lockTab.setBackgroundResource(R.color.btnbg);
			bookTab.setBackgroundResource(R.drawable.btn_bg);
			settingTab.setBackgroundResource(R.color.btnbg);
			aboutTab.setBackgroundResource(R.color.btnbg);
			break;
		case R.id.homebutton4:
			settingFragment sf = new  settingFragment(this);
			ft.replace(R.id.fff, sf, "f2");
 
			homeTab.setBackgroundResource(R.color.btnbg);
			lockTab.setBackgroundResource(R.color.btnbg);
			bookTab.setBackgroundResource(R.color.btnbg);
			settingTab.setBackgroundResource(R.drawable.btn_bg);
			aboutTab.setBackgroundResource(R.color.btnbg);
			break;
		case R.id.homebutton5:
			 aboutFragment af = new aboutFragment();
			ft.replace(R.id.fff, af, "f5");
			homeTab.setBackgroundResource(R.color.btnbg);
			lockTab.setBackgroundResource(R.color.btnbg);
			bookTab.setBackgroundResource(R.color.btnbg);
			settingTab.setBackgroundResource(R.color.btnbg);
			aboutTab.setBackgroundResource(R.drawable.btn_bg);
			break;

		default:
			break;
		}
		ft.commit();
	}
	
	 // Copies the bundled database from the raw resources on first run.
	 public synchronized void copyDataBase(int i) {
		 System.out.println(isInit);
			 String outFileName;
			 // 0 selects cet4 and any other value selects sentence; for example copyDataBase(1)
			 // writes DATABASE_PATH + "sentence".
			 if(i==0){
				 outFileName = DATABASE_PATH + DATABASE_NAME;
			 }
			 else{
			 outFileName = DATABASE_PATH + DATABASE_NAME2;}
			 File dir = new File(outFileName);
			 // The copy runs only when the target file is absent, so an existing file is never
			 // overwritten. A copy cut short by a read or write error is deleted, so the next
			 // start copies again.
			 if (!dir.exists()) {
				 // dir is reused for the folder; mkdir creates only the last path level.
				 dir = new File(DATABASE_PATH);
				 if (!dir.exists()) {
					 dir.mkdir();
				 }
				 InputStream myInput;
				 if (i == 0) {
					 myInput = getResources().openRawResource(
							 R.raw.cet4);
				 } else {
					 myInput = getResources().openRawResource(
							 R.raw.sentence);
				 }
				 OutputStream myOutput = null;
				 try {
					 myOutput = new FileOutputStream(outFileName);
					 // Copies in 2048-byte chunks until read returns no more bytes.
					 byte[] buffer = new byte[2048];
					 int length;
					 while ((length = myInput.read(buffer)) > 0) {
						 myOutput.write(buffer, 0, length);
					 }
				 } catch (FileNotFoundException e) {
					 e.printStackTrace();
				 } catch (IOException e) {
					 e.printStackTrace();
					 new File(outFileName).delete();
				 } finally {
					 try {
						 if (myOutput != null) {
							 myOutput.flush();
							 myOutput.close();
						 }
					 } catch (IOException e) {
					 }
					 // The input is closed in its own try, so a failure closing the output does
					 // not leave the raw resource open. Close errors are ignored.
					 try {
						 myInput.close();
					 } catch (IOException e) {
					 }
				 }
				 // Set after every copy attempt, whether or not the copy succeeded.
				 isInit = true;
			 }
	 }

	/**
	 * Every key comes here without reaching super.onKeyDown; only the back key triggers
	 * exitBy2Click.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			exitBy2Click();
			break;
		default:
			break;
		}
		return false;
	}

	/**
	 * Example: a press at 0 ms sets isExit, shows a toast and schedules a reset at 2000 ms. A
	 * second press at 1500 ms calls finish(), while a press at 2500 ms starts the cycle again.
	 */
	private void exitBy2Click() {
		Timer tExit = null;
		if (isExit == false) {
			isExit = true;
			Toast.makeText(this, "\u518d\u6309\u4e00\u6b21\u9000\u51fa\u7a0b\u5e8f", Toast.LENGTH_SHORT).show();
			tExit = new Timer();
			tExit.schedule(new TimerTask() {
				@Override
				public void run() {
					isExit = false;
				}
			}, 2000);
		} else {
			finish();
		}
	}

}
