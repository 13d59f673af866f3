/*
 * Service that keeps a draggable floating button on screen over other apps while it runs and
 * removes it in onDestroy. createfloatView inflates the layout, sets up the layout params from the
 * lazyWord application, anchors the button top right and adds it. The touch listener moves the
 * button vertically while dragging and opens floatDialog on a near-still tap.
 */
package com.renmeria.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.renmeria.helper.lazyWord;
import com.renmeria.lazyword.R;
import com.renmeria.lazyword.floatDialog;

public class floatViewMdou extends Service {
	private View myfloatView;
	private WindowManager wm;
	private WindowManager.LayoutParams lp;
	private ImageButton button;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		createfloatView();
		button.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				
			}});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		wm.removeView(myfloatView);
	}

	private void createfloatView() {
		myfloatView = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.floatview, null);
		button = (ImageButton)myfloatView.findViewById(R.id.floatviewbutton);
		wm = (WindowManager) getApplicationContext().getSystemService(
				Context.WINDOW_SERVICE);

		// The params object comes from the application, and each of its fields used here is
		// overwritten.
		lp = ((lazyWord) getApplication()).getMywmParams();
		lp.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		lp.format = PixelFormat.RGBA_8888;
		// Not focusable and not touch modal, so key input and touches outside the button go to the
		// windows beneath.
		lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL; 
		lp.gravity = Gravity.TOP |Gravity.RIGHT;
		lp.x = 0;
		lp.y = 200;
		lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		button.setOnTouchListener(new View.OnTouchListener() {
			// The raw pointer y and lp.y are recorded at press, so each move can be computed from
			// the press point.
			int lasty;
			int paramy;
			int y1;
			int y2;

			@Override
			public boolean onTouch(View v, MotionEvent event) {					
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						lasty = (int) event.getRawY();
						paramy = lp.y;
						y1 = (int) event.getRawY();
						button.setBackgroundResource(R.drawable.float_pre);						
						break;
					case MotionEvent.ACTION_UP:
						y2 = (int) event.getRawY();
						button.setBackgroundResource(R.drawable.float_nor);
						// Squared vertical travel under 36 means less than 6 pixels. A press at
						// 300 released at 304 gives 16 and opens the dialog; released at 307 it
						// gives 49, and nothing opens.
						if((y2-y1)*(y2-y1) < 36){
							floatDialog md = new floatDialog(
									getApplicationContext(), R.style.MyDialog);
							md.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
							md.show();
							return false;
						}
						break;
					case MotionEvent.ACTION_MOVE:
						 // The new y is the y at press plus the total drag so far. x is held at 0,
						 // which keeps the button at the right edge.
						 int dy = (int) event.getRawY() - lasty;
						 lp.x = 0;
						 lp.y = paramy+dy;
						wm.updateViewLayout(myfloatView, lp); 
							 
						break;
				}
				return true;
			}
		});
		wm.addView(myfloatView, lp);
	}

}
