/*
 * Receives notification actions and boot completion. The clickword action opens myDialog1 for the
 * word stored under "english". The right action starts notifiService again, and the error action
 * marks the stored word wrong through wordHelper. On boot, when "kj_key" is set, each of three
 * flags starts its own service: floatViewMdou, notifiService or wordLockService. The actions are
 * tested in separate if statements, but the four strings differ, so only one can match.
 */
package com.renmeria.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.WindowManager;

import com.renmeria.helper.wordHelper;
import com.renmeria.lazyword.R;
import com.renmeria.lazyword.myDialog1;

public class myBroadcastReceiver extends BroadcastReceiver {
	static final String action_notifi_right = "com.renmeria.notifi_right";
	static final String action_notifi_error = "com.renmeria.notifi_error";
	static final String action_notifi_clickword = "com.renmeria.notifi_clickwork";
	static final String action_boot = Intent.ACTION_BOOT_COMPLETED;
	@Override
	public void onReceive(Context context, Intent intent) {
		
		if(intent.getAction().equals(action_notifi_clickword)){	
			//读取单词内容
			SharedPreferences setData = PreferenceManager.getDefaultSharedPreferences(context);	
			// If no word has been stored, the literal "english" is used instead.
			String word = setData.getString("english", "english");	
			//显示答案
			myDialog1 md = new myDialog1(context, R.style.MyDialog, word, 1);
			// The system error window type lets the dialog appear from a receiver context, which
			// has no activity window.
			md.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR);
			md.show();	
		}
		
		if(intent.getAction().equals(action_notifi_right)){
			//更新通知栏
			context.startService(new Intent(context, notifiService.class));
		}
		
		if(intent.getAction().equals(action_notifi_error)){
			//读取单词内容
			SharedPreferences setData = PreferenceManager.getDefaultSharedPreferences(context);	
			String word = setData.getString("english", "english");	
			//将当前单词标记为答错
			new wordHelper().setError(context, word);	
		}
		
		if(intent.getAction().equals(action_boot)){
			SharedPreferences setData = PreferenceManager.getDefaultSharedPreferences(context);
			// This flag gates all three services, and every flag defaults to false, so none starts
			// until it has been turned on in settings.
			boolean kj_key = setData.getBoolean("kj_key", false); //开机启动设置
			if(kj_key){
				boolean md_key = setData.getBoolean("md_key",false);//默写框设置
				if(md_key){
					Intent serviceIntent = new Intent();
					serviceIntent.setClass(context, floatViewMdou.class);		
					context.startService(serviceIntent);
				}
				boolean tz_key = setData.getBoolean("tz_key",false);//通知栏的设置
				if(tz_key){
					Intent serviceIntent = new Intent();
					serviceIntent.setClass(context, notifiService.class);		
					context.startService(serviceIntent);
				}
				boolean lock_key = setData.getBoolean("lock_key",false);//锁屏的设置
				if(lock_key){
					Intent serviceIntent = new Intent(context, wordLockService.class);
					context.startService(serviceIntent);
				}
			}				
		}	
	}
}
