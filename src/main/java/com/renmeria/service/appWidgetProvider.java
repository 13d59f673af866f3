/*
 * Runs a four-choice meaning quiz on a home screen widget. upWord marks the stored current word
 * right and draws four distinct words through wordHelper. It stores the first of them under
 * preference keys ending in "1" and pushes a RemoteViews in which one random slot holds that
 * word's meaning and the right-answer broadcast. onReceive handles four custom actions: error
 * marks the stored word wrong and shows a toast, right calls upWord, show opens myDialog1, and
 * sound plays the word. Any other action goes to the base class. Default shared preferences carry
 * the current word between broadcasts.
 */
package com.renmeria.service;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.WindowManager;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.renmeria.helper.soundPlayer;
import com.renmeria.helper.wordHelper;
import com.renmeria.lazyword.R;
import com.renmeria.lazyword.myDialog1;

import java.util.Random;

/**
 * Widget quiz that shows one word with four Chinese meanings. The right choice sends rightAction,
 * which marks the word right and draws a new one. Wrong choices send errorAction, which marks it
 * wrong.
 */
public class appWidgetProvider extends AppWidgetProvider {
	/**
	 * Rebuilt from scratch on every upWord call.
	 */
	private RemoteViews Views;
	/**
	 * The four action strings are set on the PendingIntents in upWord and compared against in
	 * onReceive.
	 */
	private String errorAction = "com.hongtian.wrodError";//答案错误标示
	private String rightAction = "com.hongtian.wrodRight";//更新词组标识
	private String showAction = "com.hongtion.wrodShow";//弹出对话框标识
	private wordHelper wordhelper = new wordHelper();
	/**
	 * Each array holds the five values upWord stores: english, chinese, phonetic, example and
	 * ismark at indexes 0 to 4.
	 */
	private String[] word1 = {"","","","",""};
	private String[] word2 = new String [5];
	private String[] word3 = new String[5];
	private String[] word4 = new String[5];
	private String soundAction = "com.hongtian.wordSound";
	
	public void onDeleted(Context context, int[] appWidgetIds) {
		super.onDeleted(context, appWidgetIds);
	}

	public void onDisabled(Context context) {
		super.onDisabled(context);
	}

	public void onEnabled(Context context) {
		super.onEnabled(context);
	}

	public void onReceive(Context context, Intent intent) {
		String tempAction = intent.getAction();
		if (tempAction.equals(errorAction)) {
			//读取单词内容
			SharedPreferences setData = PreferenceManager.getDefaultSharedPreferences(context);	
			// If no current word has been stored, the literal "english" is passed on instead.
			String word = setData.getString("english1", "english");	
			//将当前单词标记为答错
			wordhelper.setError(context, word);	
			Toast.makeText(context, "答案错误,加油！", Toast.LENGTH_SHORT).show();		 
		}		
		else if (tempAction.equals(rightAction)) {
			//刷新单词
			upWord(context);  
		}
		else if(tempAction.equals(showAction)){
			//读取单词内容
			SharedPreferences setData = PreferenceManager.getDefaultSharedPreferences(context);	
			String word = setData.getString("english1", "english");
			//显示答案
			myDialog1 md = new myDialog1(context, R.style.MyDialog, word, 0);
			// The system alert window type lets the dialog appear from a receiver context, which
			// has no activity window.
			md.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
			md.show();	
		}
		else if (tempAction.equals(soundAction)) {	
			//读取单词内容
			SharedPreferences setData = PreferenceManager.getDefaultSharedPreferences(context);	
			String word = setData.getString("english1", "english");	
			//播放单词发音
			soundPlayer.playSound(context, word);	
		}
		else {
			// Other actions, including the standard widget update, go to the base class, which
			// dispatches them to onUpdate and the other callbacks.
			super.onReceive(context, intent);
		}
	}

	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
			// A placement or system update draws a new word without counting the shown one as right.
			PreferenceManager.getDefaultSharedPreferences(context).edit().remove("english1").commit();
			//初始化显示单词
			upWord(context);
		super.onUpdate(context, appWidgetManager, appWidgetIds);
	}

	
	/**
	 * Marks the stored current word right (onUpdate clears it first), then draws four words and
	 * stores the first as the new current word. The widget is then rebuilt with the four as answer
	 * choices.
	 */
	public void upWord(Context context){
		SharedPreferences setData = PreferenceManager.getDefaultSharedPreferences(context);
		// The default is empty, so after onUpdate clears the key, setRight receives "".
		String word = setData.getString("english1","");//获取当前词汇
		wordhelper.setRight(context, word);		
		// Draws again until all six pairs of the four English words differ; each pass makes four
		// more getword calls.
		do{
			//获得四个新的词汇
			word1 = wordhelper.getword(context);		
			word2 = wordhelper.getword(context);
			word3 = wordhelper.getword(context);
			word4 = wordhelper.getword(context);
			//如果重复则重新获取
		}while(word1[0].equals(word2[0]) || word1[0].equals(word3[0])
				||word1[0].equals(word4[0]) ||word2[0].equals(word3[0])
				|| word2[0].equals(word4[0]) ||word3[0].equals(word4[0]));
		// The new word is stored before the views are built, so later error, show and sound
		// broadcasts read this word.
		SharedPreferences.Editor editor = setData.edit();
		editor.putString("english1", word1[0]);
		editor.putString("chinese1", word1[1]);
		editor.putString("phonetic1", word1[2]);
		editor.putString("example1", word1[3]);
		editor.putString("ismark1", word1[4]);
		editor.commit();
		Views = new RemoteViews(context.getPackageName(), R.layout.widget);			
		Views.setTextViewText(R.id.wtextView1, word1[0]);
		Views.setTextViewText(R.id.wtextView2, "["+word1[2]+"]");
		// 给选择添加监听事件
		Intent intent1 = new Intent();
		Intent intent2 = new Intent();
		Intent intent3 = new Intent();
		Intent intent4 = new Intent();
		intent1.setAction(rightAction);
		intent2.setAction(errorAction);
		intent3.setAction(showAction);
		intent4.setAction(soundAction);
		// All four PendingIntents share request code 0 and flags 0. They stay distinct because
		// their Intents differ in action.
		PendingIntent pendingIntent4 = PendingIntent.getBroadcast(context, 0, intent4, 0);
		Views.setOnClickPendingIntent(R.id.widgetsound, pendingIntent4);
		PendingIntent pendingIntent3 = PendingIntent.getBroadcast(context, 0, intent3, 0);
		Views.setOnClickPendingIntent(R.id.w_word_lin, pendingIntent3);
		
		// 随机出现答案选项
		PendingIntent pendingIntent = PendingIntent
				.getBroadcast(context, 0, intent1, 0);
		PendingIntent pendingIntent1 = PendingIntent
				.getBroadcast(context, 0, intent2, 0);

		// "#" is removed only after word1 has been stored, so the stored meaning keeps its "#"
		// marks while the choices show on one line.
		word1[1] = word1[1].replaceAll("#", "");
		word2[1] = word2[1].replaceAll("#", "");
		word3[1] = word3[1].replaceAll("#", "");
		word4[1] = word4[1].replaceAll("#", "");
		
		Random ran = new Random();
		// i, from 0 to 3, is the slot for the correct meaning word1. Only that slot gets
		// pendingIntent (rightAction); the other slots get pendingIntent1 and keep word2 to word4 in
		// order.
		int i = ran.nextInt(4);
		if (i == 0 ) {
			Views.setTextViewText(R.id.widgetwordA, "A. " + word1[1]);
			Views.setTextViewText(R.id.widgetwordB, "B. " + word2[1]);
			Views.setTextViewText(R.id.widgetwordC, "C. " + word3[1]);
			Views.setTextViewText(R.id.widgetwordD, "D. " + word4[1]);
			Views.setOnClickPendingIntent(R.id.widgetA, pendingIntent);
			Views.setOnClickPendingIntent(R.id.widgetB, pendingIntent1);
			Views.setOnClickPendingIntent(R.id.widgetC, pendingIntent1);
			Views.setOnClickPendingIntent(R.id.widgetD, pendingIntent1);
		} else if (i == 1) {
			Views.setTextViewText(R.id.widgetwordA, "A. " + word2[1]);
			Views.setTextViewText(R.id.widgetwordB, "B. " + word1[1]);
			Views.setTextViewText(R.id.widgetwordC, "C. " + word3[1]);
			Views.setTextViewText(R.id.widgetwordD, "D. " + word4[1]);
			Views.setOnClickPendingIntent(R.id.widgetA, pendingIntent1);
			Views.setOnClickPendingIntent(R.id.widgetB, pendingIntent);
			Views.setOnClickPendingIntent(R.id.widgetC, pendingIntent1);
			Views.setOnClickPendingIntent(R.id.widgetD, pendingIntent1);
		} else if (i == 2) {
			Views.setTextViewText(R.id.widgetwordA, "A. " + word2[1]);
			Views.setTextViewText(R.id.widgetwordB, "B. " + word3[1]);
			Views.setTextViewText(R.id.widgetwordC, "C. " + word1[1]);
			Views.setTextViewText(R.id.widgetwordD, "D. " + word4[1]);
			Views.setOnClickPendingIntent(R.id.widgetA, pendingIntent1);
			Views.setOnClickPendingIntent(R.id.widgetB, pendingIntent1);
			Views.setOnClickPendingIntent(R.id.widgetC, pendingIntent);
			Views.setOnClickPendingIntent(R.id.widgetD, pendingIntent1);
		} else{
			Views.setTextViewText(R.id.widgetwordA, "A. " + word2[1]);
			Views.setTextViewText(R.id.widgetwordB, "B. " + word3[1]);
			Views.setTextViewText(R.id.widgetwordC, "C. " + word4[1]);
			Views.setTextViewText(R.id.widgetwordD, "D. " + word1[1]);
			Views.setOnClickPendingIntent(R.id.widgetA, pendingIntent1);
			Views.setOnClickPendingIntent(R.id.widgetB, pendingIntent1);
			Views.setOnClickPendingIntent(R.id.widgetC, pendingIntent1);
			Views.setOnClickPendingIntent(R.id.widgetD, pendingIntent);
		}   
		
		// Updating by ComponentName gives every placed instance of this widget the same views.
		AppWidgetManager appWidgetManager = AppWidgetManager
				.getInstance(context);

		ComponentName componentName = new ComponentName(context,
				appWidgetProvider.class);
		appWidgetManager.updateAppWidget(componentName, Views);		
		
		// Off by default. When it is on, each new word's pronunciation plays as soon as it is
		// shown.
		boolean sound_key = setData.getBoolean("sound_key", false);
		if(sound_key){
			soundPlayer.playSound(context, word1[0]);
		}
	}
}
