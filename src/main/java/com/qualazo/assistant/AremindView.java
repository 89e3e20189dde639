/*
 * Shows a three-entry reminder picker, preselects the entry for the "remindid" extra, and tracks
 * the wheel position in remindVal. The map links each reminder id to a wheel position: it is read
 * forward to open the wheel and backward when sending. Either button broadcasts the resulting id
 * on action com.qualazo.Remind, tagged "back" or "confirm", and then closes the screen.
 */
package com.qualazo.assistant;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.qualazo.widget.ArrayWheelAdapter;
import com.qualazo.widget.OnWheelChangedListener;
import com.qualazo.widget.OnWheelScrollListener;
import com.qualazo.widget.WheelView;

import java.util.HashMap;

public class AremindView extends Activity {
	private Button button_back;
	private Button button_confirm;
	private String[] listArr;
	/**
	 * Raw map from reminder id to wheel position, with both stored as boxed Integers.
	 */
	HashMap map = new HashMap();
	private int remindVal;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		setContentView(R.layout.remind_layout);

		listArr = new String[]{"提前一天", "提前两天", "不提醒"};
		
		// Id 0 sits at position 2, id 1 at position 0 and id 2 at position 1, so remindid "1"
		// opens on the first label.
		map.put(0, 2);
		map.put(1, 0);
		map.put(2, 1);
		
		final WheelView remindWheel = (WheelView) findViewById(R.id.remind);
		remindWheel.setAdapter(new ArrayWheelAdapter<String>(listArr));
		
		remindWheel.addChangingListener(new OnWheelChangedListener(){
			   public void onChanged(WheelView wheel, int oldValue, int newValue){
				   remindVal = remindWheel.getCurrentItem();
			   }
			  });
			  
		remindWheel.addScrollingListener(new OnWheelScrollListener(){
			   public void onScrollingStarted(WheelView wheel){
				   remindVal = remindWheel.getCurrentItem();
			   }
			   public void onScrollingFinished(WheelView wheel){
				   remindVal = remindWheel.getCurrentItem();
			   }
			  });
		
		Bundle b = getIntent().getExtras();
		int remindid = Integer.parseInt(b.getString("remindid"));
		// An id outside 0 to 2 gets null from the map, and unboxing that null throws
		// NullPointerException.
		int position = (Integer) map.get(remindid);
		
		remindWheel.setCurrentItem(position);
		
		findViews();
		setListeners();
	}

	private void findViews() {
		button_back = (Button) findViewById(R.id.cancel);
		button_confirm = (Button) findViewById(R.id.confirm);
	}

	private void setListeners() {
		button_back.setOnClickListener(backMain);
		button_confirm.setOnClickListener(confirmMain);
	}

	private View.OnClickListener backMain = new View.OnClickListener() {
		public void onClick(View v) {
			sendBroadcastResult("back");
			AremindView.this.finish();
		}
	};
	
	private View.OnClickListener confirmMain = new View.OnClickListener() {
		public void onClick(View v) {
			sendBroadcastResult("confirm");
			AremindView.this.finish();
		}
	};
	
	/**
	 * "remindid" is the id that the map above gives the chosen wheel position.
	 * remindVal stays 0 if no wheel listener ran.
	 */
	private void sendBroadcastResult(String puttype) {
		String remindid = null;
		// Reverse lookup that scans every id for the one whose position equals remindVal, e.g.
		// position 2 gives "0"; remindid stays null if no position matches.
		for (Object id : map.keySet()) {
			if (map.get(id).equals(remindVal)) {
				remindid = id.toString();
			}
		}
		Intent intent = new Intent(); 
		intent.setAction("com.qualazo.Remind");    
		intent.putExtra("puttype", puttype);    
	    intent.putExtra("remindid", remindid);    
	    AremindView.this.sendBroadcast(intent); 
	}
}
