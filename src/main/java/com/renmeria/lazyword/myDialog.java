/*
 * Shows the full entry of one word, looked up by its text through wordHelper.getTheWord, with mark
 * and sound buttons. The three-argument constructor supplies the word, and onCreate loads and
 * displays it. onClick then toggles the stored mark or replays the sound.
 */
package com.renmeria.lazyword;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.renmeria.helper.soundPlayer;
import com.renmeria.helper.wordHelper;

//一个自定义的对话框
public class myDialog extends Dialog implements android.view.View.OnClickListener
{
	private TextView textEnglish,textYinbiao,textJieshi,textLiju;
	private wordHelper wordhelper = new wordHelper();
	private String word[];
	private String ismark;
	private ImageButton markButton,soundButton;
	private Context context;
	/**
	 * Only the three-argument constructor sets this; with the one-argument constructor it is still
	 * null when onCreate looks the word up.
	 */
	private String theWord;
	 //必须实现的方法，传递Context
	  public myDialog(Context context) {
	            super(context);
	            this.context=context;
	        }
	//传递Context、dialog的主题参数和要显示的单词
	  public myDialog(Context context, int theme,String word) {
	            super(context, theme);
	            this.context=context;
	            theWord=word;
	        }
	 protected void onCreate(Bundle savedInstanceState) {  
         super.onCreate(savedInstanceState);
         //加载对话框的布局
         setContentView(R.layout.show_word);  
         //初始化各个显示的变量
         textEnglish = (TextView) findViewById(R.id.sw_word);
         textYinbiao = (TextView) findViewById(R.id.sw_yinbiao);
         textJieshi = (TextView) findViewById(R.id.sw_jieshi);
         textLiju = (TextView) findViewById(R.id.sw_liju);
         markButton = (ImageButton) findViewById(R.id.sw_mark);
         soundButton = (ImageButton) findViewById(R.id.sw_sound);
         word = wordhelper.getTheWord(context,theWord);
         //分别显示
         textEnglish.setText(word[0]);
         textYinbiao.setText("["+word[2]+"]");
         // Each # becomes a line break, so every meaning and every example gets its own line, e.g.
         // "a#b" shows as a above b.
         textJieshi.setText(word[1].replaceAll("#", "\n"));
         textLiju.setText(word[3].replaceAll("#", "\n"));
         // ismark mirrors the stored mark flag so onClick can toggle it without reading the word
         // again.
         ismark=word[4];
         //判断是否需要标记
         if(ismark.equals("1"))
        	 markButton.setBackgroundResource(R.drawable.mark);
         //判断是否需要发音
         SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);      			 
  		 // Auto-play happens only when sound_key is true; it defaults to false.
  		 if (settings.getBoolean("sound_key", false)) {
  			  	                       soundPlayer.playSound(context,word[0]);
  	     }
  		 //设置按钮的监听器
         markButton.setOnClickListener(this);
         soundButton.setOnClickListener(this);
         
	 }
	 public void onClick(View v) {
			// The two buttons are the only views registered with this listener, so any other id
			// does nothing.
			if(v.getId() == R.id.sw_mark){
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
			else if(v.getId() == R.id.sw_sound){
				soundPlayer.playSound(context,word[0]);
			}
		}	 
}
