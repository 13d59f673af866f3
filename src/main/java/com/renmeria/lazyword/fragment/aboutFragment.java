/*
 * Shows the about page with two tappable rows that share one click handler. The first row opens
 * the system share chooser with a fixed plain-text subject and message. The second row swaps the
 * help page into the activity's container.
 */
package com.renmeria.lazyword.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.renmeria.lazyword.R;

public class aboutFragment extends Fragment implements View.OnClickListener{
	
	private LinearLayout share;
	private LinearLayout help;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.about, null);
		share=(LinearLayout)view.findViewById(R.id.about1);
		help=(LinearLayout)view.findViewById(R.id.about2);
		
		share.setOnClickListener(this);
		help.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		
		// Both checks run on every click, but a view has only one id, so at most one branch acts.
		if(v.getId()==R.id.about1){
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			shareIntent.putExtra(Intent.EXTRA_SUBJECT, "分享");
			shareIntent.putExtra(Intent.EXTRA_TEXT,"我正在用懒得背 背单词软件，主被动结合，懒人背单词必备神器哦，推荐你也来用用。");  
			startActivity(Intent.createChooser(shareIntent, "分享到"));
		}
		if(v.getId()==R.id.about2){
			FragmentManager fm=getActivity().getSupportFragmentManager();
	   	    FragmentTransaction ft=fm.beginTransaction();
	   	    Fragment hf=new helpFragment();
	   	    // replace takes out whatever fragment sits in R.id.fff and adds the help page under
	   	    // tag f6; commit schedules the swap rather than running it at once.
	   	    ft.replace(R.id.fff, hf,"f6");
	   	    ft.commit();
		}
	}
	
}
