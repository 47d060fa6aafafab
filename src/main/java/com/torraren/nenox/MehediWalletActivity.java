/*
 * Shows the signed-in user's wallet: cached balances first, then fresh balances, the payment mode
 * and three help links fetched from the server, with buttons to add money, withdraw, view history
 * or open those links. onCreate binds the views and click listeners, then fills balances from the
 * "User" preferences. Each onStart ends the app if a VPN is active; otherwise it sends three POST
 * requests to the base URL stored in the "Api" preferences. The replies arrive in the listeners
 * and overwrite the balance texts, AutoPay and V1 to V3, which the click handlers read when
 * tapped.
 */
package com.torraren.nenox;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * Screen holding deposit, winning and total balance, with navigation to the other wallet screens.
 */
public class MehediWalletActivity extends AppCompatActivity {
	
	/**
	 * Holds the parsed reply of the wallet request and of the setup request; each reply replaces
	 * the whole map.
	 */
	private HashMap<String, Object> Map2 = new HashMap<>();
	/**
	 * Used first as the outgoing parameters of the wallet request, later replaced by the parsed
	 * reply of the settings request.
	 */
	private HashMap<String, Object> Map1 = new HashMap<>();
	/**
	 * Links from the settings reply: V1 from "addmoney", V2 from "collectroom", V3 from
	 * "joinmatch". They stay empty until that reply arrives.
	 */
	private String V1 = "";
	private String V2 = "";
	private String V3 = "";
	/**
	 * "ON" or "OFF" once the setup reply holds an "autopay" key; empty before that.
	 */
	private String AutoPay = "";
	private double letterSpacing = 0;
	
	/**
	 * Reused by every navigation click; setClass swaps the target activity each time.
	 */
	private Intent Screen = new Intent();
	private Intent Website = new Intent();
	
	private ScrollView Scroll;
	private LinearLayout BG;
	private LinearLayout Extract;
	private LinearLayout BalanceBG;
	private LinearLayout linear11;
	private LinearLayout linear14;
	private LinearLayout linear17;
	private LinearLayout linear21;
	private LinearLayout linear4;
	private TextView T10;
	private TextView TotalBL;
	private LinearLayout linear7;
	private TextView textview1;
	private TextView APP;
	private TextView Tv1;
	private TextView Tv3;
	private TextView TvDot;
	private TextView Tv4;
	private LinearLayout linear9;
	private LinearLayout linear10;
	private ImageView imageview2;
	private TextView Tv5;
	private TextView DepositBL;
	private ImageView imageview3;
	private TextView Tv6;
	private TextView WinningBL;
	private LinearLayout AddMoney;
	private LinearLayout Withdraw;
	private ImageView imageview4;
	private TextView Tv7;
	private ImageView imageview5;
	private TextView Tv8;
	private TextView Tv9;
	private LinearLayout History;
	private ImageView imageview6;
	private LinearLayout linear16;
	private ImageView imageview7;
	private TextView Tv10;
	private TextView T1;
	private ImageView imageview8;
	private TextView Tv11;
	private LinearLayout addvido;
	private LinearLayout joinvido;
	private LinearLayout joinroomvido;
	private ImageView imageview17;
	private LinearLayout linear29;
	private ImageView imageview;
	private TextView Tv12;
	private TextView T2;
	private ImageView imageview15;
	private LinearLayout linear27;
	private ImageView imageview16;
	private TextView Tv13;
	private TextView T3;
	private ImageView imageview11;
	private LinearLayout linear23;
	private ImageView imageview12;
	private TextView Tv14;
	private TextView T4;
	
	private RequestNetwork MySql;
	private SharedPreferences Api;
	private SharedPreferences User;
	private RequestNetwork Setting;
	private RequestNetwork Admin;
	
	private RequestNetwork.RequestListener _MySql_request_listener;
	private RequestNetwork.RequestListener _Setting_request_listener;
	private RequestNetwork.RequestListener _Admin_request_listener;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.mehedi_wallet);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		Scroll = findViewById(R.id.Scroll);
		BG = findViewById(R.id.BG);
		Extract = findViewById(R.id.Extract);
		BalanceBG = findViewById(R.id.BalanceBG);
		linear11 = findViewById(R.id.linear11);
		linear14 = findViewById(R.id.linear14);
		linear17 = findViewById(R.id.linear17);
		linear21 = findViewById(R.id.linear21);
		linear4 = findViewById(R.id.linear4);
		T10 = findViewById(R.id.T10);
		TotalBL = findViewById(R.id.TotalBL);
		linear7 = findViewById(R.id.linear7);
		textview1 = findViewById(R.id.textview1);
		APP = findViewById(R.id.APP);
		Tv1 = findViewById(R.id.Tv1);
		Tv3 = findViewById(R.id.Tv3);
		TvDot = findViewById(R.id.TvDot);
		Tv4 = findViewById(R.id.Tv4);
		linear9 = findViewById(R.id.linear9);
		linear10 = findViewById(R.id.linear10);
		imageview2 = findViewById(R.id.imageview2);
		Tv5 = findViewById(R.id.Tv5);
		DepositBL = findViewById(R.id.DepositBL);
		imageview3 = findViewById(R.id.imageview3);
		Tv6 = findViewById(R.id.Tv6);
		WinningBL = findViewById(R.id.WinningBL);
		AddMoney = findViewById(R.id.AddMoney);
		Withdraw = findViewById(R.id.Withdraw);
		imageview4 = findViewById(R.id.imageview4);
		Tv7 = findViewById(R.id.Tv7);
		imageview5 = findViewById(R.id.imageview5);
		Tv8 = findViewById(R.id.Tv8);
		Tv9 = findViewById(R.id.Tv9);
		History = findViewById(R.id.History);
		imageview6 = findViewById(R.id.imageview6);
		linear16 = findViewById(R.id.linear16);
		imageview7 = findViewById(R.id.imageview7);
		Tv10 = findViewById(R.id.Tv10);
		T1 = findViewById(R.id.T1);
		imageview8 = findViewById(R.id.imageview8);
		Tv11 = findViewById(R.id.Tv11);
		addvido = findViewById(R.id.addvido);
		joinvido = findViewById(R.id.joinvido);
		joinroomvido = findViewById(R.id.joinroomvido);
		imageview17 = findViewById(R.id.imageview17);
		linear29 = findViewById(R.id.linear29);
		imageview = findViewById(R.id.imageview);
		Tv12 = findViewById(R.id.Tv12);
		T2 = findViewById(R.id.T2);
		imageview15 = findViewById(R.id.imageview15);
		linear27 = findViewById(R.id.linear27);
		imageview16 = findViewById(R.id.imageview16);
		Tv13 = findViewById(R.id.Tv13);
		T3 = findViewById(R.id.T3);
		imageview11 = findViewById(R.id.imageview11);
		linear23 = findViewById(R.id.linear23);
		imageview12 = findViewById(R.id.imageview12);
		Tv14 = findViewById(R.id.Tv14);
		T4 = findViewById(R.id.T4);
		MySql = new RequestNetwork(this);
		Api = getSharedPreferences("Api", Activity.MODE_PRIVATE);
		User = getSharedPreferences("User", Activity.MODE_PRIVATE);
		Setting = new RequestNetwork(this);
		Admin = new RequestNetwork(this);
		
		AddMoney.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Only the exact value "OFF" leads to the manual screen; "ON" and the initial
				// empty value both open the payment screen.
				if (AutoPay.equals("OFF")) {
					Screen.setClass(getApplicationContext(), MehediManualActivity.class);
					startActivity(Screen);
				}
				else {
					Screen.setClass(getApplicationContext(), MehediPaymentActivity.class);
					startActivity(Screen);
				}
			}
		});
		
		Withdraw.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Screen.setClass(getApplicationContext(), MehediWithdrawActivity.class);
				startActivity(Screen);
			}
		});
		
		History.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Screen.setClass(getApplicationContext(), MehediHistoryActivity.class);
				startActivity(Screen);
			}
		});
		
		addvido.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Opens V1 in a browser only when it is an https link, so a tap before the
				// settings reply, while V1 is empty, does nothing.
				if (V1.startsWith("https://")) {
					Website.setAction(Intent.ACTION_VIEW);
					Website.setData(Uri.parse(V1));
					startActivity(Website);
				}
			}
		});
		
		joinvido.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// This button uses V3, the "joinmatch" link, not V2.
				if (V3.startsWith("https://")) {
					Website.setAction(Intent.ACTION_VIEW);
					Website.setData(Uri.parse(V3));
					startActivity(Website);
				}
			}
		});
		
		joinroomvido.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// This button uses V2, the "collectroom" link.
				if (V2.startsWith("https://")) {
					Website.setAction(Intent.ACTION_VIEW);
					Website.setData(Uri.parse(V2));
					startActivity(Website);
				}
			}
		});
		
		_MySql_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				// The reply must be a JSON object with numeric "balance" and "winning" values.
				Map2 = new Gson().fromJson(_param2, new TypeToken<HashMap<String, Object>>(){}.getType());
				// Total is balance plus winning, truncated by the long cast: 120.75 + 30.5 =
				// 151.25 shows as "৳ 151".
				TotalBL.setText("৳ ".concat(String.valueOf((long)(Double.parseDouble(Map2.get("balance").toString()) + Double.parseDouble(Map2.get("winning").toString())))));
				WinningBL.setText("৳ ".concat(String.valueOf((long)(Double.parseDouble(Map2.get("winning").toString())))));
				// The "balance" value is shown as the deposit balance.
				DepositBL.setText("৳ ".concat(String.valueOf((long)(Double.parseDouble(Map2.get("balance").toString())))));
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				SketchwareUtil.showMessage(getApplicationContext(), "Error fetching wallet data");
			}
		};
		
		_Setting_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				Map2 = new Gson().fromJson(_param2, new TypeToken<HashMap<String, Object>>(){}.getType());
				// A missing "autopay" key leaves AutoPay unchanged; any value other than "ON" is
				// stored as "OFF".
				if (Map2.containsKey("autopay")) {
					if (Map2.get("autopay").toString().equals("ON")) {
						AutoPay = "ON";
					}
					else {
						AutoPay = "OFF";
					}
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
			}
		};
		
		_Admin_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				// This replaces Map1, which onStart also uses for request parameters; each key
				// below is copied only if present, so an absent key keeps the earlier link.
				Map1 = new Gson().fromJson(_param2, new TypeToken<HashMap<String, Object>>(){}.getType());
				if (Map1.containsKey("addmoney")) {
					V1 = Map1.get("addmoney").toString();
				}
				if (Map1.containsKey("collectroom")) {
					V2 = Map1.get("collectroom").toString();
				}
				if (Map1.containsKey("joinmatch")) {
					V3 = Map1.get("joinmatch").toString();
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
			}
		};
	}
	
	private void initializeLogic() {
		// Translucency must be cleared and system-bar drawing enabled for setStatusBarColor to
		// take effect.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		getWindow().setStatusBarColor(0xFF1B1E1C);
		// Zero radius and zero stroke give square corners and no visible border; only the white
		// fill and the grey press ripple show.
		_rippleRoundStroke(History, "#FFFFFF", "#BDBDBD", 0, 0, "#ffffff");
		_rippleRoundStroke(addvido, "#FFFFFF", "#BDBDBD", 0, 0, "#ffffff");
		_rippleRoundStroke(joinvido, "#FFFFFF", "#BDBDBD", 0, 0, "#ffffff");
		_rippleRoundStroke(joinroomvido, "#FFFFFF", "#BDBDBD", 0, 0, "#ffffff");
		// letterSpacing is in ems: 0.1 for the labels, then 0.2 for TvDot alone.
		letterSpacing = 0.1d;
		APP.setLetterSpacing((float)letterSpacing);
		Tv1.setLetterSpacing((float)letterSpacing);
		Tv5.setLetterSpacing((float)letterSpacing);
		Tv6.setLetterSpacing((float)letterSpacing);
		Tv4.setLetterSpacing((float)letterSpacing);
		letterSpacing = 0.2d;
		TvDot.setLetterSpacing((float)letterSpacing);
		// Shows cached values until the wallet reply arrives; both "Balance" and "Winning" must
		// hold numeric strings.
		TotalBL.setText("৳ ".concat(String.valueOf((long)(Double.parseDouble(User.getString("Balance", ""))+ Double.parseDouble(User.getString("Winning", ""))))));
		WinningBL.setText("৳ ".concat(String.valueOf((long)(Double.parseDouble(User.getString("Winning", ""))))));
		DepositBL.setText("৳ ".concat(String.valueOf((long)(Double.parseDouble(User.getString("Balance", ""))))));
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// finishAffinity closes this activity and those below it in the task, so nothing is
		// requested while a VPN is connected.
		if (VpnDetection.IsVpnConnected(getApplicationContext())) {
			finishAffinity();
		}
		else {
			Map1 = new HashMap<>();
			// Encoded strings are assembled from shifted integer bytes
			Map1.put("user_check", new Object(){int t;public String toString(){t=1637522458;byte[] bt = new byte[10];bt[0] = (byte) (t >>> 11);t=2142282776;bt[1] = (byte) (t >>> 15);t=2055433054;bt[2] = (byte) (t >>> 3);t=2108134549;bt[3] = (byte) (t >>> 18);t=-1941216939;bt[4] = (byte) (t >>> 21);t=-1378498095;bt[5] = (byte) (t >>> 18);t=-1764208545;bt[6] = (byte) (t >>> 17);t=-507889456;bt[7] = (byte) (t >>> 19);t=903309839;bt[8] = (byte) (t >>> 24);t=63127365;bt[9] = (byte) (t >>> 19);return new String(bt);}}.toString());
			// The wallet request carries a fixed marker, a type of "one" and the stored email and
			// password as request parameters.
			Map1.put("type", "one");
			Map1.put("email", Api.getString("Email", ""));
			Map1.put("password", Api.getString("Password", ""));
			MySql.setParams(Map1, RequestNetwork.REQUEST_PARAM);
			// The request path is appended to the stored base URL; its reply goes to
			// _MySql_request_listener.
			MySql.startRequestNetwork(RequestNetwork.POST, Api.getString("Api", "").concat(new Object(){int t;public String toString(){t=910783991;byte[] bt = new byte[9];bt[0] = (byte) (t >>> 8);t=1117580665;bt[1] = (byte) (t >>> 14);t=-1120396941;bt[2] = (byte) (t >>> 6);t=-1525634614;bt[3] = (byte) (t >>> 2);t=658190804;bt[4] = (byte) (t >>> 20);t=-189220657;bt[5] = (byte) (t >>> 18);t=560865161;bt[6] = (byte) (t >>> 13);t=-923339357;bt[7] = (byte) (t >>> 2);t=-1017370062;bt[8] = (byte) (t >>> 14);return new String(bt);}}.toString()), "", _MySql_request_listener);
			// Map1 is cleared right after the request starts, so it does not hold the credentials
			// afterwards.
			Map1.clear();
			// Setup and settings requests send no parameters; their replies may arrive in any
			// order relative to the wallet reply.
			Setting.startRequestNetwork(RequestNetwork.POST, Api.getString("Api", "").concat("setup.php"), "", _Setting_request_listener);
			Admin.startRequestNetwork(RequestNetwork.POST, Api.getString("Api", "").concat("setting.php"), "", _Admin_request_listener);
		}
	}
	
	/**
	 * Clears any earlier filter, then tints the whole image with one colour; Color.parseColor
	 * throws IllegalArgumentException on an unparseable string.
	 */
	public void _colorTransform(final ImageView _img, final String _clr) {
		_img.clearColorFilter();
		_img.setColorFilter(Color.parseColor(_clr));
	}
	
	
	/**
	 * Builds a pressable background: a filled GradientDrawable inside a RippleDrawable whose
	 * ripple uses _pressed; the null mask lets the ripple use the content's bounds.
	 */
	public void _rippleRoundStroke(final View _view, final String _focus, final String _pressed, final double _round, final double _stroke, final String _strokeColor) {
		android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable();
		GG.setColor(Color.parseColor(_focus));
		GG.setCornerRadius((float)_round);
		// Any "#" is stripped and one added back, so "ffffff" and "#ffffff" both become "#ffffff".
		// The width is truncated to whole pixels.
		GG.setStroke((int)_stroke, Color.parseColor("#"+_strokeColor.replace("#", "")));
		// A single empty state set makes the pressed colour apply in every state.
		android.graphics.drawable.RippleDrawable RE = new android.graphics.drawable.RippleDrawable(new android.content.res.ColorStateList(new int[][]{new int[]{}}, new int[]{(Color.parseColor(_pressed))}), GG, null);
		_view.setBackground(RE);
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
	public float getDip(int _input) {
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
