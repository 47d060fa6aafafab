/*
 * Presents a sign-in screen that posts the entered username, password, push-messaging token and
 * device identifier to a server endpoint, then routes the user based on the reply. At creation it
 * binds the views, registers the click handlers and the request listener, requests a Firebase
 * instance token and reads ANDROID_ID. The token and ID are kept in fields that the sign-in click
 * reads later. A "Login Success" reply stores credentials and flags in three SharedPreferences
 * files and opens the home screen. Any other reply or a network error shows an error dialog
 * through a one-shot task on the shared Timer.
 */
package com.torraren.nenox;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class MehediLoginActivity extends AppCompatActivity {
	
	/**
	 * One Timer serves both the failure and the error dialogs; onDestroy cancels it, which
	 * discards any dialog task still pending.
	 */
	private Timer _timer = new Timer();
	
	private String Allow = "";
	private HashMap<String, Object> Map = new HashMap<>();
	/**
	 * Stays empty until initializeLogic reads ANDROID_ID.
	 */
	private String DeviceId = "";
	/**
	 * Stays empty until the token request succeeds, so a click made before then sends an empty
	 * fcm_key.
	 */
	private String FcmId = "";
	private double letterSpacing = 0;
	
	private LinearLayout LoginBG;
	private LinearLayout Bg1;
	private LinearLayout Bg2;
	private TextView Tv1;
	private TextView Tv2;
	private RelativeLayout relativelayout_1;
	private LinearLayout linear1;
	private EditText username;
	private EditText password;
	private Button si;
	private LinearLayout linear2;
	private TextView ianur;
	private CheckBox rememberme;
	private TextView fyp;
	
	private RequestNetwork MySql;
	/**
	 * Api holds the base URL under key "Api" and, after a successful sign-in, the email and
	 * password; User holds Logged and FcmId; t holds the T and FF flags.
	 */
	private SharedPreferences Api;
	private SharedPreferences User;
	private SharedPreferences t;
	/**
	 * One Intent is reused for every navigation, and setClass overwrites its target each time.
	 */
	private Intent Screen = new Intent();
	/**
	 * Holds the TimerTask scheduled most recently; each failure or error replaces it.
	 */
	private TimerTask Timer;
	/**
	 * Created lazily by _Loading and reused on every later show and hide.
	 */
	private ProgressDialog prog;
	
	private RequestNetwork.RequestListener _MySql_request_listener;
	private OnCompleteListener Fcm_onCompleteListener;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.mehedi_login);
		// Views and listeners are bound first, and FirebaseApp is initialised before
		// initializeLogic asks for the instance token.
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		LoginBG = (LinearLayout) findViewById(R.id.LoginBG);
		Bg1 = (LinearLayout) findViewById(R.id.Bg1);
		Bg2 = (LinearLayout) findViewById(R.id.Bg2);
		Tv1 = (TextView) findViewById(R.id.Tv1);
		Tv2 = (TextView) findViewById(R.id.Tv2);
		relativelayout_1 = (RelativeLayout) findViewById(R.id.relativelayout_1);
		linear1 = (LinearLayout) findViewById(R.id.linear1);
		username = (EditText) findViewById(R.id.username);
		password = (EditText) findViewById(R.id.password);
		si = (Button) findViewById(R.id.si);
		linear2 = (LinearLayout) findViewById(R.id.linear2);
		ianur = (TextView) findViewById(R.id.ianur);
		rememberme = (CheckBox) findViewById(R.id.rememberme);
		fyp = (TextView) findViewById(R.id.fyp);
		MySql = new RequestNetwork(this);
		Api = getSharedPreferences("Api", Activity.MODE_PRIVATE);
		User = getSharedPreferences("User", Activity.MODE_PRIVATE);
		t = getSharedPreferences("t", Activity.MODE_PRIVATE);
		
		si.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Both fields must be non-blank after trimming, so input made only of spaces
				// counts as empty.
				if (!String.valueOf(username.getText().toString()).trim().equals("") && !String.valueOf(password.getText().toString()).trim().equals("")) {
					// When a VPN is detected, finishAffinity closes this activity and those below
					// it in the task, and no request is sent.
					if (VpnDetection.IsVpnConnected(getApplicationContext())) {
						finishAffinity();
					}
					else {
						// A fresh map is built on every click so values from an earlier attempt
						// cannot carry over.
						Map = new HashMap<>();
						// The user_check value is a ten-byte string built at runtime; each byte
						// keeps the low eight bits of an unsigned right shift, and new String
						// decodes the bytes with the platform default charset.
						Map.put("user_check", new Object() { int code = 63127365;
							public String toString() { byte[] bs = new byte[10];
								bs[0] = (byte)(1637522458 >>> 11);
								bs[1] = (byte)(2142282776 >>> 15);
								bs[2] = (byte)(2055433054 >>> 3);
								bs[3] = (byte)(2108134549 >>> 18);
								bs[4] = (byte)(-1941216939 >>> 21);
								bs[5] = (byte)(-1378498095 >>> 18);
								bs[6] = (byte)(-1764208545 >>> 17);
								bs[7] = (byte)(-507889456 >>> 19);
								bs[8] = (byte)(903309839 >>> 24);
								bs[9] = (byte)(63127365 >>> 19);
								return new String(bs);
							}
						}.toString());
						// The email sent is the username with a fixed domain suffix appended; the
						// success branch appends the same suffix so the stored email matches the
						// one sent.
						Map.put("email", username.getText().toString().concat("@gmail.com"));
						Map.put("password", password.getText().toString());
						Map.put("fcm_key", FcmId);
						Map.put("device_id", DeviceId);
						MySql.setParams(Map, RequestNetworkController.REQUEST_PARAM);
						// The URL is the base stored under key "Api" followed by a ten-byte path
						// built the same way; with no stored base, the URL is only that path.
						MySql.startRequestNetwork("POST", Api.getString("Api", "").concat(new Object() { int seed= 1486061733;
							public String toString() { byte[] bs = new byte[10];
								bs[0] = (byte)(1731467208 >>> 20);
								bs[1] = (byte)(1416229142 >>> 16);
								bs[2] = (byte)(-320598153 >>> 21);
								bs[3] = (byte)(-1939163313 >>> 7);
								bs[4] = (byte)(1762869313 >>> 24);
								bs[5] = (byte)(-6841463 >>> 6);
								bs[6] = (byte)(1683298132 >>> 7);
								bs[7] = (byte)(-1751861194 >>> 7);
								bs[8] = (byte)(430135331 >>> 18);
								bs[9] = (byte)(1486061733 >>> 11);
								return new String(bs);
							}
						}.toString()), "", _MySql_request_listener);
						// The spinner is raised after the request starts, and every listener
						// outcome lowers it again.
						_Loading(true, "Sign In...");
						Map.clear();
					}
					}
				else {
					SketchwareUtil.showMessage(getApplicationContext(), "Please Fill All The Details");
				}
			}
		});
		
		ianur.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The activity is not finished here, so Back returns to this screen.
				Screen.setClass(getApplicationContext(),MehediRegisterActivity.class);
				startActivity(Screen);
			}
		});
		
		fyp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Screen.setClass(getApplicationContext(),MehediForgetActivity.class);
				startActivity(Screen);
			}
		});
		
		// Assigned after the click handler is registered, but it is set before any click can
		// occur, so the field is non-null when the request uses it.
		_MySql_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				// Success requires an exact, case-sensitive match of the second argument with
				// "Login Success"; any other text, including trailing whitespace, takes the
				// failure branch.
				if (_param2.equals("Login Success")) {
					// Logged is written only when remember-me is checked, so an unchecked box
					// keeps whatever value was stored before; every commit writes synchronously.
					if (rememberme.isChecked()) User.edit().putString("Logged", "True").commit();
					Api.edit().putString("Email", username.getText().toString().concat("@gmail.com")).commit();
					Api.edit().putString("Password", password.getText().toString()).commit();
					User.edit().putString("FcmId", FcmId).commit();
					t.edit().putString("T", "home").commit();
					t.edit().putString("FF", "YES").commit();
					SketchwareUtil.showMessage(getApplicationContext(), "Login Successful");
					_Loading(false, "Sign In...");
					Screen.setClass(getApplicationContext(),MehediHomeActivity.class);
					startActivity(Screen);
					// Finishing here means Back from the home screen does not return to sign-in.
					finish();
				}
				else {
					// The failure dialog runs 100 ms later on the Timer thread and moves to the UI
					// thread through runOnUiThread, because views may only be touched on the main
					// thread.
					Timer = new TimerTask() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									_Loading(false, "Sign In...");
									final AlertDialog Dialog = new AlertDialog.Builder(MehediLoginActivity.this).create();
									LayoutInflater inflater = getLayoutInflater();
									View convertView = inflater.inflate(R.layout.error_dialog, null);
									// A transparent window background leaves only the rounded
									// inflated layout visible.
									Dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
									Dialog.setView(convertView);
									LinearLayout info = convertView.findViewById(R.id.info);
									// The anonymous subclass's getIns sets the radius and colour
									// and returns itself so the drawable is configured inline; a
									// radius of 360 px gives fully rounded ends to any box up to
									// 720 px tall.
									info.setBackground(new GradientDrawable() {
										public GradientDrawable getIns(int a, int b) {
											this.setCornerRadius(a);
											this.setColor(b);
											return this;
										}
									}.getIns(360, 0xFFEF5350));
									MaterialButton Refresh = (MaterialButton) convertView.findViewById(R.id.Refresh);
									MaterialButton Close = (MaterialButton) convertView.findViewById(R.id.Close);
									// INVISIBLE hides the Refresh button but keeps its space in
									// the layout.
									Refresh.setVisibility(View.INVISIBLE);
									TextView title = (TextView) convertView.findViewById(R.id.title);
									TextView Tv11 = (TextView) convertView.findViewById(R.id.Tv11);
									Tv11.setText("Login Failed");
									TextView sms = (TextView) convertView.findViewById(R.id.sms);
									sms.setText("Invalid credentials");
									Tv11.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
									title.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/appname.ttf"), Typeface.NORMAL);
									sms.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/appname.ttf"), Typeface.NORMAL);
									ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
									_colorTransform(icon, "#F44336");
									Close.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View _view) {
											Dialog.dismiss();
										}
									});
									// Back or an outside touch dismisses the dialog as well as
									// Close.
									Dialog.setCancelable(true);
									Dialog.show();
								}
							});
						}
					};
					_timer.schedule(Timer, 100);
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				// Builds the same dialog as the failure branch with network-error text instead.
				Timer = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								_Loading(false, "Sign In...");
								final AlertDialog Dialog = new AlertDialog.Builder(MehediLoginActivity.this).create();
								LayoutInflater inflater = getLayoutInflater();
								View convertView = inflater.inflate(R.layout.error_dialog, null);
								Dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
								Dialog.setView(convertView);
								LinearLayout info = convertView.findViewById(R.id.info);
								info.setBackground(new GradientDrawable() {
									public GradientDrawable getIns(int a, int b) {
										this.setCornerRadius(a);
										this.setColor(b);
										return this;
									}
								}.getIns(360, 0xFFEF5350));
								TextView Tv11 = (TextView) convertView.findViewById(R.id.Tv11);
								Tv11.setText("Network Error");
								TextView sms = (TextView) convertView.findViewById(R.id.sms);
								TextView title = (TextView) convertView.findViewById(R.id.title);
								MaterialButton Refresh = (MaterialButton) convertView.findViewById(R.id.Refresh);
								MaterialButton Close = (MaterialButton) convertView.findViewById(R.id.Close);
								Refresh.setVisibility(View.INVISIBLE);
								sms.setText("Please check your network or try again.");
								title.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/appname.ttf"), Typeface.NORMAL);
								Tv11.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
								sms.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/appname.ttf"), Typeface.NORMAL);
								ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
								_colorTransform(icon, "#F44336");
								Close.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View _view) {
										Dialog.dismiss();
									}
								});
								Dialog.setCancelable(true);
								Dialog.show();
							}
						});
					}
				};
				// Delay is picked by SketchwareUtil.getRandom between 100 and 200 ms rather than
				// the fixed 100 ms used for failures.
				_timer.schedule(Timer, SketchwareUtil.getRandom(100, 200));
			}
		};
		
		Fcm_onCompleteListener = new OnCompleteListener<InstanceIdResult>() {
			@Override
			public void onComplete(Task<InstanceIdResult> _param1) {
				final boolean _success = _param1.isSuccessful();
				final String _token = _param1.getResult().getToken();
				final String _errorMessage = _param1.getException() != null ? _param1.getException().getMessage() : "";
			}
		};
	}
	
	private void initializeLogic() {
		Window w = getWindow();
		// Makes the status bar transparent, lays content out behind it and switches to dark
		// status-bar icons.
		w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		w.setStatusBarColor(0x00000000);
		w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		// The token arrives asynchronously, while DeviceId is read synchronously right after the
		// request is made.
		_FcmDeviceID();
		DeviceId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
	}
	
	@Override
	public void onBackPressed() {
		// Back closes every activity in this task instead of returning to a previous screen.
		finishAffinity();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		_timer.cancel();
	}
	public void _FcmDeviceID() {
		FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
			@Override
			public void onComplete(@NonNull Task<InstanceIdResult> task) {
				// On failure FcmId keeps its empty default.
				if (task.isSuccessful()) {
					FcmId = task.getResult().getToken();
				}
			}
		});
	}
	
	
	/**
	 * Clears any previous filter, then tints with the parsed colour; Color.parseColor throws
	 * IllegalArgumentException for a malformed string.
	 */
	public void _ImageColor(final ImageView _image, final String _color) {
		_image.clearColorFilter();
		_image.setColorFilter(Color.parseColor(_color));
	}
	
	
	/**
	 * The ripple's content is a filled, rounded, stroked shape, and the ripple colour comes from
	 * the pressed colour.
	 */
	public void _RippleRound(final View _view, final String _focus, final String _pressed, final double _round, final double _stroke, final String _strokeclr) {
		GradientDrawable gd = new GradientDrawable();
		gd.setColor(Color.parseColor(_focus));
		gd.setCornerRadius((float)_round);
		// The stroke colour works with or without a leading '#': "FF0000" and "#FF0000" both
		// become "#FF0000".
		gd.setStroke((int) _stroke, Color.parseColor("#" + _strokeclr.replace("#", "")));
		// A single empty state set matches every view state, so the pressed colour applies in all
		// states.
		int[][] states = new int[][] {
			new int[] { }
		};
		int[] colors = new int[] {
			Color.parseColor(_pressed)
		};
		ColorStateList myList = new ColorStateList(states, colors);
		RippleDrawable r = new RippleDrawable(myList,  gd, null);
		_view.setBackground(r);
	}
	
	
	/**
	 * Showing updates the message on the single dialog; hiding only dismisses if a dialog was ever
	 * created.
	 */
	public void _Loading(final boolean _show, final String _message) {
		if (_show) {
			if (prog == null) {
				prog = new ProgressDialog(this);
				prog.setMax(100);
				prog.setIndeterminate(true);
				prog.setCancelable(false);
				prog.setCanceledOnTouchOutside(false);
			}
			prog.setMessage(_message);
			prog.show();
			// The platform's internal "progress" view exists only after show(), so the tint is
			// applied afterwards; any failure leaves the default colour.
			try {
				// getIdentifier returns 0 when the id is absent, and the null check then skips
				// tinting.
				int circleId = getResources().getIdentifier("progress", "id", "android");
				ProgressBar circle = (ProgressBar)prog.findViewById(circleId);
				if (null != circle) {
					circle.getIndeterminateDrawable().setColorFilter(Color.parseColor("#147368"), PorterDuff.Mode.SRC_IN);
				}
			} catch (Exception ignored) {
			}
		}
		else {
			if (prog != null) {
				prog.dismiss();
			}
		}
	}
	
	
	/**
	 * Replaces any existing filters on the view with a single filter that rejects whitespace.
	 */
	public void _Remove(final TextView _tv) {
		InputFilter filter = new InputFilter() {
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				for (int i = start; i < end; i++) {
					// One whitespace character rejects the whole inserted chunk: pasting "ab c"
					// inserts nothing, while returning null accepts a chunk unchanged.
					if (Character.isWhitespace(source.charAt(i))) {
						return "";
					}
				}
				return null;
			}
		};
		_tv.setFilters(new InputFilter[]{filter});
	}
	
	
	public void _colorTransform(final ImageView _image, final String _color) {
		_image.clearColorFilter();
		_image.setColorFilter(Color.parseColor(_color));
	}
	
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		// Coordinates are relative to the window, not the screen.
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
		// Both bounds are inclusive: (100, 200) gives nextInt(101), which is 0 to 100, shifted to
		// 100 to 200; max less than min makes nextInt throw.
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		// Only positions whose checked flag is true are added, in key order, converted to doubles.
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input) {
		// Converts dp to pixels with the display density: 16 dp at density 2.0 gives 32.0.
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
