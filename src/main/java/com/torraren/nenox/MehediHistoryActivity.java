/*
 * Shows a signed-in user's history in three lists, chosen by chips: money added, withdrawals and
 * match entries. Checking a chip shows the loading view, closes the app if a VPN is connected, and
 * otherwise posts the stored email (and the password for match entries) to a base URL kept in the
 * "Api" preferences. Add and withdraw requests share one RequestNetwork whose tag tells the
 * listener which list the reply belongs to; match entries use a second RequestNetwork with its own
 * listener. A listener ignores replies for a chip that is no longer checked and parses a JSON
 * array into a list of maps. It then gives that list to one RecyclerView and hides the others. The
 * three adapters fill the same row layout in different ways.
 */
package com.torraren.nenox;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class MehediHistoryActivity extends AppCompatActivity {
	
	/**
	 * Neither this timer nor the T and Timer tasks is scheduled in this class; the chip handlers
	 * only cancel T when it is set.
	 */
	private Timer _timer = new Timer();
	
	private LinearLayout BG;
	private LinearLayout Bg1;
	private HorizontalScrollView hscroll1;
	private LinearLayout LoadingView;
	private LinearLayout FoundView;
	private RecyclerView EntryView;
	private RecyclerView WithdrawView;
	private RecyclerView MoneyView;
	private ImageView Img1;
	private LinearLayout Dev1;
	private TextView Tv1;
	private LinearLayout Dev2;
	private ChipGroup historychipgroup;
	private Chip addmoney;
	private Chip matchentry;
	private Chip withdrawtransaction;
	private TextView Tv9;
	private ProgressBar Load1;
	private TextView Tv27;
	
	private SharedPreferences Api;
	private SharedPreferences User;
	private RequestNetwork MySql;
	private TimerTask T;
	private TimerTask Timer;
	private ProgressDialog prog;
	private RequestNetwork Statistics;
	
	/**
	 * Request parameters for the add and withdraw queries. The chip handlers refill this map each
	 * time before posting it.
	 */
	private HashMap<String, Object> Map1 = new HashMap<>();
	/**
	 * Request parameters for the match entry query, which has more fields than the other two.
	 */
	private HashMap<String, Object> mehedi = new HashMap<>();
	/**
	 * The last parsed add-money records. The adapter keeps a reference to this same list rather
	 * than a copy.
	 */
	private ArrayList<HashMap<String, Object>> ListMap1 = new ArrayList<>();
	/**
	 * The last parsed withdraw records, shown through WithdrawViewAdapter.
	 */
	private ArrayList<HashMap<String, Object>> ListMap2 = new ArrayList<>();
	/**
	 * The last parsed match entry records. It is reset to an empty list when parsing fails.
	 */
	private ArrayList<HashMap<String, Object>> ListMap3 = new ArrayList<>();
	
	private RequestNetwork.RequestListener _MySql_request_listener;
	private RequestNetwork.RequestListener _Statistics_request_listener;
	
	/**
	 * initialize binds the views and builds the request listeners. initializeLogic comes after it
	 * because it works on those views and registers the chip handlers that use the listeners.
	 */
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.mehedi_history);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	/**
	 * Looks up every view, opens the two preference files and creates both RequestNetwork
	 * instances. The listeners made here are plain fields, so they exist before any chip can start
	 * a request.
	 */
	private void initialize(Bundle _savedInstanceState) {
		BG = findViewById(R.id.BG);
		Bg1 = findViewById(R.id.Bg1);
		hscroll1 = findViewById(R.id.hscroll1);
		LoadingView = findViewById(R.id.LoadingView);
		FoundView = findViewById(R.id.FoundView);
		EntryView = findViewById(R.id.EntryView);
		WithdrawView = findViewById(R.id.WithdrawView);
		MoneyView = findViewById(R.id.MoneyView);
		Img1 = findViewById(R.id.Img1);
		Dev1 = findViewById(R.id.Dev1);
		Tv1 = findViewById(R.id.Tv1);
		Dev2 = findViewById(R.id.Dev2);
		historychipgroup = findViewById(R.id.historychipgroup);
		addmoney = findViewById(R.id.addmoney);
		matchentry = findViewById(R.id.matchentry);
		withdrawtransaction = findViewById(R.id.withdrawtransaction);
		Tv9 = findViewById(R.id.Tv9);
		Load1 = findViewById(R.id.Load1);
		Tv27 = findViewById(R.id.Tv27);
		Api = getSharedPreferences("Api", Activity.MODE_PRIVATE);
		User = getSharedPreferences("User", Activity.MODE_PRIVATE);
		MySql = new RequestNetwork(this);
		Statistics = new RequestNetwork(this);
		
		// The back image simply closes this activity.
		Img1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		
		_MySql_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				// Replies tagged "Add Money" belong to the add-money chip; any other tag, such as
				// "Withdraw", belongs to the withdraw chip. If that chip has been unchecked since
				// the request began, the reply is late and is dropped, so it cannot replace the
				// list now showing.
				if (!(_param1.equals("Add Money") ? addmoney : withdrawtransaction).isChecked()) return;
				// Only two bodies count as valid: the literal "No Data Found" or something that
				// starts with "[". Any other body, such as a server error page, goes to the error
				// handler instead of the parser.
				if (!_param2.equals("No Data Found") && !_param2.startsWith("[")) {
					onErrorResponse(_param1, _param2);
					return;
				}
				if(_param1.equals("Add Money")) {
					// An empty result hides every list and shows FoundView, which is the
					// no-history panel.
					if (_param2.equals("No Data Found")) {
						LoadingView.setVisibility(View.GONE);
						EntryView.setVisibility(View.GONE);
						FoundView.setVisibility(View.VISIBLE);
						WithdrawView.setVisibility(View.GONE);
						MoneyView.setVisibility(View.GONE);
						SketchwareUtil.showMessage(getApplicationContext(), "No History Found");
					} else {
						// Gson reads each JSON object into a HashMap, so a numeric field arrives
						// as a Double. The adapters call toString on these values.
						ListMap1 = new Gson().fromJson(_param2, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
						// The adapter replaces the old one, so the list redraws from position 0
						// with the new data.
						MoneyView.setAdapter(new MoneyViewAdapter(ListMap1));
						LoadingView.setVisibility(View.GONE);
						FoundView.setVisibility(View.GONE);
						MoneyView.setVisibility(View.VISIBLE);
						WithdrawView.setVisibility(View.GONE);
						EntryView.setVisibility(View.GONE);
					}
				} else {
					// This branch mirrors the add-money case for withdraw replies, filling
					// WithdrawView and ListMap2.
					if (_param2.equals("No Data Found")) {
						LoadingView.setVisibility(View.GONE);
						EntryView.setVisibility(View.GONE);
						FoundView.setVisibility(View.VISIBLE);
						WithdrawView.setVisibility(View.GONE);
						MoneyView.setVisibility(View.GONE);
						SketchwareUtil.showMessage(getApplicationContext(), "No History Found");
					} else {
						ListMap2 = new Gson().fromJson(_param2, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
						WithdrawView.setAdapter(new WithdrawViewAdapter(ListMap2));
						LoadingView.setVisibility(View.GONE);
						FoundView.setVisibility(View.GONE);
						MoneyView.setVisibility(View.GONE);
						WithdrawView.setVisibility(View.VISIBLE);
						EntryView.setVisibility(View.GONE);
					}
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				// Only the spinner is hidden here. The chip handler already hid every list before
				// the request, so the screen is left blank apart from the toast.
				SketchwareUtil.showMessage(getApplicationContext(), "Error: Network Error");
				LoadingView.setVisibility(View.GONE);
			}
		};
		
		_Statistics_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				// Match entry replies carry no useful tag, so only the match entry chip's state
				// decides whether the reply is still wanted.
				if (!matchentry.isChecked()) return;
				if (!_param2.equals("No Data Found") && !_param2.startsWith("[")) {
					onErrorResponse(_param1, _param2);
					return;
				}
				// Unlike the other listener, this one parses inside a try. Any parse failure turns
				// into an empty list, which the size check below shows as no history. The adapter
				// is replaced only when parsing succeeds.
				try{
					ListMap3 = new Gson().fromJson(_param2, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
					EntryView.setAdapter(new EntryViewAdapter(ListMap3));
				} catch(Exception e) {ListMap3 = new ArrayList<>();}
				// A reply of "[]" also ends up here with size 0, so it is shown the same way as
				// "No Data Found".
				if (ListMap3.size() == 0) {
					LoadingView.setVisibility(View.GONE);
					EntryView.setVisibility(View.GONE);
					FoundView.setVisibility(View.VISIBLE);
					WithdrawView.setVisibility(View.GONE);
					MoneyView.setVisibility(View.GONE);
					SketchwareUtil.showMessage(getApplicationContext(), "No History Found");
				} else {
					LoadingView.setVisibility(View.GONE);
					FoundView.setVisibility(View.GONE);
					MoneyView.setVisibility(View.GONE);
					WithdrawView.setVisibility(View.GONE);
					EntryView.setVisibility(View.VISIBLE);
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				SketchwareUtil.showMessage(getApplicationContext(), "Error: Network Error");
				LoadingView.setVisibility(View.GONE);
			}
		};
	}
	
	/**
	 * Sets up the window and the three RecyclerViews once. It loads nothing: data is fetched only
	 * when a chip becomes checked.
	 */
	private void initializeLogic() {
		Window window = getWindow();
		// Together these flags draw content under a transparent status bar with dark icons, and
		// force light mode for the app whatever the system setting.
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(Color.TRANSPARENT);
		getWindow().getDecorView().setSystemUiVisibility(
		View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
		_ProgressColors(Load1, "#625B71");
		// Every content view starts hidden, so the screen shows only the chips until one is
		// chosen.
		LoadingView.setVisibility(View.GONE);
		FoundView.setVisibility(View.GONE);
		EntryView.setVisibility(View.GONE);
		WithdrawView.setVisibility(View.GONE);
		MoneyView.setVisibility(View.GONE);
		// Each list gets its layout manager here once. The listeners can then swap adapters on
		// every reply without touching the layout.
		MoneyView.setLayoutManager(new LinearLayoutManager(this));
		WithdrawView.setLayoutManager(new LinearLayoutManager(this));
		EntryView.setLayoutManager(new LinearLayoutManager(this));
		
		// These look up the same chips that initialize already stored in fields. Only their text
		// is set here.
		final Chip addMoneyChip = (Chip) findViewById(R.id.addmoney);
		addMoneyChip.setText("Add Money");
		
		final Chip matchEntryChip = (Chip) findViewById(R.id.matchentry);
		matchEntryChip.setText("Match Entry");
		
		final Chip withdrawChip = (Chip) findViewById(R.id.withdrawtransaction);
		withdrawChip.setText("Withdraw Transaction");
		// Fetches add-money history. Unchecking a chip also fires this handler, and that case
		// returns at once, so only a newly chosen chip starts a request.
		addMoneyChip.setOnCheckedChangeListener((buttonView, isChecked) -> {
			if (!isChecked) return;
			if (T != null) {
			    T.cancel();
			    T = null;
		}
		// The loading view is shown and all lists are hidden before the request. A reply or an
		// error then decides what becomes visible.
		LoadingView.setVisibility(View.VISIBLE);
		FoundView.setVisibility(View.GONE);
		EntryView.setVisibility(View.GONE);
		WithdrawView.setVisibility(View.GONE);
		MoneyView.setVisibility(View.GONE);
		// With a VPN connected, finishAffinity closes this activity and the ones below it in the
		// task. The return keeps the request from being sent.
		if (VpnDetection.IsVpnConnected(getApplicationContext())) {
			finishAffinity();
			return;
		}
		Map1 = new HashMap<>();
		// The user_check value is built from a byte array by an anonymous object's toString. All
		// three handlers build it the same way, so every request sends the same value.
		Map1.put("user_check", new Object(){ int seed; public String toString() { seed = 63127365; byte[] buf = new byte[10]; buf[0] = (byte)(1637522458 >>> 11); buf[1] = (byte)(2142282776 >>> 15); buf[2] = (byte)(2055433054 >>> 3); buf[3] = (byte)(2108134549 >>> 18); buf[4] = (byte)(-1941216939 >>> 21); buf[5] = (byte)(-1378498095 >>> 18); buf[6] = (byte)(-1764208545 >>> 17); buf[7] = (byte)(-507889456 >>> 19); buf[8] = (byte)(903309839 >>> 24); buf[9] = (byte)(63127365 >>> 19); return new String(buf); }}.toString());
		// "table" picks the add-money records. The withdraw handler sends the same request with
		// "withdraw" instead.
		Map1.put("table", "addmoney");
		Map1.put("email", Api.getString("Email", ""));
		MySql.setParams(Map1, RequestNetworkController.REQUEST_PARAM);
		// The URL is the stored base address plus a path built the same byte-array way. The "Add
		// Money" tag is what sends the reply into the add-money branch of the shared listener.
		MySql.startRequestNetwork(RequestNetworkController.POST, Api.getString("Api", "").concat(new Object(){ int seed; public String toString() { seed = 1198451424; byte[] buf = new byte[11]; buf[0] = (byte)(-220957053 >>> 4); buf[1] = (byte)(-315204268 >>> 21); buf[2] = (byte)(-508036377 >>> 1); buf[3] = (byte)(-777090811 >>> 13); buf[4] = (byte)(1190416384 >>> 20); buf[5] = (byte)(-1450203701 >>> 2); buf[6] = (byte)(-869204507 >>> 2); buf[7] = (byte)(366572213 >>> 11); buf[8] = (byte)(901886985 >>> 18); buf[9] = (byte)(852506841 >>> 17); buf[10] = (byte)(1198451424 >>> 1); return new String(buf); }}.toString()), "Add Money", _MySql_request_listener);
		Map1.clear();
	});

	// Fetches match entries through the Statistics client, following the same show-loading,
	// VPN-check and post order as the add-money handler.
	matchEntryChip.setOnCheckedChangeListener((buttonView, isChecked) -> {
		if (!isChecked) return;
		if (T != null) {T.cancel();T = null;}
		LoadingView.setVisibility(View.VISIBLE);
		FoundView.setVisibility(View.GONE);
		EntryView.setVisibility(View.GONE);
		WithdrawView.setVisibility(View.GONE);
		MoneyView.setVisibility(View.GONE);
		if (VpnDetection.IsVpnConnected(getApplicationContext())) {finishAffinity();
			return;}
			mehedi = new HashMap<>();
			mehedi.put("user_check", new Object(){ int seed; public String toString() { seed = 63127365; byte[] buf = new byte[10]; buf[0] = (byte)(1637522458 >>> 11); buf[1] = (byte)(2142282776 >>> 15); buf[2] = (byte)(2055433054 >>> 3); buf[3] = (byte)(2108134549 >>> 18); buf[4] = (byte)(-1941216939 >>> 21); buf[5] = (byte)(-1378498095 >>> 18); buf[6] = (byte)(-1764208545 >>> 17); buf[7] = (byte)(-507889456 >>> 19); buf[8] = (byte)(903309839 >>> 24); buf[9] = (byte)(63127365 >>> 19); return new String(buf); }}.toString());
			// This query sends a type and the stored password along with the email, and posts to
			// match_entry.php on the same base URL. The tag is empty because this listener never
			// reads it.
			mehedi.put("type", "statistics");
			mehedi.put("email", Api.getString("Email", ""));
			mehedi.put("password", Api.getString("Password", ""));
			Statistics.setParams(mehedi, RequestNetworkController.REQUEST_PARAM);
			Statistics.startRequestNetwork(RequestNetworkController.POST, Api.getString("Api", "").concat("match_entry.php"), "", _Statistics_request_listener);mehedi.clear();});

			// Fetches withdraw history. It uses the same MySql client and URL as add money but a
			// different table value.
			withdrawChip.setOnCheckedChangeListener((buttonView, isChecked) -> {
			if (!isChecked) return;
			if (T != null) {T.cancel();T = null;
		}
		LoadingView.setVisibility(View.VISIBLE);
		FoundView.setVisibility(View.GONE);
		EntryView.setVisibility(View.GONE);
		WithdrawView.setVisibility(View.GONE);
		MoneyView.setVisibility(View.GONE);
		if (VpnDetection.IsVpnConnected(getApplicationContext())) {finishAffinity();return;}
		Map1 = new HashMap<>();
		Map1.put("user_check", new Object(){ int seed; public String toString() { seed = 63127365; byte[] buf = new byte[10]; buf[0] = (byte)(1637522458 >>> 11); buf[1] = (byte)(2142282776 >>> 15); buf[2] = (byte)(2055433054 >>> 3); buf[3] = (byte)(2108134549 >>> 18); buf[4] = (byte)(-1941216939 >>> 21); buf[5] = (byte)(-1378498095 >>> 18); buf[6] = (byte)(-1764208545 >>> 17); buf[7] = (byte)(-507889456 >>> 19); buf[8] = (byte)(903309839 >>> 24); buf[9] = (byte)(63127365 >>> 19); return new String(buf); }}.toString());
		Map1.put("table", "withdraw");
		Map1.put("email", Api.getString("Email", ""));
		MySql.setParams(Map1, RequestNetworkController.REQUEST_PARAM);
		// Any tag other than "Add Money" reaches the shared listener's withdraw branch, so
		// "Withdraw" routes the reply to WithdrawView.
		MySql.startRequestNetwork(RequestNetworkController.POST, Api.getString("Api", "").concat(new Object(){ int seed; public String toString() { seed = 1198451424; byte[] buf = new byte[11]; buf[0] = (byte)(-220957053 >>> 4); buf[1] = (byte)(-315204268 >>> 21); buf[2] = (byte)(-508036377 >>> 1); buf[3] = (byte)(-777090811 >>> 13); buf[4] = (byte)(1190416384 >>> 20); buf[5] = (byte)(-1450203701 >>> 2); buf[6] = (byte)(-869204507 >>> 2); buf[7] = (byte)(366572213 >>> 11); buf[8] = (byte)(901886985 >>> 18); buf[9] = (byte)(852506841 >>> 17); buf[10] = (byte)(1198451424 >>> 1); return new String(buf); }}.toString()), "Withdraw", _MySql_request_listener);Map1.clear();});}
	
	/**
	 * SRC_IN replaces the spinner's own colours with the given colour, keeping only its shape. The
	 * colour must be a string that Color.parseColor accepts.
	 */
	public void _ProgressColors(final ProgressBar _bar, final String _color) {
		_bar.getIndeterminateDrawable().setColorFilter(Color.parseColor(_color), android.graphics.PorterDuff.Mode.SRC_IN);
	}
	
	
	/**
	 * The fill, corner radius and stroke come from a GradientDrawable, with a ripple in the
	 * pressed colour drawn over it. Any leading '#' is removed from the stroke colour and one is
	 * added back, so "FF0000" and "#FF0000" both work.
	 */
	public void _RippleRound(final View _view, final String _focus, final String _pressed, final double _round, final double _stroke, final String _strokeClr) {
		android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable();
		GG.setColor(Color.parseColor(_focus));
		GG.setCornerRadius((float)_round);
		GG.setStroke((int) _stroke,
		Color.parseColor("#" + _strokeClr.replace("#", "")));
		// An empty state set matches every state, so the pressed colour is used whatever state the
		// view is in.
		android.graphics.drawable.RippleDrawable RE = new android.graphics.drawable.RippleDrawable(new android.content.res.ColorStateList(new int[][]{new int[]{}}, new int[]{Color.parseColor(_pressed)}), GG, null);
		_view.setBackground(RE);
	}
	/**
	 * The dialog is created on the first show and reused after that. Each later show only changes
	 * the message, and hiding dismisses it if it exists.
	 */
	public void _Loading(final boolean _show, final String _msg) {
		if (_show) {
			if (prog == null) {
				prog = new ProgressDialog(MehediHistoryActivity.this);
				prog.setMax(100);
				prog.setIndeterminate(true);
				prog.setCancelable(false);
				prog.setCanceledOnTouchOutside(false);
			}
			prog.setMessage(_msg);
			prog.show();
			// This looks up the platform's own "progress" view inside the dialog to tint it. If
			// that lookup finds nothing or throws, the dialog keeps its default colour.
			try {
				int id = getResources().getIdentifier("progress", "id",
				"android");
				ProgressBar bar = prog.findViewById(id);
				if (bar != null) {
					bar.getIndeterminateDrawable().setColorFilter(
					Color.parseColor("#147368"),
					android.graphics.PorterDuff.Mode.SRC_IN
					);
				}
			} catch (Exception ignored) {}
		} else {
			if (prog != null) {
				prog.dismiss();
			}
		}
	}
	public void _removeScollBar(final View _view) {
		_view.setVerticalScrollBarEnabled(false);
		_view.setHorizontalScrollBarEnabled(false); 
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
	/**
	 * Both bounds are inclusive. For min 1 and max 6, nextInt(6) gives 0..5, and adding 1 gives
	 * 1..6. If max is less than min the bound is not positive, and nextInt throws.
	 */
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx)) 
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	@Deprecated
	public float getDip(int _input){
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
	 * Binds add-money records. Each record must carry trxid, date, time, method, status and
	 * amount, because every one of these keys is read with toString.
	 */
	public class MoneyViewAdapter extends RecyclerView.Adapter<MoneyViewAdapter.ViewHolder> {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public MoneyViewAdapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public ViewHolder onCreateViewHolder(ViewGroup _parent, int _viewType) {
			// The row is inflated without a parent, so the layout's own root parameters are not
			// applied. Setting full width and wrapped height here makes each row fill the list
			// width.
			View _v = getLayoutInflater().inflate(R.layout.transaction, null);
			RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			_v.setLayoutParams(_lp);
			return new ViewHolder(_v);
		}
		
		@Override
		public void onBindViewHolder(ViewHolder _holder, final int _position) {
			View _v = _holder.itemView;
			
			final LinearLayout BG = (LinearLayout) _v.findViewById(R.id.BG);
			final LinearLayout Icon = (LinearLayout) _v.findViewById(R.id.Icon);
			final LinearLayout linear3 = (LinearLayout) _v.findViewById(R.id.linear3);
			final LinearLayout linear5 = (LinearLayout) _v.findViewById(R.id.linear5);
			final TextView textview1 = (TextView) _v.findViewById(R.id.textview1);
			final LinearLayout linear4 = (LinearLayout) _v.findViewById(R.id.linear4);
			final TextView Txnid = (TextView) _v.findViewById(R.id.Txnid);
			final TextView Time = (TextView) _v.findViewById(R.id.Time);
			final TextView Method = (TextView) _v.findViewById(R.id.Method);
			final TextView Position = (TextView) _v.findViewById(R.id.Position);
			final TextView Amount = (TextView) _v.findViewById(R.id.Amount);
			final TextView Status = (TextView) _v.findViewById(R.id.Status);
			
			// The number shown is one-based. Positions 1 to 9 are zero-padded further down, so row
			// 3 shows "#03" and row 12 stays "#12".
			Position.setText("#".concat(String.valueOf(_position + 1)));
			Txnid.setText("TxnID: ".concat(_data.get(_position).get("trxid").toString()));
			Time.setText(_data.get(_position).get("date").toString().concat("  ".concat(_data.get(_position).get("time").toString())));
			Method.setText(_data.get(_position).get("method").toString());
			// Both "BKash" and "Bkash" are shown as "bkash"; any other method is shown as sent.
			if (_data.get(_position).get("method").toString().equals("BKash")) {
				Method.setText("bkash");
			}
			else {
				if (_data.get(_position).get("method").toString().equals("Bkash")) {
					Method.setText("bkash");
				}
			}
			// A status of Success, Pending or Failed picks the label, colour, arrow and sign. A
			// status matching none of them leaves Status, Amount and the icon as the inflated or
			// recycled row last had them.
			if (_data.get(_position).get("status").toString().equals("Success")) {
				Status.setText("Credited");
				Amount.setTextColor(0xFF43A047);
				// A corner radius of 360 on a small square view draws the icon background as a
				// circle.
				Icon.setBackground(new android.graphics.drawable.GradientDrawable()
				{
					public android.graphics.drawable.GradientDrawable getIns(int radius, int color)
					{
						this.setCornerRadius(radius);
						this.setColor(color);
						return this;
					}
				}.getIns(360, 0xFF43A047));
				textview1.setText("↙");
				// The pattern "#,###,###" groups by thousands and shows no decimals. So "12500.0"
				// becomes "12,500", and 99.6 rounds to "100".
				Amount.setText("+৳ ".concat(new DecimalFormat("#,###,###").format(Double.parseDouble(_data.get(_position).get("amount").toString()))));
			}
			if (_data.get(_position).get("status").toString().equals("Pending")) {
				Status.setText("Pending");
				Amount.setTextColor(0xFFF9A825);
				Icon.setBackground(new android.graphics.drawable.GradientDrawable()
				{
					public android.graphics.drawable.GradientDrawable getIns(int radius, int color)
					{
						this.setCornerRadius(radius);
						this.setColor(color);
						return this;
					}
				}.getIns(360, 0xFFF9A825));
				textview1.setText("↗");
				Amount.setText("৳ ".concat(new DecimalFormat("#,###,###").format(Double.parseDouble(_data.get(_position).get("amount").toString()))));
			}
			if (_data.get(_position).get("status").toString().equals("Failed")) {
				Status.setText("Rejected");
				Amount.setTextColor(0xFFE53935);
				Icon.setBackground(new android.graphics.drawable.GradientDrawable()
				{
					public android.graphics.drawable.GradientDrawable getIns(int radius, int color)
					{
						this.setCornerRadius(radius);
						this.setColor(color);
						return this;
					}
				}.getIns(360, 0xFFE53935));
				textview1.setText("↗");
				Amount.setText("-৳ ".concat(new DecimalFormat("#,###,###").format(Double.parseDouble(_data.get(_position).get("amount").toString()))));
			}
			// A gradient whose two colours are both white is a solid white card. The eight radii
			// are x/y pairs, so all four corners get a radius of 16.
			android.graphics.drawable.GradientDrawable backgroundShape = new android.graphics.drawable.GradientDrawable(android.graphics.drawable.GradientDrawable.Orientation.TOP_BOTTOM, new int[] {Color.parseColor("#ffffff"),Color.parseColor("#ffffff")});
			backgroundShape.setCornerRadii(new float[] {16,16,16,16,16,16,16,16});
			backgroundShape.setStroke(0, Color.parseColor("#FFFFFF"));
			BG.setElevation(5);
			BG.setBackground(backgroundShape);
			// Only single-digit labels match one of these checks, so one check at most rewrites
			// the text.
			if (Position.getText().toString().equals("#1")) {
				Position.setText("#01");
			}
			if (Position.getText().toString().equals("#2")) {
				Position.setText("#02");
			}
			if (Position.getText().toString().equals("#3")) {
				Position.setText("#03");
			}
			if (Position.getText().toString().equals("#4")) {
				Position.setText("#04");
			}
			if (Position.getText().toString().equals("#5")) {
				Position.setText("#05");
			}
			if (Position.getText().toString().equals("#6")) {
				Position.setText("#06");
			}
			if (Position.getText().toString().equals("#7")) {
				Position.setText("#07");
			}
			if (Position.getText().toString().equals("#8")) {
				Position.setText("#08");
			}
			if (Position.getText().toString().equals("#9")) {
				Position.setText("#09");
			}
		}
		
		@Override
		public int getItemCount() {
			return _data.size();
		}
		
		/**
		 * This holder keeps no view references, so onBindViewHolder looks up every child again on
		 * each bind.
		 */
		public class ViewHolder extends RecyclerView.ViewHolder {
			public ViewHolder(View v) {
				super(v);
			}
		}
	}
	
	/**
	 * Binds withdraw records into the same row layout, showing the account number in place of a
	 * transaction id.
	 */
	public class WithdrawViewAdapter extends RecyclerView.Adapter<WithdrawViewAdapter.ViewHolder> {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public WithdrawViewAdapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public ViewHolder onCreateViewHolder(ViewGroup _parent, int _viewType) {
			View _v = getLayoutInflater().inflate(R.layout.transaction, null);
			RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			_v.setLayoutParams(_lp);
			return new ViewHolder(_v);
		}
		
		@Override
		public void onBindViewHolder(ViewHolder _holder, int _position) {
			View _v = _holder.itemView;
			
			final LinearLayout BG = (LinearLayout) _v.findViewById(R.id.BG);
			final LinearLayout Icon = (LinearLayout) _v.findViewById(R.id.Icon);
			final LinearLayout linear3 = (LinearLayout) _v.findViewById(R.id.linear3);
			final LinearLayout linear5 = (LinearLayout) _v.findViewById(R.id.linear5);
			final TextView textview1 = (TextView) _v.findViewById(R.id.textview1);
			final LinearLayout linear4 = (LinearLayout) _v.findViewById(R.id.linear4);
			final TextView Txnid = (TextView) _v.findViewById(R.id.Txnid);
			final TextView Time = (TextView) _v.findViewById(R.id.Time);
			final TextView Method = (TextView) _v.findViewById(R.id.Method);
			final TextView Position = (TextView) _v.findViewById(R.id.Position);
			final TextView Amount = (TextView) _v.findViewById(R.id.Amount);
			final TextView Status = (TextView) _v.findViewById(R.id.Status);
			
			Position.setText("#".concat(String.valueOf(_position + 1)));
			Txnid.setText("A/N: ".concat(_data.get(_position).get("number").toString()));
			Time.setText(_data.get(_position).get("date").toString().concat("  ".concat(_data.get(_position).get("time").toString())));
			Method.setText(_data.get(_position).get("method").toString());
			// Only "Bkash" is changed to "bkash" here; "BKash" is shown as sent.
			if (_data.get(_position).get("method").toString().equals("Bkash")) {
				Method.setText("bkash");
			}
			if (_data.get(_position).get("status").toString().equals("Success")) {
				// A successful withdraw is labelled "Success" with a plus sign and a green circle,
				// where the add-money list says "Credited".
				Status.setText("Success");
				Amount.setTextColor(0xFF43A047);
				Icon.setBackground(new android.graphics.drawable.GradientDrawable()
				{
					public android.graphics.drawable.GradientDrawable getIns(int radius, int color)
					{
						this.setCornerRadius(radius);
						this.setColor(color);
						return this;
					}
				}.getIns(360, 0xFF43A047));
				textview1.setText("↙");
				Amount.setText("+৳ ".concat(new DecimalFormat("#,###,###").format(Double.parseDouble(_data.get(_position).get("amount").toString()))));
			}
			if (_data.get(_position).get("status").toString().equals("Pending")) {
				Status.setText("Pending");
				Amount.setTextColor(0xFFF9A825);
				Icon.setBackground(new android.graphics.drawable.GradientDrawable()
				{
					public android.graphics.drawable.GradientDrawable getIns(int radius, int color)
					{
						this.setCornerRadius(radius);
						this.setColor(color);
						return this;
					}
				}.getIns(360, 0xFFF9A825));
				textview1.setText("↗");
				Amount.setText("৳ ".concat(new DecimalFormat("#,###,###").format(Double.parseDouble(_data.get(_position).get("amount").toString()))));
			}
			if (_data.get(_position).get("status").toString().equals("Failed")) {
				Status.setText("Rejected");
				Amount.setTextColor(0xFFE53935);
				// The amount uses the same no-decimal thousands format as the add-money list.
				Amount.setText("-৳ ".concat(new DecimalFormat("#,###,###").format(Double.parseDouble(_data.get(_position).get("amount").toString()))));
				Icon.setBackground(new android.graphics.drawable.GradientDrawable()
				{
					public android.graphics.drawable.GradientDrawable getIns(int radius, int color)
					{
						this.setCornerRadius(radius);
						this.setColor(color);
						return this;
					}
				}.getIns(360, 0xFFE53935));
				textview1.setText("↗");
			}
			android.graphics.drawable.GradientDrawable backgroundShape = new android.graphics.drawable.GradientDrawable(android.graphics.drawable.GradientDrawable.Orientation.TOP_BOTTOM, new int[] {Color.parseColor("#ffffff"),Color.parseColor("#ffffff")});
			backgroundShape.setCornerRadii(new float[] {16,16,16,16,16,16,16,16});
			backgroundShape.setStroke(0, Color.parseColor("#FFFFFF"));
			BG.setElevation(5);
			BG.setBackground(backgroundShape);
			if (Position.getText().toString().equals("#1")) {
				Position.setText("#01");
			}
			if (Position.getText().toString().equals("#2")) {
				Position.setText("#02");
			}
			if (Position.getText().toString().equals("#3")) {
				Position.setText("#03");
			}
			if (Position.getText().toString().equals("#4")) {
				Position.setText("#04");
			}
			if (Position.getText().toString().equals("#5")) {
				Position.setText("#05");
			}
			if (Position.getText().toString().equals("#6")) {
				Position.setText("#06");
			}
			if (Position.getText().toString().equals("#7")) {
				Position.setText("#07");
			}
			if (Position.getText().toString().equals("#8")) {
				Position.setText("#08");
			}
			if (Position.getText().toString().equals("#9")) {
				Position.setText("#09");
			}
		}
		
		@Override
		public int getItemCount() {
			return _data.size();
		}
		
		public class ViewHolder extends RecyclerView.ViewHolder {
			public ViewHolder(View v) {
				super(v);
			}
		}
	}
	
	/**
	 * Binds match entry records. Each record must carry played_on, match_id, refund and paid.
	 */
	public class EntryViewAdapter extends RecyclerView.Adapter<EntryViewAdapter.ViewHolder> {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public EntryViewAdapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public ViewHolder onCreateViewHolder(ViewGroup _parent, int _viewType) {
			View _v = getLayoutInflater().inflate(R.layout.transaction, null);
			RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			_v.setLayoutParams(_lp);
			return new ViewHolder(_v);
		}
		
		@Override
		public void onBindViewHolder(ViewHolder _holder, final int _position) {
			View _v = _holder.itemView;
			
			final LinearLayout BG = (LinearLayout) _v.findViewById(R.id.BG);
			final LinearLayout Icon = (LinearLayout) _v.findViewById(R.id.Icon);
			final LinearLayout linear3 = (LinearLayout) _v.findViewById(R.id.linear3);
			final LinearLayout linear5 = (LinearLayout) _v.findViewById(R.id.linear5);
			final TextView textview1 = (TextView) _v.findViewById(R.id.textview1);
			final LinearLayout linear4 = (LinearLayout) _v.findViewById(R.id.linear4);
			final TextView Txnid = (TextView) _v.findViewById(R.id.Txnid);
			final TextView Time = (TextView) _v.findViewById(R.id.Time);
			final TextView Method = (TextView) _v.findViewById(R.id.Method);
			final TextView Position = (TextView) _v.findViewById(R.id.Position);
			final TextView Amount = (TextView) _v.findViewById(R.id.Amount);
			final TextView Status = (TextView) _v.findViewById(R.id.Status);
			
			// The date here comes from one played_on field rather than separate date and time
			// fields.
			Time.setText(_data.get(_position).get("played_on").toString());
			Position.setText("#".concat(String.valueOf(_position + 1)));
			android.graphics.drawable.GradientDrawable backgroundShape = new android.graphics.drawable.GradientDrawable(android.graphics.drawable.GradientDrawable.Orientation.TOP_BOTTOM, new int[] {Color.parseColor("#ffffff"),Color.parseColor("#ffffff")});
			backgroundShape.setCornerRadii(new float[] {16,16,16,16,16,16,16,16});
			backgroundShape.setStroke(0, Color.parseColor("#FFFFFF"));
			BG.setElevation(5);
			BG.setBackground(backgroundShape);
			Txnid.setText("MatchNo: ".concat(_data.get(_position).get("match_id").toString()));
			// Every row gets the fixed method label "MatchEntry".
			Method.setText("MatchEntry");
			// Only the exact value "NO" counts as a paid entry, shown as a debit. Any other refund
			// value is shown as a refund in green.
			if (_data.get(_position).get("refund").toString().equals("NO")) {
				textview1.setText("↗");
				Status.setText("Debited");
				Amount.setTextColor(0xFFE53935);
				Icon.setBackground(new android.graphics.drawable.GradientDrawable()
				{
					public android.graphics.drawable.GradientDrawable getIns(int radius, int color)
					{
						this.setCornerRadius(radius);
						this.setColor(color);
						return this;
					}
				}.getIns(360, 0xFFE53935));
				// The paid amount is printed as received, without the thousands format. A JSON
				// number reaches here as a Double and prints as, say, "50.0", while a JSON string
				// prints exactly as sent.
				Amount.setText("-৳ ".concat(_data.get(_position).get("paid").toString()));
			}
			else {
				textview1.setText("↙");
				Status.setText("Refunded");
				Amount.setTextColor(0xFF43A047);
				Icon.setBackground(new android.graphics.drawable.GradientDrawable()
				{
					public android.graphics.drawable.GradientDrawable getIns(int radius, int color)
					{
						this.setCornerRadius(radius);
						this.setColor(color);
						return this;
					}
				}.getIns(360, 0xFF43A047));
				Amount.setText("+৳ ".concat(_data.get(_position).get("paid").toString()));
			}
			// These checks use the same single-digit zero-padding as the other two adapters.
			if (Position.getText().toString().equals("#1")) {
				Position.setText("#01");
			}
			if (Position.getText().toString().equals("#2")) {
				Position.setText("#02");
			}
			if (Position.getText().toString().equals("#3")) {
				Position.setText("#03");
			}
			if (Position.getText().toString().equals("#4")) {
				Position.setText("#04");
			}
			if (Position.getText().toString().equals("#5")) {
				Position.setText("#05");
			}
			if (Position.getText().toString().equals("#6")) {
				Position.setText("#06");
			}
			if (Position.getText().toString().equals("#7")) {
				Position.setText("#07");
			}
			if (Position.getText().toString().equals("#8")) {
				Position.setText("#08");
			}
			if (Position.getText().toString().equals("#9")) {
				Position.setText("#09");
			}
		}
		
		@Override
		public int getItemCount() {
			return _data.size();
		}
		
		public class ViewHolder extends RecyclerView.ViewHolder {
			public ViewHolder(View v) {
				super(v);
			}
		}
	}
}
