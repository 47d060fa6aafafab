/*
 * Shows one match's details from Intent extras, then fills in its rules and its list of registered
 * players from two POST requests. onCreate binds the views and builds both response listeners in
 * initialize, then styles the screen and writes the extras into text views in initializeLogic.
 * Only after that does onStart fire the requests, so both listeners exist before any reply can
 * arrive. Both requests take their base URL from the "Api" preferences file. The screen opens with
 * the loading panel shown and the scroll view hidden, and only the joiners listener, on success or
 * on error, swaps them.
 */
package com.torraren.nenox;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class MehediDetailsActivity extends AppCompatActivity {
	
	private Timer _timer = new Timer();
	
	private LinearLayout BG;
	private LinearLayout linear1;
	private NestedScrollView Scroll;
	private LinearLayout LoadingView;
	private ImageView imageview1;
	private TextView textview1;
	private LinearLayout JoiningView;
	private LinearLayout TopBar;
	private TextView Title;
	private LinearLayout Bg3;
	private LinearLayout Bg9;
	private LinearLayout Bg10;
	private TextView Tv7;
	private LinearLayout Bg11;
	private LinearLayout Bg12;
	private TextView Margin2;
	private TextView Tv9;
	private TextView Rules;
	private TextView Margin3;
	private TextView Tv11;
	private RecyclerView JoinerView;
	private ImageView Img1;
	private TextView Tv1;
	private LinearLayout Bg4;
	private LinearLayout Bg5;
	private LinearLayout Bg6;
	private TextView Tv1971;
	private TextView Type;
	private TextView Tv2;
	private TextView Version;
	private TextView Tv3;
	private TextView Map;
	private LinearLayout Bg7;
	private LinearLayout Bg8;
	private TextView Tv4;
	private TextView Entry;
	private TextView Tv5;
	private TextView Fee;
	private TextView Tv6;
	private TextView Time;
	private LinearLayout Bg13;
	private LinearLayout Bg14;
	private TextView Tv12;
	private TextView Prize;
	private TextView Tv13;
	private TextView Kill;
	private TextView Tv14;
	private TextView Tv1952;
	private ProgressBar Load1;
	
	/**
	 * Api supplies the server base URL under key "Api", to which endpoint file names are appended
	 * by plain concatenation, so the stored URL needs its trailing separator; it also holds the
	 * Email and Password sent with the joiners request.
	 */
	private SharedPreferences Api;
	private SharedPreferences User;
	/**
	 * MySQL fetches the joiner list and rules fetches the rule texts; each is a separate
	 * RequestNetwork bound to this activity with its own listener.
	 */
	private RequestNetwork MySQL;
	private RequestNetwork rules;
	private TimerTask Timer;
	private AlertDialog.Builder d;
	private ProgressDialog prog;
	private RequestNetwork.RequestListener _MySQL_request_listener;
	private RequestNetwork.RequestListener _rules_request_listener;
	
	/**
	 * Map1 is rebuilt as the POST parameters for the joiners request, Map2 receives the parsed
	 * rules object, and ListMap1 holds the parsed joiners handed to the adapter.
	 */
	private HashMap<String, Object> Map1 = new HashMap<>();
	private HashMap<String, Object> Map2 = new HashMap<>();
	private ArrayList<HashMap<String, Object>> ListMap1 = new ArrayList<>();
	private Intent Screen = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.mehedi_details);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		BG = (LinearLayout) findViewById(R.id.BG);
		linear1 = (LinearLayout) findViewById(R.id.linear1);
		Scroll = (NestedScrollView) findViewById(R.id.Scroll);
		LoadingView = (LinearLayout) findViewById(R.id.LoadingView);
		imageview1 = (ImageView) findViewById(R.id.imageview1);
		textview1 = (TextView) findViewById(R.id.textview1);
		JoiningView = (LinearLayout) findViewById(R.id.JoiningView);
		TopBar = (LinearLayout) findViewById(R.id.TopBar);
		Title = (TextView) findViewById(R.id.Title);
		Bg3 = (LinearLayout) findViewById(R.id.Bg3);
		Bg9 = (LinearLayout) findViewById(R.id.Bg9);
		Bg10 = (LinearLayout) findViewById(R.id.Bg10);
		Tv7 = (TextView) findViewById(R.id.Tv7);
		Bg11 = (LinearLayout) findViewById(R.id.Bg11);
		Bg12 = (LinearLayout) findViewById(R.id.Bg12);
		Margin2 = (TextView) findViewById(R.id.Margin2);
		Tv9 = (TextView) findViewById(R.id.Tv9);
		Rules = (TextView) findViewById(R.id.Rules);
		Margin3 = (TextView) findViewById(R.id.Margin3);
		Tv11 = (TextView) findViewById(R.id.Tv11);
		JoinerView = (RecyclerView) findViewById(R.id.JoinerView);
		Img1 = (ImageView) findViewById(R.id.Img1);
		Tv1 = (TextView) findViewById(R.id.Tv1);
		Bg4 = (LinearLayout) findViewById(R.id.Bg4);
		Bg5 = (LinearLayout) findViewById(R.id.Bg5);
		Bg6 = (LinearLayout) findViewById(R.id.Bg6);
		Tv1971 = (TextView) findViewById(R.id.Tv1971);
		Type = (TextView) findViewById(R.id.Type);
		Tv2 = (TextView) findViewById(R.id.Tv2);
		Version = (TextView) findViewById(R.id.Version);
		Tv3 = (TextView) findViewById(R.id.Tv3);
		Map = (TextView) findViewById(R.id.Map);
		Bg7 = (LinearLayout) findViewById(R.id.Bg7);
		Bg8 = (LinearLayout) findViewById(R.id.Bg8);
		Tv4 = (TextView) findViewById(R.id.Tv4);
		Entry = (TextView) findViewById(R.id.Entry);
		Tv5 = (TextView) findViewById(R.id.Tv5);
		Fee = (TextView) findViewById(R.id.Fee);
		Tv6 = (TextView) findViewById(R.id.Tv6);
		Time = (TextView) findViewById(R.id.Time);
		Bg13 = (LinearLayout) findViewById(R.id.Bg13);
		Bg14 = (LinearLayout) findViewById(R.id.Bg14);
		Tv12 = (TextView) findViewById(R.id.Tv12);
		Prize = (TextView) findViewById(R.id.Prize);
		Tv13 = (TextView) findViewById(R.id.Tv13);
		Kill = (TextView) findViewById(R.id.Kill);
		Tv14 = (TextView) findViewById(R.id.Tv14);
		Tv1952 = (TextView) findViewById(R.id.Tv1952);
		Load1 = (ProgressBar) findViewById(R.id.Load1);
		Api = getSharedPreferences("Api", Activity.MODE_PRIVATE);
		User = getSharedPreferences("User", Activity.MODE_PRIVATE);
		MySQL = new RequestNetwork(this);
		rules = new RequestNetwork(this);
		d = new AlertDialog.Builder(this);
		
		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		
		Img1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		
		// The plain reply text "No Joiner Found" is treated as an empty result; any other reply is
		// parsed as a JSON array of objects.
		_MySQL_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				if (_param2.equals("No Joiner Found")) {
					Tv11.setText("No Participants Registered");
				}
				else {
					Tv11.setText("Registered Participants");
					try {
						// Gson parses the reply into a list of string-keyed maps; if parsing
						// throws, the exception is swallowed, no adapter is set and the header
						// still reads Registered Participants.
						ListMap1 = new Gson().fromJson(_param2, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
						JoinerView.setAdapter(new JoinerViewAdapter(ListMap1));
					} catch (Exception e) {
					}
				}
				// Reached on both branches, so the loading panel always gives way to the content
				// even when the list could not be parsed.
				LoadingView.setVisibility(View.GONE);
				linear1.setVisibility(View.GONE);
				Scroll.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				// An error still reveals the content, since the match fields from the Intent are
				// already filled in; only the participant list shows no rows.
				SketchwareUtil.showMessage(getApplicationContext(), "Error loading details");
				LoadingView.setVisibility(View.GONE);
				linear1.setVisibility(View.GONE);
				Scroll.setVisibility(View.VISIBLE);
			}
		};
		
		_rules_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				// The rules reply is one JSON object, and the "Match Type" extra selects which
				// key's text goes into Rules: for example, "Clash Squad" reads key "LD" and
				// "ClassicTour" reads "CS". The checks are independent exact, case-sensitive
				// comparisons, so a type that matches none leaves Rules unchanged.
				Map2 = new Gson().fromJson(_param2, new TypeToken<HashMap<String, Object>>(){}.getType());
				if (getIntent().getStringExtra("Match Type").equals("Classic")) {
					Rules.setText(Map2.get("BR").toString());
				}
				if (getIntent().getStringExtra("Match Type").equals("Free Match")) {
					Rules.setText(Map2.get("Free").toString());
				}
				if (getIntent().getStringExtra("Match Type").equals("Clash Squad")) {
					Rules.setText(Map2.get("LD").toString());
				}
				if (getIntent().getStringExtra("Match Type").equals("ClassicTour")) {
					Rules.setText(Map2.get("CS").toString());
				}
				if (getIntent().getStringExtra("Match Type").equals("Clash Squad Tour")) {
					Rules.setText(Map2.get("CS2").toString());
				}
				if (getIntent().getStringExtra("Match Type").equals("LUDO")) {
					Rules.setText(Map2.get("LW").toString());
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
	}
	
	private void initializeLogic() {
		// Status bar colouring and the light-status-bar flag need API 23, hence the version check;
		// older devices keep the theme's colours.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {Window w = getWindow();
			w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			w.setStatusBarColor(0xFFFEF7FF);
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}
		// Forces light mode for the whole app, matching the light status bar set above.
		AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
		JoinerView.setLayoutManager(new LinearLayoutManager(this));
		// Starts in the loading state; only the joiners listener reverses these three
		// visibilities.
		LoadingView.setVisibility(View.VISIBLE);
		linear1.setVisibility(View.VISIBLE);
		Scroll.setVisibility(View.GONE);
		Tv6.setTextSize(13);
		_ProgressColors(Load1, "#625B71");
		// setElevation takes raw pixels, so these cards get 5 px of elevation whatever the screen
		// density.
		Bg4.setElevation(5);
		Bg5.setElevation(5);
		Bg6.setElevation(5);
		Bg7.setElevation(5);
		Bg8.setElevation(5);
		Bg10.setElevation(5);
		Bg13.setElevation(5);
		Bg14.setElevation(5);
		// The match fields come straight from the Intent extras, so they show before any network
		// reply.
		_GetMatchesDetails();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// onStart runs every time the activity becomes visible, so both requests are sent again on
		// each return. The rules request goes out before the VPN check, so it is sent even when
		// the activity then closes.
		rules.startRequestNetwork("POST", Api.getString("Api", "").concat("rules.php"), "", _rules_request_listener);
		// When VpnDetection reports an active VPN, finishAffinity closes this activity and those
		// below it in the same task instead of loading joiners.
		if (VpnDetection.IsVpnConnected(getApplicationContext())) {
			finishAffinity();
		}
		else {
			Map1 = new HashMap<>();
			// The user_check value comes from an anonymous object's toString, which fills a
			// ten-byte array from shifted int constants and builds a String with the platform
			// default charset. The byte cast keeps only the low eight bits of each shifted value.
			Map1.put("user_check", new Object() {
				int key;
				public String toString() {
					key = 63127365;
					byte[] key_bytes = new byte[10];
					key_bytes[0] = (byte)(1637522458 >>> 11);
					key_bytes[1] = (byte)(2142282776 >>> 15);
					key_bytes[2] = (byte)(2055433054 >>> 3);
					key_bytes[3] = (byte)(2108134549 >>> 18);
					key_bytes[4] = (byte)(-1941216939 >>> 21);
					key_bytes[5] = (byte)(-1378498095 >>> 18);
					key_bytes[6] = (byte)(-1764208545 >>> 17);
					key_bytes[7] = (byte)(-507889456 >>> 19);
					key_bytes[8] = (byte)(903309839 >>> 24);
					key_bytes[9] = (byte)(63127365 >>> 19);
					return new String(key_bytes);
				}
			}.toString());
			Map1.put("type", "getdata");
			// The Id extra picks which match's joiners the server returns; the credentials are
			// read from the Api preferences file, not from User.
			Map1.put("id", getIntent().getStringExtra("Id"));
			Map1.put("match_type", "freefire");
			Map1.put("email", Api.getString("Email", ""));
			Map1.put("password", Api.getString("Password", ""));
			// Parameters are set before startRequestNetwork is called, and REQUEST_PARAM selects
			// RequestNetworkController's parameter mode for sending them.
			MySQL.setParams(Map1, RequestNetworkController.REQUEST_PARAM);
			MySQL.startRequestNetwork("POST", Api.getString("Api", "").concat("joiners.php"), "", _MySQL_request_listener);
			Map1.clear();
		}
		JoinerView.setVerticalScrollBarEnabled(false);
	}
	
	/**
	 * Tints only the indeterminate drawable with SRC_IN, so the spinner takes the given colour but
	 * keeps its shape; the string must be accepted by Color.parseColor, such as "#625B71".
	 */
	public void _ProgressColors(final ProgressBar _progBar, final String _Color) {
		_progBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(_Color), android.graphics.PorterDuff.Mode.SRC_IN);
	}
	
	
	public void _GetMatchesDetails() {
		// Each extra is read under its spaced display-style key; Fee, Prize and Kill get a " TK"
		// suffix appended.
		Title.setText(getIntent().getStringExtra("Match Title"));
		Type.setText(getIntent().getStringExtra("Entry Type"));
		Map.setText(getIntent().getStringExtra("Play Map"));
		Fee.setText(getIntent().getStringExtra("Entry Fee").concat(" TK"));
		// Normalises the time text: "Time: a/b At c" becomes "a-b at c" after the slashes are
		// swapped, the prefix is dropped and At is lowercased.
		Time.setText(getIntent().getStringExtra("Match Time").replace("/", "-").replace("Time: ", "").replace("At", "at"));
		// Entry reads Free only when the fee parses to exactly zero, so "0" and "0.00" both give
		// Free while "5" gives Paid.
		if (Double.parseDouble(getIntent().getStringExtra("Entry Fee"))==0) {
			Entry.setText("Free");
		}
		else {
			Entry.setText("Paid");
		}
		Prize.setText(getIntent().getStringExtra("Total Prize").concat(" TK"));
		Kill.setText(getIntent().getStringExtra("Per Kill").concat(" TK"));
	}
	
	
	/**
	 * Builds a rounded, stroked GradientDrawable as the resting background and wraps it in a
	 * RippleDrawable whose single state-less colour list sets the ripple colour. The stroke colour
	 * works with or without a leading # because any # is stripped and one is added back; _focus
	 * and _pressed must already be full colour strings.
	 */
	public void _RippleRound(final View _view, final String _focus, final String _pressed, final double _round, final double _stroke, final String _strokeColor) {
		android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable();
		GG.setColor(Color.parseColor(_focus));
		GG.setCornerRadius((float)_round);
		GG.setStroke((int) _stroke, Color.parseColor("#"+_strokeColor.replace("#", "")));
		
		android.content.res.ColorStateList RE = new android.content.res.ColorStateList(
		new int[][]{new int[]{}},
		new int[]{ Color.parseColor(_pressed)}
		);
		
		android.graphics.drawable.RippleDrawable RippleDrawable = new android.graphics.drawable.RippleDrawable(RE, GG, null);
		_view.setBackground(RippleDrawable);
	}
	
	
	/**
	 * Reuses one ProgressDialog: it is created on the first show, later shows only change its
	 * message, and hiding just dismisses it so the same dialog can open again.
	 */
	public void _Loading(final boolean _show, final String _text) {
		if (_show) {
			
			if (prog == null) {
				prog = new ProgressDialog(this);
				prog.setMax(100);
				prog.setIndeterminate(true);
				prog.setCancelable(false);
				prog.setCanceledOnTouchOutside(false);
			}
			prog.setMessage(_text);
			prog.show();
			
			try {
				// The dialog's spinner is looked up at runtime by the framework id "progress"; if
				// the view is absent or the lookup throws, the dialog keeps its default colour.
				final int progressBarId = getResources().getIdentifier("progress", "id", "android");
				ProgressBar progressBar = prog.findViewById(progressBarId);
				if (progressBar != null) {
					progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#147368"), android.graphics.PorterDuff.Mode.SRC_IN);
				}
			} catch (Exception e) {
			}
		}
		else {
			if (prog != null) {
				prog.dismiss();
			}
		}
	}
	
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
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
		// Inclusive at both ends: for min 1 and max 6, nextInt(6) gives 0 to 5, which is shifted
		// to 1 to 6.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		// Walks only the entries stored in the sparse array and keeps the positions whose flag is
		// true, returned as doubles.
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		// Converts dp to pixels using the current density; for example, 8 at density 2.0 gives
		// 16.0.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
	
	/**
	 * Adapter over the parsed joiner maps; it keeps the list reference it is given, so the row
	 * count and row contents follow that list.
	 */
	public class JoinerViewAdapter extends RecyclerView.Adapter<JoinerViewAdapter.ViewHolder> {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public JoinerViewAdapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public ViewHolder onCreateViewHolder(ViewGroup _viewGroup, int _viewType) {
			LayoutInflater _inflater = getLayoutInflater();
			// The row is inflated without a parent, so full-width, wrap-height layout params are
			// attached before the holder is made.
			View _v = _inflater.inflate(R.layout.joiners, null);
			RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			_v.setLayoutParams(_lp);
			return new ViewHolder(_v);
		}
		
		@Override
		public void onBindViewHolder(ViewHolder _holder, final int _position) {
			View _view = _holder.itemView;
			
			final LinearLayout bg = (LinearLayout) _view.findViewById(R.id.BG);
			final LinearLayout bg1 = (LinearLayout) _view.findViewById(R.id.Bg1);
			final LinearLayout bg2 = (LinearLayout) _view.findViewById(R.id.Bg2);
			final TextView position = (TextView) _view.findViewById(R.id.Position);
			final TextView name = (TextView) _view.findViewById(R.id.Name);
			
			// Rows are numbered from 1 by adapter position, and each joiner map needs a "name"
			// entry.
			position.setText(String.valueOf(_position + 1));
			name.setText(_data.get(_position).get("name").toString());
		}
		
		@Override
		public int getItemCount() {
			return _data.size();
		}
		
		
		/**
		 * The holder adds no fields, so onBindViewHolder looks up the row's views again on every
		 * bind.
		 */
		public class ViewHolder extends RecyclerView.ViewHolder {
			public ViewHolder(View v) {
				super(v);
			}
		}
	}
}
