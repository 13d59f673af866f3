/*
 * Shows the full entry of one word like myDialog, plus a too-easy option that records the word as
 * known and refreshes whichever view opened the dialog. The four-argument constructor supplies the
 * word and refreshType. onCreate loads the entry by text through wordHelper.getTheWord and draws
 * it. onClick then toggles the mark, replays the sound or handles too easy.
 */
package com.renmeria.lazyword;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmeria.helper.soundPlayer;
import com.renmeria.helper.wordHelper;
import com.renmeria.service.appWidgetProvider;
import com.renmeria.service.notifiService;

//一个自定义的对话框
public class myDialog1 extends Dialog implements android.view.View.OnClickListener
{
	private TextView textEnglish,textYinbiao,textJieshi,textLiju;
	private wordHelper wordhelper = new wordHelper();
	private String word[];
	private String ismark;
	private ImageButton markButton,soundButton;
	private LinearLayout easylin;
	private Context context;
	private String theWord;
	/**
	 * Chooses what too easy refreshes; the one-argument constructor leaves it at 0, which takes
	 * the widget path.
	 */
	private int refreshType;
	 //必须实现的方法，传递Context
	  public myDialog1(Context context) {
	            super(context);
	            this.context=context;
	        }
	//传递Context、dialog的主题参数、要显示的单词，以及refreshType(为1时刷新通知栏，否则刷新桌面小部件)
	  public myDialog1(Context context, int theme,String word,int refreshType) {
	            super(context, theme);
	            this.context=context;
	            theWord=word;
	            this.refreshType=refreshType;
	        }
	 protected void onCreate(Bundle savedInstanceState) {  
         super.onCreate(savedInstanceState);
         //加载对话框的布局
         setContentView(R.layout.show_word_1);  
         //初始化各个显示的变量
         textEnglish = (TextView) findViewById(R.id.sw_word_1);
         textJieshi = (TextView) findViewById(R.id.sw_jieshi_1);
         textLiju = (TextView) findViewById(R.id.sw_liju_1);
         textYinbiao = (TextView) findViewById(R.id.sw_yinbiao_1);
         markButton = (ImageButton) findViewById(R.id.sw_mark_1);
         soundButton = (ImageButton) findViewById(R.id.sw_sound_1);
         easylin = (LinearLayout) findViewById(R.id.sw_taijiandan_1);
         easylin.setOnClickListener(this);
         word = wordhelper.getTheWord(context,theWord);
         //分别显示
         textEnglish.setText(word[0]);
         // Meanings and examples get a line break at each #, so each one sits on its own line.
         textJieshi.setText(word[1].replaceAll("#", "\n"));
         textYinbiao.setText("["+word[2]+"]");
         textLiju.setText(word[3].replaceAll("#", "\n"));
         // A local copy of the mark flag; onClick flips it together with the stored mark, so
         // repeated taps alternate between marked and unmarked.
         ismark=word[4];
         //判断是否需要标记
         if(ismark.equals("1"))
        	 markButton.setBackgroundResource(R.drawable.mark);
         //判断是否需要发音
         SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);      			 
  		 // sound_key defaults to false, so nothing plays until the setting has been saved as on.
  		 if (settings.getBoolean("sound_key", false)) {
  			  	                       soundPlayer.playSound(context,word[0]);
  	     }
  		 //设置按钮的监听器
         markButton.setOnClickListener(this);
         soundButton.setOnClickListener(this);
         
	 }
	 public void onClick(View v) {
			// Three views use this listener: the mark button, the sound button and the too-easy
			// layout; any other id falls through with no effect.
			if(v.getId() == R.id.sw_mark_1){
				if(ismark.equals("0")){
					wordhelper.setMark(context,word[0]);
					markButton.setBackgroundResource(R.drawable.mark);
					ismark="1";
				}
				else{
					wordhelper.delMark(context,word[0]);
					markButton.setBackgroundResource(R.drawable.unmark);
					ismark="0";
				}
			}
			else if(v.getId() == R.id.sw_sound_1){
				soundPlayer.playSound(context,word[0]);
			}
			else if(v.getId() == R.id.sw_taijiandan_1){
				// The word is recorded as easy first; then the view that showed it is refreshed.
				// refreshType 1 starts notifiService, and any other value redraws the widget through
				// upWord. The dialog closes in both cases.
				wordhelper.setOk(context,word[0]);
				if(refreshType==1)
					context.startService(new Intent(context, notifiService.class));
				else{
					// A new provider instance is built only to call upWord with this dialog's
					// context.
					appWidgetProvider aw = new appWidgetProvider();
					aw.upWord(context);
				}
				dismiss();
			}
		}	 
}
