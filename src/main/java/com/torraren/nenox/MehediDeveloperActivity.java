/*
 * Loads a developer promo screen from a server and shows it as a heading plus body text with one
 * clickable link. onCreate binds the views and builds the response listener in initialize, then
 * initializeLogic starts a POST to a base URL read from the "Api" preferences and hides both texts
 * until a reply arrives. On success the listener parses the JSON reply into a map, applies server
 * text sizes and texts or built-in fallbacks, and renders the link through _LinkMovement. On
 * failure it shows a toast built from the stored "Domain" value.
 */
package com.torraren.nenox;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class MehediDeveloperActivity extends AppCompatActivity {
	
	private RequestNetwork Developer;
	private RequestNetwork.RequestListener _Developer_request_listener;
	
	private LinearLayout BG;
	private LinearLayout TopBar;
	private LinearLayout Bg2;
	private ImageView Img1;
	private TextView Tv1;
	private TextView Tv3;
	private TextView Tv4;
	
	/**
	 * Holds the last parsed reply; Num and Num2 hold the text sizes taken from it.
	 */
	private HashMap<String, Object> Dev = new HashMap<>();
	private double Num = 0;
	private double Num2 = 0;
	/**
	 * Preferences file whose "Api" key supplies the request base URL and whose "Domain" key is
	 * used only in the error message.
	 */
	private SharedPreferences Api;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.mehedi_developer);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		BG = (LinearLayout) findViewById(R.id.BG);
		TopBar = (LinearLayout) findViewById(R.id.TopBar);
		Bg2 = (LinearLayout) findViewById(R.id.Bg2);
		Img1 = (ImageView) findViewById(R.id.Img1);
		Tv1 = (TextView) findViewById(R.id.Tv1);
		Tv3 = (TextView) findViewById(R.id.Tv3);
		Tv4 = (TextView) findViewById(R.id.Tv4);
		Developer = new RequestNetwork(this);
		Api = getSharedPreferences("Api", Activity.MODE_PRIVATE);
		
		Img1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		
		_Developer_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				// Both texts were made invisible when the request started, so they only appear
				// once a reply is handled.
				Tv3.setVisibility(View.VISIBLE);
				Tv4.setVisibility(View.VISIBLE);
				// Gson maps JSON numbers to Double and strings to String inside an Object map, so
				// every value below is read through toString().
				Dev = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
				// An empty value in either size replaces both sizes with 17 and 14; otherwise both
				// are parsed, e.g. "18.7" becomes 18.7 and the int cast gives 18, which
				// setTextSize treats as sp.
				if (Dev.get("size").toString().equals("")
						|| Dev.get("size2").toString().equals("")) {
					Num = 17;
					Num2 = 14;
					Tv3.setTextSize((int)Num);
					Tv4.setTextSize((int)Num2);
				}
				else {
					Num = Double.parseDouble(Dev.get("size").toString());
					Num2 = Double.parseDouble(Dev.get("size2").toString());
					Tv3.setTextSize((int)Num);
					Tv4.setTextSize((int)Num2);
				}
				// An empty "firsttext" falls back to a fixed heading.
				if (Dev.get("firsttext").toString().equals("")) {
					Tv3.setText("টুর্নামেন্ট অ্যাপ বিক্রি হচ্ছে");
				}
				else {
					Tv3.setText(Dev.get("firsttext").toString());
				}
				// Server text is used only when "text", "link_key" and "link" are all non-empty;
				// any empty one switches to the built-in promo text and link.
				if ((Dev.get("text").toString().equals("")
						|| Dev.get("link_key").toString().equals(""))
						|| Dev.get("link").toString().equals("")) {
					_LinkMovement(Tv4, "আমরা তৈরি করে দিচ্ছি আপনার নিজস্ব Android Tournament App এবং Website Tournament System।\n\n✔ Automatic Payment System\n✔ Admin System\n✔ Moderator Panel\n✔ সম্পূর্ণ কাস্টম ডিজাইন \n\n💰 শুরু মাত্র ৭,০০০ টাকা থেকে\n\nhttps://t.me/example_channel", "https://developer.example", "https://developer.example", "#674FA3");
				}
				else {
					_LinkMovement(Tv4, Dev.get("text").toString(), Dev.get("link_key").toString(), Dev.get("link").toString(), "#674FA3");
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				// The toast text joins fixed text around the stored "Domain" value; nothing
				// retries, and both texts stay invisible.
				SketchwareUtil.showMessage(getApplicationContext(), "Network error: java.net.UnknownHostException: Unable to resolve host \"".concat(Api.getString("Domain", "").concat("\": No address associated with hostname")));
			}
		};
	}
	
	private void initializeLogic() {
		// POSTs an empty body to the stored base URL plus "dev.php"; with no "Api" value saved the
		// URL is just "dev.php".
		Developer.startRequestNetwork("POST", Api.getString("Api", "").concat("dev.php"), "", _Developer_request_listener);
		Tv3.setVisibility(View.INVISIBLE);
		Tv4.setVisibility(View.INVISIBLE);
		{
			// Transparent status bar with dark icons, content drawn behind it
			Window window = this.getWindow();
			window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.TRANSPARENT);
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}
		// This sets the default night mode for the whole app, not only this screen.
		AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
	}
	
	/**
	 * Colors and links only the first occurrence of _textlink; e.g. text "Visit site now" with key
	 * "site" gives start 6 and a span over [6, 10).
	 */
	public void _LinkMovement(final TextView _tv, String _text, String _textlink, final String _Link, final String _Color) {
		int startIndexOfLink = _text.indexOf(_textlink);
		SpannableString string = new SpannableString(_text);
		// Link text not present: show the text without a clickable span
		if (startIndexOfLink < 0) {
			_tv.setText(string);
			return;
		}
		string.setSpan(new ClickableSpan() {
			@Override public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				// Color.parseColor throws IllegalArgumentException on a malformed color string.
				ds.setColor(Color.parseColor(_Color));
			}
			@Override public void onClick(View v) {
				Uri uri = Uri.parse(_Link);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			} }, startIndexOfLink, startIndexOfLink + _textlink.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		_tv.setText(string);
		// Without LinkMovementMethod, taps never reach the ClickableSpan and the link cannot be
		// opened.
		_tv.setMovementMethod(LinkMovementMethod.getInstance());
	}
	
	/**
	 * These helpers are not called anywhere in this class.
	 */
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		// Coordinates are relative to the window, not the screen.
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
		// Both bounds are inclusive: min 1, max 6 gives nextInt(6), which is 0 to 5, plus 1, so 1
		// to 6.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		// The array can keep unchecked positions with a false value, so only entries whose value
		// is true are collected.
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input) {
		// Converts dp to pixels using the display density, e.g. 16 at density 2.0 gives 32.0.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels() {
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels() {
		return getResources().getDisplayMetrics().heightPixels;
	}
}
