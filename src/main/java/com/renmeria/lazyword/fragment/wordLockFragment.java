/*
 * Lets the user pick installed non-system apps and toggle a lock service. onCreateView shows the
 * lock_key preference on the lock switch and loads the already chosen apps into selectApp through
 * wordHelper.queryApp. It then runs myTask, which shows a progress dialog, gathers app icons,
 * labels and package names into items off the main thread, and hands the list a myAdapter. A row's
 * checkbox is ticked when its package is in selectApp, and ticking or unticking records the change
 * through wordHelper and updates selectApp in memory.
 */
package com.renmeria.lazyword.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renmeria.helper.wordHelper;
import com.renmeria.lazyword.R;
import com.renmeria.service.wordLockService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class wordLockFragment extends Fragment{

	private PackageManager pm;
	private ProgressDialog dialog;
	/**
	 * myTask fills this in the background and myAdapter reads it; each map holds icon, appName and
	 * packageName.
	 */
	private ArrayList<HashMap<String, Object>> items = new ArrayList<HashMap<String,Object>>();
	private ListView lv;
	private LinearLayout lockLayout;
	private ImageView lockbutton;
	private SharedPreferences setData;

	private Context context;
	private wordHelper wordhelper =new wordHelper();
	
	/**
	 * The chosen apps as maps keyed by packname, loaded before the task starts and updated by
	 * checkbox changes so that rows drawn later show the new state.
	 */
	private List<HashMap<String, String>> selectApp = null;
	
	public wordLockFragment(){
		
	}
	
	public wordLockFragment(Context context){
		this.context = context;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState ) {
		super.onCreate(savedInstanceState);
		// Rebuilt by the system through the no-argument constructor, it uses the hosting activity.
		if (context == null) context = getActivity();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.appviews, null);
		lv = (ListView) v.findViewById(R.id.ListView02);
		lockLayout = (LinearLayout) v.findViewById(R.id.lock2layout);
		lockbutton = (ImageView) v.findViewById(R.id.lock2button);
		setData = PreferenceManager.getDefaultSharedPreferences(context);
		if(setData.getBoolean("lock_key", false)){
			lockbutton.setBackgroundResource(R.drawable.on);
		}
		lockLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SharedPreferences.Editor editor = setData.edit();
				Boolean lock = setData.getBoolean("lock_key", false);
				// The old value decides whether the lock service starts or stops, and the flipped
				// value is committed afterwards.
				editor.putBoolean("lock_key", !lock);
				Intent intent = new Intent(context,wordLockService.class);
				if(!lock){
					context.startService(intent);
					lockbutton.setBackgroundResource(R.drawable.on);
				}else{
					context.stopService(intent);
					lockbutton.setBackgroundResource(R.drawable.off);
				}
				editor.commit();
			}
		});
		pm = context.getPackageManager();
		dialog = new ProgressDialog(context);
		dialog.setMessage("正在载入，请稍候...");
		
		// Must be loaded before task.execute, because rows drawn once the adapter is set read
		// selectApp.
		selectApp = wordhelper.queryApp(context);
		myTask task = new myTask();
		task.execute();
		return v;
	}
	
	@Override
	public void onDestroy() {
		SharedPreferences shared = PreferenceManager
				.getDefaultSharedPreferences(context);
		boolean isOpen = shared.getBoolean("lock_key", false);
		// With the lock on, stopping the service and then starting it makes it start afresh as
		// this page goes away.
		if (isOpen) {
			Intent intent = new Intent(context, wordLockService.class);
			context.stopService(intent);
			context.startService(intent);
		}
		// A load still running when the page goes must not leave its dialog's window behind.
		dialog.dismiss();
		super.onDestroy();
	}
	
	public class myAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Each call inflates a new row instead of reusing convertView, so every row gets a
			// fresh checkbox with no listener yet.
			View row = LayoutInflater.from(context).inflate(R.layout.app, null);
			ImageView appImage = (ImageView) row.findViewById(R.id.appimage);
			appImage.setBackgroundDrawable((Drawable) items.get(position).get("icon"));
			TextView nameText = (TextView) row.findViewById(R.id.nameText);
			nameText.setText((CharSequence) items.get(position).get("appName"));
			CheckBox cb = (CheckBox) row.findViewById(R.id.checkBox1);
			// Ticks the box when any entry in selectApp has this row's package name.
			Iterator<HashMap<String, String>> it = selectApp.iterator();
			while(it.hasNext()){
				Map<String, String> app = it.next();
				String packName = app.get("packname");
				if(packName.equals(items.get(position).get("packageName"))){
					cb.setChecked(true);
				}
			}
			
			// The listener is attached after setChecked, so restoring a saved tick does not call
			// addApp again.
			cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// A tick stores the package name and label through wordHelper and adds a
					// matching entry to selectApp; an untick deletes by app label and removes from
					// selectApp a map holding the same two entries.
					if(isChecked){
						wordhelper.addApp(context, (String) items.get(position).get("packageName"), (String) items.get(position).get("appName"));
						System.out.println(items.get(position).get("packageName")+"---------->true");
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("packname", (String) items.get(position).get("packageName"));
						map.put("isRun", "true");
						selectApp.add(map);
					}else{
						Boolean istrue = wordhelper.deleteApp(context, (String) items.get(position).get("appName"));
						System.out.println(istrue+"---------->false");
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("packname", (String) items.get(position).get("packageName"));
						map.put("isRun", "true");
						selectApp.remove(map);
					}
				}
			});
	        
			return row;
		}
		
	}

	public class myTask extends AsyncTask<Void, Void, myAdapter>{

		@Override
		protected myAdapter doInBackground(Void... params) {
			// A view created again on this fragment loads the list anew, not onto the old rows.
			items.clear();
			//返回手机上已安装的应用程序
			List<PackageInfo>  packs =  pm.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
			for (PackageInfo pi : packs) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("icon", pi.applicationInfo.loadIcon(pm));
				map.put("appName", pi.applicationInfo.loadLabel(pm).toString());
				map.put("packageName", pi.packageName);
				// Keeps only apps whose FLAG_SYSTEM bit is clear.
				if((pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0){
					items.add(map);
				}
			}
			return new myAdapter();
		}

		@Override
		protected void onPostExecute(myAdapter result) {
			super.onPostExecute(result);
			// This runs on the main thread after doInBackground has finished filling items, so the
			// list only ever reads a complete list.
			lv.setAdapter(result);
			dialog.dismiss();
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog.show();
		}
		
	}
	
}
