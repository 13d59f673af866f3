/*
 * Runs a four-choice vocabulary quiz in a dialog that stays open across questions. onCreate binds
 * the views and makes this dialog the click listener for the four option layouts and the explain
 * and too-easy layouts. It then calls init(), which draws four distinct words from wordHelper and
 * places the first word's meaning under a random option. onClick checks the tapped layout against
 * answerId. A right answer or too easy records the result and calls init() for a new question, a
 * wrong option records an error and paints that option red, and explain opens myDialog for the
 * current word.
 */
package com.renmeria.lazyword;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmeria.helper.soundPlayer;
import com.renmeria.helper.wordHelper;

import java.util.Random;

//一个自定义的对话框，悬浮框
public class floatDialog extends Dialog implements android.view.View.OnClickListener
{	
	private ImageButton markButton,soundButton;//标记按钮以及声音按钮
	private TextView english,example;//分别为单词，例句
	private TextView ChineseA,ChineseB,ChineseC,ChineseD;//显示选项的中文
	private LinearLayout linA,linB,linC,linD,linJiese,linJiandan;//点击的布局
	/**
	 * Each word array is read by index: 0 is the word, 1 the meanings joined with #, 3 the
	 * examples joined with #, and 4 the mark flag "1" or "0"; word1 is the word being asked and
	 * the other three only supply wrong meanings.
	 */
	private String word1[];//用来保存词库中的一个单词，
	private String word2[];
	private String word3[];
	private String word4[];
	private wordHelper wordhelper;//单词操作的帮助类
	/**
	 * Holds the view id of the option layout that received word1's meaning in the latest init().
	 */
	private int answerId;//判断点击的布局与正确答案是否相同
	private Context context;	
	 //必须实现的方法，传递Context
	  public floatDialog(Context context) {
	            super(context);
	            this.context=context;
	        }
	//传递Context和dialog的主题参数
	  public floatDialog(Context context, int theme) {
	            super(context, theme);
	            this.context=context;
	        }
	 protected void onCreate(Bundle savedInstanceState) {  
         super.onCreate(savedInstanceState);
         //加载悬浮窗口的布局
         setContentView(R.layout.floatword);   
         wordhelper = new wordHelper();
         //对应获取每个显示控件的实例
         markButton = (ImageButton) findViewById(R.id.floatmark);
         soundButton = (ImageButton) findViewById(R.id.floatsound);
         english = (TextView) findViewById(R.id.floatWordTextView1);    
         example = (TextView) findViewById(R.id.floatExampleTextView3);   
         ChineseA = (TextView) findViewById(R.id.floatwordA);
         ChineseB = (TextView) findViewById(R.id.floatwordB);
         ChineseC = (TextView) findViewById(R.id.floatwordC);
         ChineseD = (TextView) findViewById(R.id.floatwordD);
         linA = (LinearLayout)findViewById(R.id.floatA);
         linB = (LinearLayout)findViewById(R.id.floatB);
         linC = (LinearLayout)findViewById(R.id.floatC);
         linD = (LinearLayout)findViewById(R.id.floatD);  
         linJiese = (LinearLayout)findViewById(R.id.float_qiujieshi);
         linJiandan = (LinearLayout)findViewById(R.id.float_taijiandan);
         linA.setOnClickListener(this);
         linB.setOnClickListener(this);
         linC.setOnClickListener(this);
         linD.setOnClickListener(this);
         linJiese.setOnClickListener(this);
         linJiandan.setOnClickListener(this);         
         init();
	 }
	 /**
	  * Runs once per question, so it overwrites everything the previous question left: texts,
	  * listeners, mark image, answerId and option backgrounds.
	  */
	 public void init(){//初始化，就是显示一个单词及它对应的中文意思
		 //获取不同的四个单词
 	   do{	 		   
 		    word1 = wordhelper.getword(context);
 		    word2 = wordhelper.getword(context); 		   
 		    word3 = wordhelper.getword(context);
 		    word4 = wordhelper.getword(context);
 		   }while(word1[0].equals(word2[0])||word1[0].equals(word3[0])||word1[0].equals(word4[0])||word2[0].equals(word3[0])||word2[0].equals(word4[0])||word3[0].equals(word4[0]));
 	      //去掉除显示时#符号 				 
 		 word1[1]=word1[1].replaceAll("#","");
 		 word2[1]=word2[1].replaceAll("#", "");
 		 word3[1]=word3[1].replaceAll("#", "");
 		 word4[1]=word4[1].replaceAll("#", "");
 		 //将例句分离 	
 		 String examples[] = word1[3].split("#");		 
 		 //分别将单词，例句显示在相应的位置上
 		 english.setText(word1[0]);
 		 example.setText(examples[0]);
 		 //根据是否标记设置相应的背景图片
 		 if(word1[4].equals("1"))
 	    	 markButton.setBackgroundResource(R.drawable.mark);
 	     else
 	    	 markButton.setBackgroundResource(R.drawable.unmark);
 		 //点击标记，存储标记，更换图片
 		 markButton.setOnClickListener(new View.OnClickListener()
 		 {
 			// Reads word1 at tap time, so it acts on the current word; each init() replaces this
 			// listener instead of adding another.
 			public void onClick(View v) {
 				if(word1[4].equals("0")){
 					wordhelper.setMark(context,word1[0]);
 					markButton.setBackgroundResource(R.drawable.mark);
 					word1[4]="1";
 				}
 				else{
 					wordhelper.delMark(context,word1[0]);
 					markButton.setBackgroundResource(R.drawable.unmark);
 					word1[4]="0";
 				}
 			}
 		 });
 		 //单击声音按钮，播放读音
 		 soundButton.setOnClickListener(new View.OnClickListener()
 		 {
 		       public void onClick(View v) 
 		       {
 		          soundPlayer.playSound(context,word1[0]);
 		       }
 		 });
 		 //如果设置中打开了发音，则自动播放读音
 		 SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);      			 
 		 // sound_key defaults to false and is read on each init(), so a changed setting applies
 		 // from the next question.
 		 if (settings.getBoolean("sound_key", false)) {
 			 	                        soundPlayer.playSound(context,word1[0]);
 	     }
 		 //产生随机数，决定哪一个说明正确，其他为干扰项
 		 //使每个单词在不同的位置
 		 Random ran = new Random();
 		 // nextInt(4) yields 0 to 3, so exactly one branch runs: word1's meaning goes under option
 		 // i and the word that held that slot moves to A, e.g. i=2 gives word3, word2, word1,
 		 // word4 for A to D.
 		 int i = ran.nextInt(4);
 		 if(i==0){
 			 answerId=linA.getId();
 			 ChineseA.setText("A. "+word1[1]);
 			 ChineseB.setText("B. "+word2[1]);
 			 ChineseC.setText("C. "+word3[1]);
 			 ChineseD.setText("D. "+word4[1]);
 		 }else if(i==1){
 			 answerId=linB.getId();
 			 ChineseA.setText("A. "+word2[1]);
 			 ChineseB.setText("B. "+word1[1]);
 			 ChineseC.setText("C. "+word3[1]);
 			 ChineseD.setText("D. "+word4[1]);
 		 }else if(i==2){
 			 answerId=linC.getId();
 			 ChineseA.setText("A. "+word3[1]);
 			 ChineseB.setText("B. "+word2[1]);
 			 ChineseC.setText("C. "+word1[1]);
 			 ChineseD.setText("D. "+word4[1]);
 		 }else if(i==3){
 			 answerId=linD.getId();
 			 ChineseA.setText("A. "+word4[1]);
 			 ChineseB.setText("B. "+word2[1]);
 			 ChineseC.setText("C. "+word3[1]);
 			 ChineseD.setText("D. "+word1[1]);
 		 }
 		 // Clears the error image that a wrong tap in the previous question left on an option.
 		 linA.setBackgroundResource(R.drawable.layout_style);
 		 linB.setBackgroundResource(R.drawable.layout_style);
 		 linC.setBackgroundResource(R.drawable.layout_style);
 		 linD.setBackgroundResource(R.drawable.layout_style);
	 }
	 public void onClick(View v) {
		 //在点击某个布局上时，用当前的布局的Id与正确答案的布局Id进行比较
		 if(v.getId()==answerId){
			 wordhelper.setRight(context,word1[0]);//更新单词的正确次数
			 init();//重新进行下一个单词的选择
		 }
		 else if(v.getId() == R.id.float_qiujieshi){//如果点击的是求解释
			 myDialog mD = new myDialog(context,R.style.MyDialog,word1[0]);
	  	     // The system-alert window type shows the detail dialog as a system window, which
	  	     // needs no activity window token.
	  	     mD.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
	  	     mD.show();
		 }
		 else if(v.getId() == R.id.float_taijiandan){//如果点击的是太简单
			 wordhelper.setOk(context,word1[0]);
			 init();
		 }
		 else{//如果是选择错误、或者其他地方。
			 // Only wrong options reach here, since just the six layouts use this listener; each
			 // tap records another error and the question stays for another try.
			 wordhelper.setError(context,word1[0]);//更新单词的错误次数
	 		 if(v.getId() == R.id.floatA)
	 		     linA.setBackgroundResource(R.drawable.error);
	 		 else if(v.getId() == R.id.floatB)
		     	 linB.setBackgroundResource(R.drawable.error);
		      else if(v.getId() == R.id.floatC)
		     	 linC.setBackgroundResource(R.drawable.error);
		      else if(v.getId() == R.id.floatD)
		     	 linD.setBackgroundResource(R.drawable.error);
		 }   
    } 	
}
