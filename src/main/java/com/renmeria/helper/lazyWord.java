/*
 * Keeps one WindowManager.LayoutParams object per instance; getMywmParams hands every caller that
 * same object.
 */
package com.renmeria.helper;

import android.app.Application;
import android.view.WindowManager;

public class lazyWord extends Application {
	private WindowManager.LayoutParams wmParams =  new WindowManager.LayoutParams();
	
	public WindowManager.LayoutParams getMywmParams(){
	    return wmParams;
	} 
}
