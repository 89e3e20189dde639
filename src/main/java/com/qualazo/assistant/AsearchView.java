/*
 * Builds a type picker from a JSON array of {text, value} objects given in the "typelist" extra,
 * showing each text and keeping the values in the same order. It preselects the entry whose value
 * equals the "type" extra through a value-to-index map and tracks the wheel index in typeVal. On
 * either button it broadcasts the value at that index on action com.qualazo.BROWSER, tagged "back"
 * or "confirm", and then closes.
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
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AsearchView extends Activity {
	private Button button_back;
	private Button button_confirm;
	private String[] listArr;
	private String[] listArrKey;
	private int typeVal;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		setContentView(R.layout.type_layout);
		
		Bundle b = getIntent().getExtras();
		String typelist = b.getString("typelist");
		// Wraps the raw array text as the "name" field of an object so that JSONObject can parse
		// it, e.g. [{"text":"A","value":"5"}] becomes {"name":[...]}.
		String listJson = "{\"name\":"+typelist+"}";   
		
		Map map = new HashMap();
		
		try {
			JSONObject json = new JSONObject(listJson);
			JSONArray nameList = json.getJSONArray("name");
			int leng = nameList.length();
			listArr = new String[leng];		
			listArrKey = new String[leng];
			
			for (int i=0; i<leng; i++){
				JSONObject name = nameList.getJSONObject(i);
				listArr[i] = name.getString("text");
				listArrKey[i] = name.getString("value");
				// Each value must parse as an int; the map takes value to index, so values 5 and 9
				// give {5=0, 9=1}, and a repeated value keeps its last index.
				int oldkey = Integer.parseInt(name.getString("value"));
				map.put(oldkey, i);

			}
		} catch (JSONException e) {
			// Malformed JSON or a missing "text" or "value" key stops onCreate with an unchecked
			// exception.
			throw new RuntimeException(e);
		}
		
		final WheelView typeWheel = (WheelView) findViewById(R.id.type);
		typeWheel.setAdapter(new ArrayWheelAdapter<String>(listArr));
		
		typeWheel.addChangingListener(new OnWheelChangedListener(){
			   public void onChanged(WheelView wheel, int oldValue, int newValue){
				   typeVal = typeWheel.getCurrentItem();
			   }
			  });
			  
		typeWheel.addScrollingListener(new OnWheelScrollListener(){
			   public void onScrollingStarted(WheelView wheel){
				   typeVal = typeWheel.getCurrentItem();
			   }
			   public void onScrollingFinished(WheelView wheel){
				   typeVal = typeWheel.getCurrentItem();
			   }
			  });
		
		
		int type = Integer.parseInt(b.getString("type"));
		// A "type" that matches no value gets null here, and unboxing that null throws
		// NullPointerException.
		int position = (Integer) map.get(type);
		
		typeWheel.setCurrentItem(position);
		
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
			AsearchView.this.finish();
		}
	};
	
	private View.OnClickListener confirmMain = new View.OnClickListener() {
		public void onClick(View v) {
			sendBroadcastResult("confirm");
			AsearchView.this.finish();
		}
	};
	
	private void sendBroadcastResult(String puttype) {
		Intent intent = new Intent(); 
		intent.setAction("com.qualazo.BROWSER");    
		intent.putExtra("puttype", puttype);    
	    // Sends the value string, not the index; typeVal is 0 until a listener runs, which picks
	    // the first entry.
	    intent.putExtra("type", listArrKey[typeVal]);    
	    AsearchView.this.sendBroadcast(intent); 
	}

}
