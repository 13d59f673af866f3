/*
 * Shows one four-choice vocabulary question as a full-screen activity that the back key cannot
 * close. onCreate does all the work: it binds the views, draws four distinct words from
 * wordHelper, shows the first word with its phonetic and example, and places its meaning under a
 * random option recorded in answerId. onClick finishes the activity only on a right answer or on
 * too easy, each recorded through wordHelper. A wrong option is recorded and painted red, and
 * explain opens myDialog over the activity.
 */
package com.renmeria.lazyword;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmeria.helper.soundPlayer;
import com.renmeria.helper.wordHelper;

import java.util.Random;

public class lockActivity extends Activity implements android.view.View.OnClickListener
{	
	private ImageButton markButton,soundButton;
	private TextView english,phonetic,example;
	private TextView ChineseA,ChineseB,ChineseC,ChineseD;
	private LinearLayout linA,linB,linC,linD,linJiese,linJiandan;
	private String word1[];
	private String word2[];
	private String word3[];
	private String word4[];
	private wordHelper wordhelper; 
	private int answerId;  	
    	
	 protected void onCreate(Bundle savedInstanceState) {  
         super.onCreate(savedInstanceState);
         setContentView(R.layout.wordlock);   
         //初始化变量
         word1=new String[5];
         word2=new String[5];
         word3=new String[5];
         word4=new String[5];
         wordhelper = new wordHelper();
         markButton = (ImageButton) findViewById(R.id.lockmark);
         soundButton = (ImageButton) findViewById(R.id.locksound);
         english = (TextView) findViewById(R.id.lockWordTextView1);
         phonetic = (TextView) findViewById(R.id.lockphonetextView2);
         example = (TextView) findViewById(R.id.lockExampleTextView3);
         ChineseA = (TextView) findViewById(R.id.wordA);
         ChineseB = (TextView) findViewById(R.id.wordB);
         ChineseC = (TextView) findViewById(R.id.wordC);
         ChineseD = (TextView) findViewById(R.id.wordD);
         linA = (LinearLayout)findViewById(R.id.lockA);
         linB = (LinearLayout)findViewById(R.id.lockB);
         linC = (LinearLayout)findViewById(R.id.lockC);
         linD = (LinearLayout)findViewById(R.id.lockD);  
         linJiese = (LinearLayout)findViewById(R.id.lock_qiujieshi);
         linJiandan = (LinearLayout)findViewById(R.id.lock_taijiandan);
         linA.setOnClickListener(this);
         linB.setOnClickListener(this);
         linC.setOnClickListener(this);
         linD.setOnClickListener(this);
         linJiese.setOnClickListener(this);
         linJiandan.setOnClickListener(this);
	 //获取不同的四个单词
 	  do{	 		   
 		    word1 = wordhelper.getword(this);
 		    word2 = wordhelper.getword(this);
 		    word3 = wordhelper.getword(this);
 		    word4 = wordhelper.getword(this);
 		   }while(word1[0].equals(word2[0])||word1[0].equals(word3[0])||word1[0].equals(word4[0])||word2[0].equals(word3[0])||word2[0].equals(word4[0])||word3[0].equals(word4[0]));
         //单词的中文解释中有#号，显示时需要去掉
 		 word1[1]=word1[1].replaceAll("#","");
 		 word2[1]=word2[1].replaceAll("#", "");
 		 word3[1]=word3[1].replaceAll("#", "");
 		 word4[1]=word4[1].replaceAll("#", "");
 		 //例句中有#，需要分割字符串，并获取其中的内容，不需要原文与译文的分离，故去掉后面部分
 		 String examples[] = word1[3].split("#");		 
 		 //分别显示单词，它的音标，它的例句
 		 english.setText(word1[0]);
 		 // Wraps the phonetic in brackets, e.g. "fu:d" shows as "[fu:d]".
 		 phonetic.setText("["+word1[2]+"]");
 		 example.setText(examples[0]);
 		 //根据是否标记设置相应的背景图片
 		 if(word1[4].equals("1"))
 	    	 markButton.setBackgroundResource(R.drawable.mark);
 		 //点击标记，存储标记，更换图片
 		 markButton.setOnClickListener(new OnClickListener()
 		 {
 			// With a mark flag of "0" the layout's own background stays until the first tap; each
 			// tap flips the stored mark and word1[4] together, so taps alternate.
 			public void onClick(View v) {
 				if(word1[4].equals("0")){
 					wordhelper.setMark(getApplicationContext(),word1[0]);
 					markButton.setBackgroundResource(R.drawable.mark);
 					word1[4]="1";
 				}
 				else{
 					wordhelper.delMark(getApplicationContext(),word1[0]);
 					markButton.setBackgroundResource(R.drawable.unmark);
 					word1[4]="0";
 				}
 			}
 		 });
 		 //单击声音按钮，播放读音
 		 soundButton.setOnClickListener(new OnClickListener()
 		 {
 		       public void onClick(View v) 
 		       {		        	
 		          soundPlayer.playSound(lockActivity.this,word1[0]);
 		       }
 		 });
 		 //如果设置中打开了发音，则自动播放读音
 		 SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);      			 
 		 // sound_key defaults to false when it was never saved.
 		 if (settings.getBoolean("sound_key", false)) {
 	                       soundPlayer.playSound(this,word1[0]);
 	      }
 		 
 		 Random ran = new Random();
 		 // 0 to 3 picks the slot for word1's meaning, and the word that held that slot in order A
 		 // to D moves to A, e.g. i=3 shows word4, word2, word3, word1.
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
 		 
	 }
	 //屏蔽返回键，不能通过返回键退出这个页面
	 public boolean onKeyDown(int keyCode, KeyEvent event)
	 {
	    	// Consuming the back key leaves finish() in onClick as the only way this code closes
	    	// the screen; other keys get the default handling.
	    	if (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
	    	{	
	    		return true;
	    	}
	    	return super.onKeyDown(keyCode, event);
     }
	 public void onClick(View v) {
		 if(v.getId()==answerId){
			 wordhelper.setRight(getApplicationContext(),word1[0]);
			 // A right answer ends the question at once.
			 finish();
		 }
		 else if(v.getId() == R.id.lock_qiujieshi){
			 // Built with the activity itself as context, so unlike the floating version it sets
			 // no system window type.
			 myDialog d = new myDialog(this, R.style.MyDialog,word1[0]); 
		     d.show();
		 }
		 else if(v.getId() == R.id.lock_taijiandan){
			 wordhelper.setOk(this,word1[0]);
			 finish();
		 }
		 else{
			 // Only the three wrong option layouts reach here, so this lookup returns the tapped
			 // layout; each wrong tap records another error while the screen stays open.
			 LinearLayout lin = (LinearLayout)findViewById(v.getId());
			 lin.setBackgroundResource(R.drawable.error);
			 wordhelper.setError(getApplicationContext(),word1[0]);
		 }  
    } 
}
