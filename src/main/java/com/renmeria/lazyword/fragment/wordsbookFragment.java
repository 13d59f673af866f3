/*
 * Shows one of three word lists from the "cet4" database, chosen by tapping one of three layouts,
 * with header text that reports how many words the list holds. Each tap sets the shared table
 * field and starts a mytask. The task shows the loading dialog, queries on a background thread and
 * fills listItem and wordNum. Back on the UI thread it picks the header text by table and attaches
 * the adapter. Tapping a row opens myDialog for that row's "english" value. The task reads table,
 * listItem and wordNum as fields rather than parameters, so it uses whatever table value is
 * current when it runs.
 */
package com.renmeria.lazyword.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.renmeria.helper.dataBaseHelper;
import com.renmeria.lazyword.R;
import com.renmeria.lazyword.myDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class wordsbookFragment extends Fragment implements View.OnClickListener{
	private LinearLayout linearlayout1;//我的单词书
	private LinearLayout linearlayout2;//已背诵的单词
	private LinearLayout linearlayout3;//未学习的单词
	private TextView textview1;
	private TextView textview2;
	private ListView listView;
	/**
	 * Rows as maps with keys "english" and "chinese". Each task run replaces this list, and the
	 * item click handler indexes it by list position.
	 */
	private ArrayList<HashMap<String, String>> listItem;
	/**
	 * Row count for the current table. For "collect" it is the sum of the marked rows across three
	 * tables.
	 */
	private int wordNum;
	/**
	 * One of "collect", "okWord" or "myWord". mytask reads it in both doInBackground and
	 * onPostExecute.
	 */
	private String table;
	private ProgressDialog dialog = null;//loading对话框
	private Context context;
	
	public  wordsbookFragment(){}
	/**
	 * This context is used for the loading dialog, the database helper, the adapter and the word
	 * dialog. When the system rebuilds the fragment through the no-argument constructor,
	 * onCreateView takes the hosting activity.
	 */
	public  wordsbookFragment(Context context){
		this.context = context;
	}
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {	      		
    	View view = inflater.inflate(R.layout.wordsbook, null);
    	if (context == null) context = getActivity();
    	
    	textview1 = (TextView)view.findViewById(R.id.booktext1);
    	textview2 = (TextView)view.findViewById(R.id.booktext2);
    	linearlayout1 = (LinearLayout)view.findViewById(R.id.wordbook1);
    	linearlayout2 = (LinearLayout)view.findViewById(R.id.wordbook2);
    	linearlayout3 = (LinearLayout)view.findViewById(R.id.wordbook3);
    	listView = (ListView)view.findViewById(R.id.ListView03);
    	dialog = new ProgressDialog(context);
    	dialog.setMessage("正在载入，请稍候...");    	
        // The first load shows "collect", the same list the first layout selects.
        table="collect";
        linearlayout1.setOnClickListener(this);
        linearlayout2.setOnClickListener(this);
        linearlayout3.setOnClickListener(this);
        new mytask().execute();      
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The row position indexes listItem, and that entry's "english" value is the word
				// the dialog opens with.
				new myDialog(context, R.style.MyDialog, listItem.get(position).get("english")).show();
				}});
       return view;
    }
	@Override
	public void onClick(View v) {
		// Each branch sets table before execute, because the task takes no arguments and reads the
		// field instead.
		if(v.getId() == R.id.wordbook1){
			table = "collect";
			new mytask().execute();
		}
		else if(v.getId() == R.id.wordbook2){
			table = "okWord";
			new mytask().execute();
		}
		else if(v.getId() == R.id.wordbook3){
			table = "myWord";			
			new mytask().execute();
		}
	}
	@Override
	public void onDestroy() {
		// A load still running when the page goes must not leave its dialog's window behind.
		dialog.dismiss();
		super.onDestroy();
	}
	/**
	 * Takes no parameters and returns the finished SimpleAdapter from the background thread to
	 * onPostExecute.
	 */
	public class mytask extends AsyncTask<Void, Void, SimpleAdapter>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Runs on the UI thread before doInBackground; onPostExecute dismisses the dialog once
			// the adapter is set.
			dialog.show();
		}		
		@Override
		protected SimpleAdapter doInBackground(Void... params) {
			// Opens the database afresh on each run and closes it after all cursors are closed.
			dataBaseHelper helper = new dataBaseHelper(context, "cet4");
    		SQLiteDatabase db = helper.getReadableDatabase();
    		/*向数组中添加数据*/
    		listItem = new ArrayList<HashMap<String, String>>();
    		/*创建游标cur*/  	
            if(table.equals("okWord")||table.equals("myWord")){
            	Cursor cur = db.query(table, new String[]{"*"},null,null, null, null, null);
        		wordNum = cur.getCount();
        		while(cur.moveToNext()){
        			HashMap<String, String> map = new HashMap<String, String>();
        			map.put("english", cur.getString(cur.getColumnIndex("english")));
        			String str = cur.getString(cur.getColumnIndex("chinese"));
        			str = str.replaceAll("#", "");
        			map.put("chinese", str);
        			listItem.add(map);
        		}
        		cur.close();
            }
            else if(table.equals("collect")){
            	// Only rows with ismark "1" are collected, from myWord, ingWord and okWord, and
            	// they are appended in that order.
            	Cursor cur = db.query("myWord", new String[]{"*"},"ismark = ?",new String[]{"1"}, null, null, null);
            	Cursor cur1 = db.query("ingWord", new String[]{"*"},"ismark = ?",new String[]{"1"}, null, null, null);
            	Cursor cur2 = db.query("okWord", new String[]{"*"},"ismark = ?",new String[]{"1"}, null, null, null);
        		// Counts are summed before any iteration; for example, 2 + 0 + 3 marked rows gives
        		// wordNum 5.
        		wordNum = cur.getCount() +cur1.getCount() +cur2.getCount();   
        		while(cur.moveToNext()){
        			HashMap<String, String> map = new HashMap<String, String>();
        			map.put("english", cur.getString(cur.getColumnIndex("english")));
        			String str = cur.getString(cur.getColumnIndex("chinese"));
        			str = str.replaceAll("#", "\n");
        			map.put("chinese", str);
        			listItem.add(map);
        		}
        		while(cur1.moveToNext()){
        			HashMap<String, String> map = new HashMap<String, String>();
        			map.put("english", cur1.getString(cur1.getColumnIndex("english")));
        			String str = cur1.getString(cur1.getColumnIndex("chinese"));
        			str = str.replaceAll("#", "\n");
        			map.put("chinese", str);
        			listItem.add(map);
        		}
        		while(cur2.moveToNext()){
        			HashMap<String, String> map = new HashMap<String, String>();
        			map.put("english", cur2.getString(cur2.getColumnIndex("english")));
        			String str = cur2.getString(cur2.getColumnIndex("chinese"));
        			str = str.replaceAll("#", "\n");
        			map.put("chinese", str);
        			listItem.add(map);
        		}
        		cur.close();
        		cur1.close();
        		cur2.close();
            }
            db.close();
			// 生成适配器，数组===》ListItem
    		return new SimpleAdapter(context, listItem,
    				R.layout.word,new String[] {"english", "chinese"}, 
    				new int[] { R.id.wordtextView1,R.id.wordtextView2});
		}
		@Override
		protected void onPostExecute(SimpleAdapter result) {
			super.onPostExecute(result);
			// Each table has its own header text, with one message for a count of zero and another
			// that shows the count followed by a suffix.
			if(table.equals("collect")){
    			if(wordNum == 0){
    				textview1.setText("你还没有收藏的单词哦");
    				textview2.setText("");
    			}
    			else{
    				textview1.setText("已收藏单词");
    				textview2.setText(wordNum+"个");
    			}
    		}
    		else if(table.equals("okWord")){	  			
    			if(wordNum == 0){
    				textview1.setText("你还没有熟背的单词哦");
    				textview2.setText("加油！");
        		}
    			else{
    				textview1.setText("已背诵单词");
    				textview2.setText(wordNum+"个");
    			}
    		}
    		else if(table.equals("myWord")){
    			if(wordNum == 0){
    				textview1.setText("恭喜你已经征服了所有单词");
    				textview2.setText("");
    			}
    			else{   
    				// Under 100 remaining words gets a "nearly done" message with a prefix: 42
    				// shows "剩42个", while 100 shows "100个" under the plain title.
    				if(wordNum <100){
    					textview1.setText("快完成任务了哦");
        				textview2.setText("剩"+wordNum+"个");
    				}else{
    					textview1.setText("未学习单词");
        				textview2.setText(wordNum+"个");
    				}   			
    			}
    		}
    		// The adapter is set before the dialog is dismissed, so the new list is already in
    		// place when the loading dialog goes.
    		listView.setAdapter(result);
    		dialog.dismiss();
		}		
	}
}
