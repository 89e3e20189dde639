/*
 * Shows a wheel picker of date strings passed in the launching intent, preselects the index given
 * in "time", and keeps the chosen name in timeVal as the wheel moves. Either button broadcasts
 * that name on action com.qualazo.JOIN, tagged "back" or "confirm", then closes the screen.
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

public class AjoinView extends Activity {
	private Button button_back;
	private Button button_confirm;
	private String timeVal;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		setContentView(R.layout.join_layout);
		
		Bundle b = getIntent().getExtras();
		// The "time" extra must be a decimal string, because parseInt throws on anything else; its
		// value is the wheel index to preselect.
		final int time = Integer.parseInt(b.getString("time"));
		
		String dates = b.getString("dates");
		// Turns JSON-like array text into a comma list, e.g. ["a","b"] becomes a,b and then {a,
		// b}; every quote is dropped, so a comma inside an entry splits it, and "[]" yields one
		// empty entry.
		dates = dates.replace("\"", "");
		dates = dates.replace("[", "");
		dates = dates.replace("]", "");
		final String[] joins = dates.split(",");

		final WheelView join = (WheelView) findViewById(R.id.join);
		join.setAdapter(new ArrayWheelAdapter<String>(joins));
		
		join.addChangingListener(new OnWheelChangedListener(){
			   public void onChanged(WheelView wheel, int oldValue, int newValue){
				   timeVal = join.getCurrentName();
			   }
			  });
			  
		join.addScrollingListener(new OnWheelScrollListener(){
			   public void onScrollingStarted(WheelView wheel){
				   timeVal = join.getCurrentName();
			   }
			   public void onScrollingFinished(WheelView wheel){
				   timeVal = join.getCurrentName();
			   }
			  });
		
		// Seeds timeVal from the wheel's selection at this point, before setCurrentItem below
		// moves it.
		if(timeVal == null){
			timeVal = join.getCurrentName();
		}
		
		join.setCurrentItem(time);
		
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
			AjoinView.this.finish();
		}
	};
	
	private View.OnClickListener confirmMain = new View.OnClickListener() {
		public void onClick(View v) {
			sendBroadcastResult("confirm");
			AjoinView.this.finish();
		}
	};
	
	/**
	 * Both buttons send the same broadcast, and receivers tell them apart only by "puttype";
	 * "time" carries the last name recorded in timeVal.
	 */
	private void sendBroadcastResult(String puttype) {
		Intent intent = new Intent(); 
		intent.setAction("com.qualazo.JOIN");    
		intent.putExtra("puttype", puttype);    
	    intent.putExtra("time", timeVal);    
	    AjoinView.this.sendBroadcast(intent); 
	}	
}
