/*
 * Shows four on/off switches backed by the default shared preferences under md_key, tz_key, kj_key
 * and sound_key. When the view is created, init paints the icons from the stored values. Each tap
 * flips one value and changes its icon, and for the first two switches it also starts or stops a
 * matching service. Both paths read setData, so onCreateView must set it before init or any click.
 */
package com.renmeria.lazyword.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renmeria.lazyword.R;
import com.renmeria.service.floatViewMdou;
import com.renmeria.service.notifiService;

public class settingFragment extends Fragment implements View.OnClickListener{

	/**
	 * Every preference and service call here depends on it. When the system rebuilds the fragment
	 * through the no-argument constructor, onCreateView takes the hosting activity.
	 */
	private Context context;
	private ImageView floatbutton;
	private ImageView notifibutton;
	private ImageView bootbutton;
	private ImageView soundbutton;
	private LinearLayout floatLayout;
	private LinearLayout notifiLayout;
	private LinearLayout bootLayout;
	private LinearLayout soundLayout;
	/**
	 * Default shared preferences of context; init and every click read it, and only onClick writes
	 * it.
	 */
	private SharedPreferences setData;

	public settingFragment( Context context) {
		super();
		this.context = context;
	}
	
	public settingFragment(){
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.setting, null);
		if (context == null) context = getActivity();
		// Needs context, so it must follow the fallback on the line above.
		setData = PreferenceManager.getDefaultSharedPreferences(context);
		floatbutton = (ImageView) v.findViewById(R.id.floatbutton);
		notifibutton = (ImageView) v.findViewById(R.id.notifibutton);
		bootbutton = (ImageView) v.findViewById(R.id.bootbutton);
		soundbutton = (ImageView) v.findViewById(R.id.soundbutton);
		floatLayout = (LinearLayout) v.findViewById(R.id.floatlayout);
		floatLayout.setOnClickListener(this);
		notifiLayout = (LinearLayout) v.findViewById(R.id.notifilayot);
		notifiLayout.setOnClickListener(this);
		bootLayout = (LinearLayout) v.findViewById(R.id.bootlayout);
		bootLayout.setOnClickListener(this);
		soundLayout = (LinearLayout) v.findViewById(R.id.soundlayout);
		soundLayout.setOnClickListener(this);

		init();
		return v;
	}

	@Override
	public void onClick(View view) {
		// One editor serves each click: a branch puts the value and it is committed once after the
		// switch, so the default branch commits an empty edit.
		SharedPreferences.Editor editor = setData.edit();
		switch (view.getId()) {
		case R.id.floatlayout:
			// The stored flag is the old state; if it is false, the key becomes true, the float
			// service starts and the icon turns on, and if it is true the reverse happens.
			Boolean floatLock = setData.getBoolean("md_key", false);
			editor.putBoolean("md_key", !floatLock);
			if (!floatLock) {
				Intent intent = new Intent();
				intent.setClass(context, floatViewMdou.class);
				context.startService(intent);
				floatbutton.setBackgroundResource(R.drawable.on);
			} else {
				Intent intent = new Intent();
				intent.setClass(context, floatViewMdou.class);
				context.stopService(intent);
				floatbutton.setBackgroundResource(R.drawable.off);
			}
			break;
		case R.id.notifilayot:
			Boolean notifiLock = setData.getBoolean("tz_key", false);
			editor.putBoolean("tz_key", !notifiLock);
			if (!notifiLock) {
				Intent intent = new Intent();
				intent.setClass(context, notifiService.class);
				context.startService(intent);
				notifibutton.setBackgroundResource(R.drawable.on);
			} else {
				Intent intent = new Intent();
				intent.setClass(context, notifiService.class);
				context.stopService(intent);
				notifibutton.setBackgroundResource(R.drawable.off);
			}
			break;
		// The boot and sound switches only store the flag and change the icon; no service is
		// started or stopped here.
		case R.id.bootlayout:
			Boolean bootLock = setData.getBoolean("kj_key", false);
			editor.putBoolean("kj_key", !bootLock);
			if (!bootLock) {
				bootbutton.setBackgroundResource(R.drawable.on);
			} else {
				bootbutton.setBackgroundResource(R.drawable.off);
			}
			break;
		case R.id.soundlayout:
			Boolean soundLock = setData.getBoolean("sound_key", false);
			editor.putBoolean("sound_key", !soundLock);
			if (!soundLock) {
				soundbutton.setBackgroundResource(R.drawable.on);
			} else {
				soundbutton.setBackgroundResource(R.drawable.off);
			}
			break;
		default:
			break;
		}
		// commit writes synchronously, so the new value is stored before the click returns.
		editor.commit();
		
	} 
	
	public void init(){
		// Only true flags get the on icon; a false flag leaves whatever the layout drew.
		if (setData.getBoolean("md_key", false)) {
			floatbutton.setBackgroundResource(R.drawable.on);
		}
		if (setData.getBoolean("tz_key", false)) {
			notifibutton.setBackgroundResource(R.drawable.on);
		}
		if (setData.getBoolean("kj_key", false)) {
			bootbutton.setBackgroundResource(R.drawable.on);
		}
		if (setData.getBoolean("sound_key", false)) {
			soundbutton.setBackgroundResource(R.drawable.on);
		}
	}

}
