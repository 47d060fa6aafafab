package com.torraren.nenox;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class MehediJoinSuccessActivity extends AppCompatActivity {
	
	private LinearLayout SuccessBG;
	private LinearLayout join_success_bg;
	private CardView cardview1;
	private LinearLayout linear6;
	private ImageView imageview3;
	private TextView textview4;
	private TextView join_success_title;
	private TextView join_success_time;
	private LinearLayout linear13;
	private View view8;
	private LinearLayout linear14;
	private TextView join_success_win_prize;
	private TextView join_entry_fee;
	private LinearLayout linear9;
	private View view10;
	private TextView textview5;
	private CardView cardview2;
	private Button done_button;
	private TextView PlayerName1;
	private TextView PlayerName2;
	private TextView PlayerName3;
	private TextView PlayerName4;
	private LinearLayout join_group;
	private ImageView imageview4;
	private TextView textview9;
	
	/**
	 * Preferences file "t"; leaving this screen writes T=home and FF=YES into it.
	 */
	private SharedPreferences t;
	private RequestNetwork Setting;
	private SharedPreferences Api;
	private String link = "";
	
	/**
	 * Replaced on each response, so it holds only the keys of the latest body.
	 */
	private HashMap<String, Object> mehedi = new HashMap<>();
	private Intent Screen = new Intent();
	private Intent Web = new Intent();
	private RequestNetwork.RequestListener _Setting_request_listener;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.mehedi_join_success);
		// Must run before initializeLogic, which reads the view fields this call assigns.
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		SuccessBG = findViewById(R.id.SuccessBG);
		join_success_bg = findViewById(R.id.join_success_bg);
		cardview1 = findViewById(R.id.cardview1);
		linear6 = findViewById(R.id.linear6);
		imageview3 = findViewById(R.id.imageview3);
		textview4 = findViewById(R.id.textview4);
		join_success_title = findViewById(R.id.join_success_title);
		join_success_time = findViewById(R.id.join_success_time);
		linear13 = findViewById(R.id.linear13);
		view8 = findViewById(R.id.view8);
		linear14 = findViewById(R.id.linear14);
		join_success_win_prize = findViewById(R.id.join_success_win_prize);
		join_entry_fee = findViewById(R.id.join_entry_fee);
		linear9 = findViewById(R.id.linear9);
		view10 = findViewById(R.id.view10);
		textview5 = findViewById(R.id.textview5);
		cardview2 = findViewById(R.id.cardview2);
		done_button = findViewById(R.id.done_button);
		PlayerName1 = findViewById(R.id.PlayerName1);
		PlayerName2 = findViewById(R.id.PlayerName2);
		PlayerName3 = findViewById(R.id.PlayerName3);
		PlayerName4 = findViewById(R.id.PlayerName4);
		join_group = findViewById(R.id.join_group);
		imageview4 = findViewById(R.id.imageview4);
		textview9 = findViewById(R.id.textview9);
		t = getSharedPreferences("t", Activity.MODE_PRIVATE);
		Setting = new RequestNetwork(this);
		Api = getSharedPreferences("Api", Activity.MODE_PRIVATE);
		
		done_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Screen.setClass(getApplicationContext(), MehediHomeActivity.class);
				// Each value is its own synchronous commit; the activity is not finished, so it
				// stays on the back stack beneath the started home screen.
				t.edit().putString("T", "home").commit();
				t.edit().putString("FF", "YES").commit();
				startActivity(Screen);
			}
		});
		
		join_group.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (link.startsWith("https://")) {
					Web.setAction(Intent.ACTION_VIEW);
					Web.setData(Uri.parse(link));
					startActivity(Web);
				}
			}
		});
		
		_Setting_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				// Gson maps the whole JSON object; its values keep Gson's types (numbers become
				// Double), hence the toString when reading the link.
				mehedi = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
				// When the key is absent, link keeps whatever value it held before.
				if (mehedi.containsKey("telegramlink")) {
					link = mehedi.get("telegramlink").toString();
				}
			}
			
			// Failures are ignored, leaving link unchanged.
			@Override
			public void onErrorResponse(String _param1, String _param2) {
			}
		};
	}
	
	private void initializeLogic() {
		Window w = getWindow();
		// These steps give a transparent status bar with the layout drawn under it, and
		// LIGHT_STATUS_BAR asks for dark icons on that bar.
		w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		w.setStatusBarColor(Color.TRANSPARENT);
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		// "Solo" shows one name and "Duo" shows two; any other value, for example "Squad", shows
		// all four, reading P1 to P4.
		if (getIntent().getStringExtra("type").equals("Solo")) {
			PlayerName1.setVisibility(View.VISIBLE);
			PlayerName2.setVisibility(View.GONE);
			PlayerName3.setVisibility(View.GONE);
			PlayerName4.setVisibility(View.GONE);
			PlayerName1.setText(getIntent().getStringExtra("P1"));
		}
		else {
			if (getIntent().getStringExtra("type").equals("Duo")) {
				PlayerName1.setVisibility(View.VISIBLE);
				PlayerName2.setVisibility(View.VISIBLE);
				PlayerName3.setVisibility(View.GONE);
				PlayerName4.setVisibility(View.GONE);
				PlayerName1.setText(getIntent().getStringExtra("P1"));
				PlayerName2.setText(getIntent().getStringExtra("P2"));
			}
			else {
				PlayerName1.setVisibility(View.VISIBLE);
				PlayerName2.setVisibility(View.VISIBLE);
				PlayerName3.setVisibility(View.VISIBLE);
				PlayerName4.setVisibility(View.VISIBLE);
				PlayerName1.setText(getIntent().getStringExtra("P1"));
				PlayerName2.setText(getIntent().getStringExtra("P2"));
				PlayerName3.setText(getIntent().getStringExtra("P3"));
				PlayerName4.setText(getIntent().getStringExtra("P4"));
			}
		}
		// Copied as given; an extra that is absent yields null, which TextView shows as empty
		// text.
		join_success_title.setText(getIntent().getStringExtra("Title"));
		join_success_time.setText(getIntent().getStringExtra("Time"));
		join_success_win_prize.setText(getIntent().getStringExtra("Win"));
		join_entry_fee.setText(getIntent().getStringExtra("fee"));
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Runs on every onStart, so each return to this screen refetches the link. The stored base
		// is concatenated directly, so it must end with a path separator; an empty stored value
		// leaves only "setting.php". The POST body is empty.
		Setting.startRequestNetwork("POST", Api.getString("Api", "").concat("setting.php"), "", _Setting_request_listener);
	}
	
	@Override
	public void onBackPressed() {
		// Mirrors the done button; super.onBackPressed is not called, so back never closes this
		// activity itself.
		Screen.setClass(getApplicationContext(), MehediHomeActivity.class);
		t.edit().putString("T", "home").commit();
		t.edit().putString("FF", "YES").commit();
		startActivity(Screen);
	}
	
	/**
	 * Builds a rounded fill with a stroke and wraps it in a RippleDrawable whose ripple colour is
	 * _color2 in every state, since the single empty state set matches any state. _color3 has
	 * every "#" stripped and one prepended, so "FF0000" and "#FF0000" both parse; _color1 and
	 * _color2 must already be parseable colour strings.
	 */
	public void _RippleRound(final View _view, final String _color1, final String _color2, final double _round, final double _stroke, final String _color3) {
		GradientDrawable d = new GradientDrawable (); d.setColor(Color.parseColor(_color1));
		d.setCornerRadius((float)_round);
		d.setStroke((int)_stroke, Color.parseColor("#".concat(_color3.replace("#", ""))));
		android.content.res.ColorStateList p = new android.content.res.ColorStateList(new int[][]{ new int[]{}
		},
		new int[] { Color.parseColor(_color2)
		});
		android.graphics.drawable.RippleDrawable g = new android.graphics.drawable.RippleDrawable(p, d, null);
		_view.setBackground(g);
	}
	
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		// Coordinates are relative to the window, not the whole screen.
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		// Both ends are inclusive: for 3 and 5, nextInt(3) yields 0 to 2, and adding 3 gives 3, 4
		// or 5.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		// Walks only the stored entries and keeps positions whose value is true, returning them as
		// Double.
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input) {
		// Converts dp to pixels with the current density; 16 at density 2.0 gives 32.0.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels() {
		// Read from the current display metrics, so the value changes with orientation.
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels() {
		return getResources().getDisplayMetrics().heightPixels;
	}
}
