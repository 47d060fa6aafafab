/*
 * Runs a payment-verification screen: the user picks one of three payment cards, copies the shown
 * receiving number, enters a transaction ID and taps that card's verify button to submit it. On
 * start it loads cached receiving numbers from the "User" preferences and fetches fresh ones from
 * "number.php" under the base URL stored in the "Api" preferences. Tapping a card sets the shared
 * Method string and swaps which input and verify button are visible. A verify tap checks Method
 * and the ID length, then POSTs the ID with stored credentials to "autopay.php". The reply is
 * handled after a short delay on a Timer thread and shown on the UI thread as a dialog.
 */
package com.torraren.nenox;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class MehediPaymentActivity extends AppCompatActivity {

	/**
	 * One Timer shared by both response paths to delay their UI work; onDestroy cancels it, so
	 * tasks still pending at that point never run.
	 */
	private Timer _timer = new Timer();

	private LinearLayout addmoney_bg;
	private LinearLayout linear123;
	private LinearLayout linear125;
	private CardView cardview10;
	private CardView verify;
	private CardView RkVerify;
	private CardView NgVerify;
	private MaterialCardView am_bkash;
	private MaterialCardView am_rocket;
	private MaterialCardView am_nagad;
	private FrameLayout linear126;
	private LinearLayout linear127;
	private ImageView imageview29;
	private ImageView imageview30;
	private TextView textview128;
	private FrameLayout linear128;
	private LinearLayout linear129;
	private ImageView imageview31;
	private ImageView imageview32;
	private TextView textview129;
	private FrameLayout linear130;
	private LinearLayout linear131;
	private ImageView imageview33;
	private ImageView imageview34;
	private TextView textview130;
	private LinearLayout bkash_payment_layout;
	private LinearLayout linear108;
	private LinearLayout linear109;
	private TextView textview112;
	private TextInputLayout Ng;
	private TextInputLayout Rk;
	private TextInputLayout TL3;
	private EditText NgTrx;
	private EditText RkTrx;
	private EditText sakibul_transaction;
	private TextView textview114;
	private LinearLayout linear110;
	private LinearLayout linear111;
	private TextView textview122;
	private LinearLayout linear117;
	private TextView textview115;
	private TextView textview116;
	private LinearLayout linear112;
	private LinearLayout linear113;
	private TextView textview117;
	private TextView payment_number;
	private CardView copy_number;
	private LinearLayout linear114;
	private ImageView imageview25;
	private TextView textview119;
	private TextView textview123;
	private LinearLayout linear118;
	private TextView textview124;
	private LinearLayout linear132;
	private TextView textview131;
	private LinearLayout linear133;
	private TextView textview132;
	
	/**
	 * Selected payment method; an empty string means none, and every verify handler refuses to
	 * submit while it is empty. The card listeners and initializeLogic write it, and it is sent as
	 * the "method" parameter.
	 */
	private String Method = "";
	/**
	 * "Api" preferences hold the server base URL under "Api" plus the "Email" and "Password" sent
	 * with each verification.
	 */
	private SharedPreferences Api;
	/**
	 * "User" preferences supply "Name" for requests and cache the three receiving numbers written
	 * by the Admin listener and read by the card listeners.
	 */
	private SharedPreferences User;
	/**
	 * Network client for verification POSTs; its replies go to _MySql_request_listener.
	 */
	private RequestNetwork MySql;
	/**
	 * Network client used once in initializeLogic to fetch receiving numbers; replies go to
	 * _Admin_request_listener.
	 */
	private RequestNetwork Admin;
	/**
	 * Holds the most recently scheduled response task; it is reassigned for each reply and only
	 * used to pass the task to _timer.
	 */
	private TimerTask Timer;
	/**
	 * Single progress dialog, created lazily by _Loading and reused on every later call.
	 */
	private ProgressDialog prog;
	/**
	 * Preferences whose "T" and "FF" keys are written after a successful top-up.
	 */
	private SharedPreferences t;
	private SharedPreferences data;
	
	/**
	 * Request parameter map, rebuilt as a new HashMap before each verification and cleared once
	 * the request is started.
	 */
	private HashMap<String, Object> Map = new HashMap<>();
	private RequestNetwork.RequestListener _MySql_request_listener;
	private HashMap<String, Object> Header = new HashMap<>();
	private HashMap<String, Object> notification_Body = new HashMap<>();
	
	
	private String FCM_ProjectURL = "";
	private String ACCESS_TOKEN = "";
	private String PrivateKey = "";
	private String ClientEmail = "";
	private String JWT_Generated = "";
	private String endPoint = "";
	private HashMap<String, Object> body = new HashMap<>();
	private HashMap<String, Object> response_AccessToken = new HashMap<>();
	private String Fc = "";
	private OnCompleteListener<InstanceIdResult> Fcm_onCompleteListener;
	/**
	 * Parsed reply from "number.php"; expected keys are "bkash", "nagad" and "rocket".
	 */
	private HashMap<String, Object> Map3 = new HashMap<>();
	private RequestNetwork.RequestListener _Admin_request_listener;
	private Intent Screen = new Intent();
	
	/**
	 * Order matters: initialize must bind views and create listeners before initializeLogic uses
	 * payment_number, linear126 and _Admin_request_listener, and Firebase is initialized in
	 * between.
	 */
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.mehedi_payment);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	/**
	 * Binds every view, opens the four preference files, creates both network clients and attaches
	 * all click and network listeners; it starts no requests itself.
	 */
	private void initialize(Bundle _savedInstanceState) {
		addmoney_bg = findViewById(R.id.addmoney_bg);
		linear123 = findViewById(R.id.linear123);
		linear125 = findViewById(R.id.linear125);
		cardview10 = findViewById(R.id.cardview10);
		verify = findViewById(R.id.verify);
		RkVerify = findViewById(R.id.RkVerify);
		NgVerify = findViewById(R.id.NgVerify);
		am_bkash = findViewById(R.id.am_bkash);
		am_rocket = findViewById(R.id.am_rocket);
		am_nagad = findViewById(R.id.am_nagad);
		linear126 = findViewById(R.id.linear126);
		linear127 = findViewById(R.id.linear127);
		imageview29 = findViewById(R.id.imageview29);
		imageview30 = findViewById(R.id.imageview30);
		textview128 = findViewById(R.id.textview128);
		linear128 = findViewById(R.id.linear128);
		linear129 = findViewById(R.id.linear129);
		imageview31 = findViewById(R.id.imageview31);
		imageview32 = findViewById(R.id.imageview32);
		textview129 = findViewById(R.id.textview129);
		linear130 = findViewById(R.id.linear130);
		linear131 = findViewById(R.id.linear131);
		imageview33 = findViewById(R.id.imageview33);
		imageview34 = findViewById(R.id.imageview34);
		textview130 = findViewById(R.id.textview130);
		bkash_payment_layout = findViewById(R.id.bkash_payment_layout);
		linear108 = findViewById(R.id.linear108);
		linear109 = findViewById(R.id.linear109);
		textview112 = findViewById(R.id.textview112);
		Ng = findViewById(R.id.Ng);
		Rk = findViewById(R.id.Rk);
		TL3 = findViewById(R.id.TL3);
		NgTrx = findViewById(R.id.NgTrx);
		RkTrx = findViewById(R.id.RkTrx);
		sakibul_transaction = findViewById(R.id.sakibul_transaction);
		textview114 = findViewById(R.id.textview114);
		linear110 = findViewById(R.id.linear110);
		linear111 = findViewById(R.id.linear111);
		textview122 = findViewById(R.id.textview122);
		linear117 = findViewById(R.id.linear117);
		textview115 = findViewById(R.id.textview115);
		textview116 = findViewById(R.id.textview116);
		linear112 = findViewById(R.id.linear112);
		linear113 = findViewById(R.id.linear113);
		textview117 = findViewById(R.id.textview117);
		payment_number = findViewById(R.id.payment_number);
		copy_number = findViewById(R.id.copy_number);
		linear114 = findViewById(R.id.linear114);
		imageview25 = findViewById(R.id.imageview25);
		textview119 = findViewById(R.id.textview119);
		textview123 = findViewById(R.id.textview123);
		linear118 = findViewById(R.id.linear118);
		textview124 = findViewById(R.id.textview124);
		linear132 = findViewById(R.id.linear132);
		textview131 = findViewById(R.id.textview131);
		linear133 = findViewById(R.id.linear133);
		textview132 = findViewById(R.id.textview132);
		Api = getSharedPreferences("Api", Activity.MODE_PRIVATE);
		User = getSharedPreferences("User", Activity.MODE_PRIVATE);
		MySql = new RequestNetwork(this);
		t = getSharedPreferences("t", Activity.MODE_PRIVATE);
		data = getSharedPreferences("data", Activity.MODE_PRIVATE);
		Admin = new RequestNetwork(this);
		
		// Verify button for the card whose input is TL3. Checks run in order: a method must be
		// chosen, the ID must be non-blank, it must be exactly 10 characters, and no VPN may be
		// active; only then is a request sent.
		verify.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Method stays empty only if no card set it, which gives a toast rather than a
				// dialog.
				if (Method.equals("")) {
					SketchwareUtil.showMessage(getApplicationContext(), "Select Your Payment Method!");
				}
				else {
					// Blank check uses the trimmed text, so an ID of only spaces counts as
					// missing.
					if (String.valueOf(sakibul_transaction.getText().toString()).trim().equals("")) {
						// Builds a custom AlertDialog from payment_dialog; the same build, style,
						// show and animate sequence repeats for every message on this screen,
						// changing only text, colours and icon.
						final AlertDialog Dialog = new AlertDialog.Builder(MehediPaymentActivity.this).create();
						LayoutInflater inflater = getLayoutInflater();
						final View Viewlayout = inflater.inflate(R.layout.payment_dialog, null);
						// Transparent window background lets the rounded shapes of the inflated
						// layout show without the default dialog frame around them.
						Dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
						Dialog.setView(Viewlayout);
						LinearLayout imgBg = (LinearLayout)Viewlayout.findViewById(R.id.ImgBG);
						
						TextView title = (TextView)Viewlayout.findViewById(R.id.title);
						TextView sms = (TextView)Viewlayout.findViewById(R.id.sms);
						
						Button ok = (Button)Viewlayout.findViewById(R.id.OK);
						
						
						
						// The anonymous GradientDrawable subclass sets corner radius and colour in
						// a single expression. A 360 px radius is clamped to half the view size,
						// so any edge shorter than 720 px becomes a full curve; the red fill marks
						// an error.
						imgBg.setBackground(new GradientDrawable() {public GradientDrawable getIns(int a, int b) {setCornerRadius(a); setColor(b); return this; } }.getIns(360, 0xFFD32F2F));
						ok.setBackground(new GradientDrawable() {public GradientDrawable getIns(int a, int b) {setCornerRadius(a); setColor(b); return this; } }.getIns(20, 0xFF674FA3));
						title.setText("Missing Transaction ID");
						sms.setText("\u099f\u09cd\u09b0\u09be\u09a8\u099c\u09c7\u0995\u09b6\u09a8 \u0986\u0987\u09a1\u09bf \u09aa\u09cd\u09b0\u09a6\u09be\u09a8 \u0995\u09b0\u09c1\u09a8\u0964");
						ok.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Dialog.dismiss();
							}
						});
						Dialog.setCancelable(true);
						Dialog.show();
						// Scales the dialog content from 70% to 100% around its centre over 200
						// ms; setFillAfter keeps the final full size once the animation ends.
						android.view.animation.ScaleAnimation E = new android.view.animation.ScaleAnimation(0.7f, 1.0f, 0.7f, 1.0f,
								android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f,
								android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f);
						E.setDuration(200);
						E.setFillAfter(true);
						Viewlayout.startAnimation(E);
					}
					else {
						// Length is tested on the untrimmed text, so for example "123456789 "
						// (nine digits and a trailing space) counts as 10 and is accepted.
						if (sakibul_transaction.getText().toString().length() == 10) {
							// With a VPN detected, finishAffinity closes this activity and the
							// ones beneath it in the same task instead of sending anything.
							if (VpnDetection.IsVpnConnected(getApplicationContext())) {
								finishAffinity();
							}
							else {
								// A new map is made for each request so no keys linger from an
								// earlier attempt.
								Map = new HashMap<>();
								// user_check carries a constant string assembled from a fixed byte
								// array each time toString runs; it is identical on every request.
								Map.put("user_check", new Object() { int t;public String toString() { t = 63127365;byte[] bytes = {(byte)(1637522458 >>> 11), (byte)(2142282776 >>> 15), (byte)(2055433054 >>> 3), (byte)(2108134549 >>> 18), (byte)(-1941216939 >>> 21), (byte)(-1378498095 >>> 18), (byte)(-1764208545 >>> 17), (byte)(-507889456 >>> 19), (byte)(903309839 >>> 24), (byte)(63127365 >>> 19)};return new String(bytes);}}.toString());
								Map.put("name", User.getString("Name", ""));
								Map.put("email", Api.getString("Email", ""));
								Map.put("password", Api.getString("Password", ""));
								Map.put("method", Method);
								Map.put("trxid", sakibul_transaction.getText().toString());
								// Parameters are sent as request params; the name comes from
								// "User" while email and password come from "Api", each defaulting
								// to an empty string when absent.
								MySql.setParams(Map, RequestNetworkController.REQUEST_PARAM);
								// Endpoint is the stored base URL with "autopay.php" appended
								// directly, so the stored base must end with a slash; if "Api" is
								// missing the URL is just "autopay.php".
								MySql.startRequestNetwork("POST", Api.getString("Api", "").concat("autopay.php"), "", _MySql_request_listener);
								// Progress dialog is shown after the request starts and stays up,
								// non-cancelable, until one of the listener callbacks hides it.
								_Loading(true, "Verifying...");
								// Clears the map once the request has been handed off; the next
								// tap replaces it with a new map anyway.
								Map.clear();
							}
						}
						else {
							// Wrong-length case: this dialog sets neither title nor message, so it
							// shows whatever text payment_dialog contains by default.
							final AlertDialog Dialog = new AlertDialog.Builder(MehediPaymentActivity.this).create();
							LayoutInflater inflater = getLayoutInflater();
							final View Viewlayout = inflater.inflate(R.layout.payment_dialog, null);
							Dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
							Dialog.setView(Viewlayout);
							LinearLayout imgBg = (LinearLayout)Viewlayout.findViewById(R.id.ImgBG);
							
							
							Button ok = (Button)Viewlayout.findViewById(R.id.OK);
							
							
							
							imgBg.setBackground(new GradientDrawable() {public GradientDrawable getIns(int a, int b) {setCornerRadius(a); setColor(b); return this; } }.getIns(360, 0xFFD32F2F));
							ok.setBackground(new GradientDrawable() {public GradientDrawable getIns(int a, int b) {setCornerRadius(a); setColor(b); return this; } }.getIns(20, 0xFF674FA3));
							ok.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									Dialog.dismiss();
								}
							});
							Dialog.setCancelable(true);
							Dialog.show();
							android.view.animation.ScaleAnimation E = new android.view.animation.ScaleAnimation(0.7f, 1.0f, 0.7f, 1.0f,
									android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f,
									android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f);
							E.setDuration(200);
							E.setFillAfter(true);
							Viewlayout.startAnimation(E);
						}
					}
				}
			}
		});
		
		// Verify button for the card whose input is Rk; same checks and request as the first
		// handler, reading RkTrx and requiring exactly 10 characters.
		RkVerify.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (Method.equals("")) {
					SketchwareUtil.showMessage(getApplicationContext(), "Select Your Payment Method!");
				}
				else {
					// Same trimmed blank check as the first handler, applied to RkTrx.
					if (String.valueOf(RkTrx.getText().toString()).trim().equals("")) {
						final AlertDialog Dialog = new AlertDialog.Builder(MehediPaymentActivity.this).create();
						LayoutInflater inflater = getLayoutInflater();
						final View Viewlayout = inflater.inflate(R.layout.payment_dialog, null);
						Dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
						Dialog.setView(Viewlayout);
						LinearLayout imgBg = (LinearLayout)Viewlayout.findViewById(R.id.ImgBG);
						
						TextView title = (TextView)Viewlayout.findViewById(R.id.title);
						TextView sms = (TextView)Viewlayout.findViewById(R.id.sms);
						
						Button ok = (Button)Viewlayout.findViewById(R.id.OK);
						
						
						
						imgBg.setBackground(new GradientDrawable() {public GradientDrawable getIns(int a, int b) {setCornerRadius(a); setColor(b); return this; } }.getIns(360, 0xFFD32F2F));
						ok.setBackground(new GradientDrawable() {public GradientDrawable getIns(int a, int b) {setCornerRadius(a); setColor(b); return this; } }.getIns(20, 0xFF674FA3));
						title.setText("Missing Transaction ID");
						sms.setText("\u099f\u09cd\u09b0\u09be\u09a8\u099c\u09c7\u0995\u09b6\u09a8 \u0986\u0987\u09a1\u09bf \u09aa\u09cd\u09b0\u09a6\u09be\u09a8 \u0995\u09b0\u09c1\u09a8\u0964");
						ok.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Dialog.dismiss();
							}
						});
						Dialog.setCancelable(true);
						Dialog.show();
						android.view.animation.ScaleAnimation E = new android.view.animation.ScaleAnimation(0.7f, 1.0f, 0.7f, 1.0f,
								android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f,
								android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f);
						E.setDuration(200);
						E.setFillAfter(true);
						Viewlayout.startAnimation(E);
					}
					else {
						// Rocket-side length rule: exactly 10 characters of untrimmed text.
						if (RkTrx.getText().toString().length() == 10) {
							if (VpnDetection.IsVpnConnected(getApplicationContext())) {
								finishAffinity();
							}
							else {
								Map = new HashMap<>();
								Map.put("user_check", new Object() { int t;public String toString() { t = 63127365;byte[] bytes = {(byte)(1637522458 >>> 11), (byte)(2142282776 >>> 15), (byte)(2055433054 >>> 3), (byte)(2108134549 >>> 18), (byte)(-1941216939 >>> 21), (byte)(-1378498095 >>> 18), (byte)(-1764208545 >>> 17), (byte)(-507889456 >>> 19), (byte)(903309839 >>> 24), (byte)(63127365 >>> 19)};return new String(bytes);}}.toString());
								Map.put("name", User.getString("Name", ""));
								Map.put("email", Api.getString("Email", ""));
								Map.put("password", Api.getString("Password", ""));
								Map.put("method", Method);
								Map.put("trxid", RkTrx.getText().toString());
								MySql.setParams(Map, RequestNetworkController.REQUEST_PARAM);
								MySql.startRequestNetwork("POST", Api.getString("Api", "").concat("autopay.php"), "", _MySql_request_listener);
								_Loading(true, "Verifying...");
								Map.clear();
							}
						}
						else {
							final AlertDialog Dialog = new AlertDialog.Builder(MehediPaymentActivity.this).create();
							LayoutInflater inflater = getLayoutInflater();
							final View Viewlayout = inflater.inflate(R.layout.payment_dialog, null);
							Dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
							Dialog.setView(Viewlayout);
							LinearLayout imgBg = (LinearLayout)Viewlayout.findViewById(R.id.ImgBG);
							
							TextView sms = (TextView)Viewlayout.findViewById(R.id.sms);
							
							Button ok = (Button)Viewlayout.findViewById(R.id.OK);
							
							
							// Unlike the first handler's wrong-length dialog, this one sets a
							// specific message naming the required length.
							sms.setText("Rocket \u099f\u09cd\u09b0\u09be\u09a8\u099c\u09c7\u0995\u09b6\u09a8 \u0986\u0987\u09a1\u09bf \u0985\u09ac\u09b6\u09cd\u09af\u0987 \u09e7\u09e6\u099f\u09bf \u0985\u0995\u09cd\u09b7\u09b0/\u09b8\u0982\u0996\u09cd\u09af\u09be\u09b0 \u09b9\u09a4\u09c7 \u09b9\u09ac\u09c7\u0964");
							
							imgBg.setBackground(new GradientDrawable() {public GradientDrawable getIns(int a, int b) {setCornerRadius(a); setColor(b); return this; } }.getIns(360, 0xFFD32F2F));
							ok.setBackground(new GradientDrawable() {public GradientDrawable getIns(int a, int b) {setCornerRadius(a); setColor(b); return this; } }.getIns(20, 0xFF674FA3));
							ok.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									Dialog.dismiss();
								}
							});
							Dialog.setCancelable(true);
							Dialog.show();
							android.view.animation.ScaleAnimation E = new android.view.animation.ScaleAnimation(0.7f, 1.0f, 0.7f, 1.0f,
									android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f,
									android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f);
							E.setDuration(200);
							E.setFillAfter(true);
							Viewlayout.startAnimation(E);
						}
					}
				}
			}
		});
		
		// Verify button for the card whose input is Ng; identical flow except the required length
		// is 8.
		NgVerify.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (Method.equals("")) {
					SketchwareUtil.showMessage(getApplicationContext(), "Select Your Payment Method!");
				}
				else {
					if (String.valueOf(NgTrx.getText().toString()).trim().equals("")) {
						final AlertDialog Dialog = new AlertDialog.Builder(MehediPaymentActivity.this).create();
						LayoutInflater inflater = getLayoutInflater();
						final View Viewlayout = inflater.inflate(R.layout.payment_dialog, null);
						Dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
						Dialog.setView(Viewlayout);
						LinearLayout imgBg = (LinearLayout)Viewlayout.findViewById(R.id.ImgBG);
						
						TextView title = (TextView)Viewlayout.findViewById(R.id.title);
						TextView sms = (TextView)Viewlayout.findViewById(R.id.sms);
						
						Button ok = (Button)Viewlayout.findViewById(R.id.OK);
						
						
						
						imgBg.setBackground(new GradientDrawable() {public GradientDrawable getIns(int a, int b) {setCornerRadius(a); setColor(b); return this; } }.getIns(360, 0xFFD32F2F));
						ok.setBackground(new GradientDrawable() {public GradientDrawable getIns(int a, int b) {setCornerRadius(a); setColor(b); return this; } }.getIns(20, 0xFF674FA3));
						title.setText("Missing Transaction ID");
						sms.setText("\u099f\u09cd\u09b0\u09be\u09a8\u099c\u09c7\u0995\u09b6\u09a8 \u0986\u0987\u09a1\u09bf \u09aa\u09cd\u09b0\u09a6\u09be\u09a8 \u0995\u09b0\u09c1\u09a8\u0964");
						ok.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Dialog.dismiss();
							}
						});
						Dialog.setCancelable(true);
						Dialog.show();
						android.view.animation.ScaleAnimation E = new android.view.animation.ScaleAnimation(0.7f, 1.0f, 0.7f, 1.0f,
								android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f,
								android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f);
						E.setDuration(200);
						E.setFillAfter(true);
						Viewlayout.startAnimation(E);
					}
					else {
						// Exactly 8 characters, untrimmed; a 10-character ID that the other two
						// handlers accept is rejected here.
						if (NgTrx.getText().toString().length() == 8) {
							if (VpnDetection.IsVpnConnected(getApplicationContext())) {
								finishAffinity();
							}
							else {
								Map = new HashMap<>();
								Map.put("user_check", new Object() { int t;public String toString() { t = 63127365;byte[] bytes = {(byte)(1637522458 >>> 11), (byte)(2142282776 >>> 15), (byte)(2055433054 >>> 3), (byte)(2108134549 >>> 18), (byte)(-1941216939 >>> 21), (byte)(-1378498095 >>> 18), (byte)(-1764208545 >>> 17), (byte)(-507889456 >>> 19), (byte)(903309839 >>> 24), (byte)(63127365 >>> 19)};return new String(bytes);}}.toString());
								Map.put("name", User.getString("Name", ""));
								Map.put("email", Api.getString("Email", ""));
								Map.put("password", Api.getString("Password", ""));
								Map.put("method", Method);
								Map.put("trxid", NgTrx.getText().toString());
								MySql.setParams(Map, RequestNetworkController.REQUEST_PARAM);
								MySql.startRequestNetwork("POST", Api.getString("Api", "").concat("autopay.php"), "", _MySql_request_listener);
								_Loading(true, "Verifying...");
								Map.clear();
							}
						}
						else {
							final AlertDialog Dialog = new AlertDialog.Builder(MehediPaymentActivity.this).create();
							LayoutInflater inflater = getLayoutInflater();
							final View Viewlayout = inflater.inflate(R.layout.payment_dialog, null);
							Dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
							Dialog.setView(Viewlayout);
							LinearLayout imgBg = (LinearLayout)Viewlayout.findViewById(R.id.ImgBG);
							
							TextView sms = (TextView)Viewlayout.findViewById(R.id.sms);
							
							Button ok = (Button)Viewlayout.findViewById(R.id.OK);
							
							
							// Wrong-length message specific to this card, again leaving the title
							// at the layout default.
							sms.setText("Nagad \u099f\u09cd\u09b0\u09be\u09a8\u099c\u09c7\u0995\u09b6\u09a8 \u0986\u0987\u09a1\u09bf \u0985\u09ac\u09b6\u09cd\u09af\u0987 \u09ee\u099f\u09bf \u0985\u0995\u09cd\u09b7\u09b0/\u09b8\u0982\u0996\u09cd\u09af\u09be\u09b0 \u09b9\u09a4\u09c7 \u09b9\u09ac\u09c7\u0964");
							
							imgBg.setBackground(new GradientDrawable() {public GradientDrawable getIns(int a, int b) {setCornerRadius(a); setColor(b); return this; } }.getIns(360, 0xFFD32F2F));
							ok.setBackground(new GradientDrawable() {public GradientDrawable getIns(int a, int b) {setCornerRadius(a); setColor(b); return this; } }.getIns(20, 0xFF674FA3));
							ok.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									Dialog.dismiss();
								}
							});
							Dialog.setCancelable(true);
							Dialog.show();
							android.view.animation.ScaleAnimation E = new android.view.animation.ScaleAnimation(0.7f, 1.0f, 0.7f, 1.0f,
									android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f,
									android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f);
							E.setDuration(200);
							E.setFillAfter(true);
							Viewlayout.startAnimation(E);
						}
					}
				}
			}
		});
		
		// Selects the first card. Each card listener sets the same group of views so that exactly
		// one check icon, one highlighted frame and one input with its verify button are visible.
		am_bkash.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Only imageview29 stays visible; the other two card icons are hidden.
				imageview29.setVisibility(View.VISIBLE);
				imageview31.setVisibility(View.GONE);
				imageview33.setVisibility(View.GONE);
				Method = "Bkash";
				// Selected frame gets the light purple fill with a slightly darker ripple; the
				// other two are reset to white, with zero radius and stroke.
				_RippleRound(linear126, "#F3EBFE", "#EEE4FD", 0, 0, "#000000");
				_RippleRound(linear128, "#FFFFFF", "#FFFFFF", 0, 0, "#000000");
				_RippleRound(linear130, "#FFFFFF", "#FFFFFF", 0, 0, "#000000");
				// Header card colour follows the chosen method.
				cardview10.setCardBackgroundColor(Color.parseColor("#FFDF1063"));
				textview114.setText("\u26aa *247# \u09a1\u09be\u09df\u09be\u09b2 \u0995\u09b0\u09c7 \u0986\u09aa\u09a8\u09be\u09b0 BKASH \u09ae\u09cb\u09ac\u09be\u0987\u09b2 \u09ae\u09c7\u09a8\u09c1\u09a4\u09c7 \u09af\u09be\u09a8 \u0985\u09a5\u09ac\u09be BKASH \u0985\u09cd\u09af\u09be\u09aa\u09c7 \u09af\u09be\u09a8 \u0964 ");
				textview122.setText("\u26aa \u09a8\u09bf\u09b6\u09cd\u099a\u09bf\u09a4 \u0995\u09b0\u09a4\u09c7 \u098f\u0996\u09a8 \u0986\u09aa\u09a8\u09be\u09b0 BKASH \u09ae\u09cb\u09ac\u09be\u0987\u09b2 \u09ae\u09c7\u09a8\u09c1 \u09aa\u09bf\u09a8 \u09b2\u09bf\u0996\u09c1\u09a8\u0964 ");
				// Shows the cached receiving number for this method; it is empty until the Admin
				// listener has stored one at least once.
				payment_number.setText(User.getString("BKash Number", ""));
				// Hides the Rk and Ng inputs and their buttons and shows TL3 with verify, so only
				// the handler matching this Method can be tapped.
				Rk.setVisibility(View.GONE);
				NgVerify.setVisibility(View.GONE);
				RkVerify.setVisibility(View.GONE);
				Ng.setVisibility(View.GONE);
				TL3.setVisibility(View.VISIBLE);
				verify.setVisibility(View.VISIBLE);
			}
		});
		
		// Selects the second card: Method becomes "Rocket" and the Rk input with RkVerify becomes
		// the only visible input pair.
		am_rocket.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				imageview29.setVisibility(View.GONE);
				imageview31.setVisibility(View.VISIBLE);
				imageview33.setVisibility(View.GONE);
				Method = "Rocket";
				_RippleRound(linear126, "#FFFFFF", "#FFFFFF", 0, 0, "#000000");
				_RippleRound(linear128, "#F3EBFE", "#EEE4FD", 0, 0, "#000000");
				_RippleRound(linear130, "#FFFFFF", "#FFFFFF", 0, 0, "#000000");
				cardview10.setCardBackgroundColor(Color.parseColor("#FFAB47BC"));
				textview114.setText("\u26aa *322# \u09a1\u09be\u09df\u09be\u09b2 \u0995\u09b0\u09c7 \u0986\u09aa\u09a8\u09be\u09b0 Rocket \u09ae\u09cb\u09ac\u09be\u0987\u09b2 \u09ae\u09c7\u09a8\u09c1\u09a4\u09c7 \u09af\u09be\u09a8 \u0985\u09a5\u09ac\u09be Rocket \u0985\u09cd\u09af\u09be\u09aa\u09c7 \u09af\u09be\u09a8 \u0964 ");
				textview122.setText("\u26aa \u09a8\u09bf\u09b6\u09cd\u099a\u09bf\u09a4 \u0995\u09b0\u09a4\u09c7 \u098f\u0996\u09a8 \u0986\u09aa\u09a8\u09be\u09b0 Rocket \u09ae\u09cb\u09ac\u09be\u0987\u09b2 \u09ae\u09c7\u09a8\u09c1 \u09aa\u09bf\u09a8 \u09b2\u09bf\u0996\u09c1\u09a8\u0964 ");
				payment_number.setText(User.getString("Rocket Number", ""));
				// Shows Rk with RkVerify; Ng, TL3 and their buttons are hidden.
				Rk.setVisibility(View.VISIBLE);
				NgVerify.setVisibility(View.GONE);
				RkVerify.setVisibility(View.VISIBLE);
				Ng.setVisibility(View.GONE);
				TL3.setVisibility(View.GONE);
				verify.setVisibility(View.GONE);
			}
		});
		
		// Selects the third card: Method becomes "Nagad" and the Ng input with NgVerify becomes
		// the only visible input pair.
		am_nagad.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				imageview29.setVisibility(View.GONE);
				imageview31.setVisibility(View.GONE);
				imageview33.setVisibility(View.VISIBLE);
				Method = "Nagad";
				_RippleRound(linear126, "#FFFFFF", "#FFFFFF", 0, 0, "#000000");
				_RippleRound(linear128, "#FFFFFF", "#FFFFFF", 0, 0, "#000000");
				_RippleRound(linear130, "#F3EBFE", "#EEE4FD", 0, 0, "#000000");
				cardview10.setCardBackgroundColor(Color.parseColor("#FFEF6C00"));
				textview114.setText("\u26aa *167# \u09a1\u09be\u09df\u09be\u09b2 \u0995\u09b0\u09c7 \u0986\u09aa\u09a8\u09be\u09b0 NAGAD \u09ae\u09cb\u09ac\u09be\u0987\u09b2 \u09ae\u09c7\u09a8\u09c1\u09a4\u09c7 \u09af\u09be\u09a8 \u0985\u09a5\u09ac\u09be NAGAD \u0985\u09cd\u09af\u09be\u09aa\u09c7 \u09af\u09be\u09a8 \u0964 ");
				textview122.setText("\u26aa \u09a8\u09bf\u09b6\u09cd\u099a\u09bf\u09a4 \u0995\u09b0\u09a4\u09c7 \u098f\u0996\u09a8 \u0986\u09aa\u09a8\u09be\u09b0 Nagad \u09ae\u09cb\u09ac\u09be\u0987\u09b2 \u09ae\u09c7\u09a8\u09c1 \u09aa\u09bf\u09a8 \u09b2\u09bf\u0996\u09c1\u09a8\u0964 ");
				payment_number.setText(User.getString("Nagad Number", ""));
				// Shows Ng with NgVerify; Rk, TL3 and their buttons are hidden.
				Rk.setVisibility(View.GONE);
				NgVerify.setVisibility(View.VISIBLE);
				RkVerify.setVisibility(View.GONE);
				Ng.setVisibility(View.VISIBLE);
				TL3.setVisibility(View.GONE);
				verify.setVisibility(View.GONE);
			}
		});
		
		// Copies the text currently in payment_number, whichever method it belongs to, to the
		// clipboard under the label "clipboard", then confirms with a dialog.
		copy_number.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				((android.content.ClipboardManager) getSystemService(getApplicationContext().CLIPBOARD_SERVICE)).setPrimaryClip(android.content.ClipData.newPlainText("clipboard", payment_number.getText().toString()));
				
				final AlertDialog Dialog = new AlertDialog.Builder(MehediPaymentActivity.this).create();
				LayoutInflater inflater = getLayoutInflater();
				final View Viewlayout = inflater.inflate(R.layout.payment_dialog, null);
				Dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
				Dialog.setView(Viewlayout);
				LinearLayout imgBg = (LinearLayout)Viewlayout.findViewById(R.id.ImgBG);
				
				TextView title = (TextView)Viewlayout.findViewById(R.id.title);
				TextView sms = (TextView)Viewlayout.findViewById(R.id.sms);
				
				Button ok = (Button)Viewlayout.findViewById(R.id.OK);
				
				
				// Green fill, green title and the done icon distinguish this confirmation from the
				// red error dialogs.
				imgBg.setBackground(new GradientDrawable() {public GradientDrawable getIns(int a, int b) {setCornerRadius(a); setColor(b); return this; } }.getIns(360, 0xFF4CAF50));
				ok.setBackground(new GradientDrawable() {public GradientDrawable getIns(int a, int b) {setCornerRadius(a); setColor(b); return this; } }.getIns(20, 0xFF674FA3));
				title.setTextColor(0xFF4CAF50);
				title.setText("Copied");
				sms.setText("Payment number copied to clipboard");
				ImageView img = (ImageView)Viewlayout.findViewById(R.id.img);
				img.setImageResource(R.drawable.ic_done_white);
				ok.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Dialog.dismiss();
					}
				});
				Dialog.setCancelable(true);
				Dialog.show();
				android.view.animation.ScaleAnimation E = new android.view.animation.ScaleAnimation(0.7f, 1.0f, 0.7f, 1.0f,
						android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f,
						android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f);
				E.setDuration(200);
				E.setFillAfter(true);
				Viewlayout.startAnimation(E);
			}
		});
		
		// Handles verification replies by exact, case-sensitive string comparison of the raw
		// response body; any other text falls through to a generic dialog.
		_MySql_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, final String _param2, final HashMap<String, Object> _param3) {
				final String _response = _param2;
				
				// Work is deferred to a TimerTask on _timer, which runs on the Timer's background
				// thread, so every view change is posted back with runOnUiThread.
				Timer = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// Success branch: hides the progress dialog first, then records
								// the two flags in "t" before showing the result.
								if (_response.equals("Add Money Success")) {
									_Loading(false, "Verifying...");
									// Sets "T" to "profile" and "FF" to "NO"; commit writes each
									// value synchronously before the next line runs.
									t.edit().putString("T", "profile").commit();
									t.edit().putString("FF", "NO").commit();
									final AlertDialog Dialog = new AlertDialog.Builder(MehediPaymentActivity.this).create();
									LayoutInflater inflater = getLayoutInflater();
									final View Viewlayout = inflater.inflate(R.layout.payment_dialog, null);
									Dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
									Dialog.setView(Viewlayout);
									LinearLayout imgBg = (LinearLayout)Viewlayout.findViewById(R.id.ImgBG);
									
									TextView title = (TextView)Viewlayout.findViewById(R.id.title);
									TextView sms = (TextView)Viewlayout.findViewById(R.id.sms);
									
									Button ok = (Button)Viewlayout.findViewById(R.id.OK);
									
									imgBg.setBackground(new GradientDrawable() {public GradientDrawable getIns(int a, int b) {setCornerRadius(a); setColor(b); return this; } }.getIns(360, 0xFF4CAF50));
									ok.setBackground(new GradientDrawable() {public GradientDrawable getIns(int a, int b) {setCornerRadius(a); setColor(b); return this; } }.getIns(20, 0xFF674FA3));
									ImageView img = (ImageView)Viewlayout.findViewById(R.id.img);
									img.setImageResource(R.drawable.ic_done_white);
									title.setTextColor(0xFF4CAF50);
									title.setText("Money Added\n Successful");
									sms.setText("\u0986\u09aa\u09a8\u09be\u09b0 \u099f\u09be\u0995\u09be \u09b8\u09ab\u09b2\u09ad\u09be\u09ac\u09c7\n \u0986\u09aa\u09a8\u09be\u09b0 \u098f\u0995\u09be\u0989\u09a8\u09cd\u099f\u09c7 \u099c\u09ae\u09be \u09b9\u09df\u09c7\u099b\u09c7\u0964");
									// OK starts the activity set on Screen and finishes this one,
									// so this screen is removed from the stack. Because the dialog
									// is cancelable, back or an outside tap closes it without
									// navigating.
									ok.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											Screen.setClass(getApplicationContext(), MehediHomeActivity.class);
											startActivity(Screen);
											t.edit().putString("FF", "NO").commit();
											finish();
										}
									});
									// Cancelable, so the user can dismiss the success dialog and
									// stay on this screen.
									Dialog.setCancelable(true);
									Dialog.show();
									android.view.animation.ScaleAnimation E = new android.view.animation.ScaleAnimation(0.7f, 1.0f, 0.7f, 1.0f,
											android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f,
											android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f);
									E.setDuration(200);
									E.setFillAfter(true);
									Viewlayout.startAnimation(E);
								}
								else {
									// Exact reply for an ID the server has seen before; the user
									// stays on the screen to enter another ID.
									if (_response.equals("Transaction ID Already Used")) {
										_Loading(false, "Verifying...");
										final AlertDialog Dialog = new AlertDialog.Builder(MehediPaymentActivity.this).create();
										LayoutInflater inflater = getLayoutInflater();
										final View Viewlayout = inflater.inflate(R.layout.payment_dialog, null);
										Dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
										Dialog.setView(Viewlayout);
										LinearLayout imgBg = (LinearLayout)Viewlayout.findViewById(R.id.ImgBG);
										
										TextView title = (TextView)Viewlayout.findViewById(R.id.title);
										TextView sms = (TextView)Viewlayout.findViewById(R.id.sms);
										
										Button ok = (Button)Viewlayout.findViewById(R.id.OK);
										
										
										
										imgBg.setBackground(new GradientDrawable() {public GradientDrawable getIns(int a, int b) {setCornerRadius(a); setColor(b); return this; } }.getIns(360, 0xFFD32F2F));
										ok.setBackground(new GradientDrawable() {public GradientDrawable getIns(int a, int b) {setCornerRadius(a); setColor(b); return this; } }.getIns(20, 0xFF674FA3));
										title.setText("Transaction Already\n Used");
										sms.setText("\u098f\u0987 \u099f\u09cd\u09b0\u09be\u09a8\u099c\u09c7\u0995\u09b6\u09a8 \u0986\u0987\u09a1\u09bf \u0987\u09a4\u09bf\u09ae\u09a7\u09cd\u09af\u09c7 \u09ac\u09cd\u09af\u09ac\u09b9\u09c3\u09a4 \u09b9\u09df\u09c7\u099b\u09c7\u0964 "+"\u0985\u09a8\u09cd\u09af \u098f\u0995\u099f\u09bf \u099f\u09cd\u09b0\u09be\u09a8\u099c\u09c7\u0995\u09b6\u09a8 \u0986\u0987\u09a1\u09bf \u09ac\u09cd\u09af\u09ac\u09b9\u09be\u09b0 \u0995\u09b0\u09c1\u09a8\u0964\n\n \u09a8\u09a4\u09c1\u09a8 \u098f\u0995\u099f\u09bf \u099f\u09cd\u09b0\u09be\u09a8\u099c\u09c7\u0995\u09b6\u09a8 \u0995\u09b0\u09c1\u09a8 \u098f\u09ac\u0982 \u09b8\u09c7\u0987 \u0986\u0987\u09a1\u09bf \u09ac\u09cd\u09af\u09ac\u09b9\u09be\u09b0 \u0995\u09b0\u09c1\u09a8\u0964");
										ok.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												Dialog.dismiss();
											}
										});
										Dialog.setCancelable(true);
										Dialog.show();
										android.view.animation.ScaleAnimation E = new android.view.animation.ScaleAnimation(0.7f, 1.0f, 0.7f, 1.0f,
												android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f,
												android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f);
										E.setDuration(200);
										E.setFillAfter(true);
										Viewlayout.startAnimation(E);
									}
									else {
										// Exact reply for an ID the server could not match; the
										// message text is fixed and the typed ID is left in place.
										if (_response.equals("Invalid Transaction ID")) {
											_Loading(false, "Verifying...");
											final AlertDialog Dialog = new AlertDialog.Builder(MehediPaymentActivity.this).create();
											LayoutInflater inflater = getLayoutInflater();
											final View Viewlayout = inflater.inflate(R.layout.payment_dialog, null);
											Dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
											Dialog.setView(Viewlayout);
											LinearLayout imgBg = (LinearLayout)Viewlayout.findViewById(R.id.ImgBG);
											
											TextView title = (TextView)Viewlayout.findViewById(R.id.title);
											TextView sms = (TextView)Viewlayout.findViewById(R.id.sms);
											
											Button ok = (Button)Viewlayout.findViewById(R.id.OK);
											
											
											
											imgBg.setBackground(new GradientDrawable() {public GradientDrawable getIns(int a, int b) {setCornerRadius(a); setColor(b); return this; } }.getIns(360, 0xFFD32F2F));
											ok.setBackground(new GradientDrawable() {public GradientDrawable getIns(int a, int b) {setCornerRadius(a); setColor(b); return this; } }.getIns(20, 0xFF674FA3));
											title.setText("Transaction Not Found");
											sms.setText("\u09a8\u09c7\u099f\u0993\u09af\u09bc\u09be\u09b0\u09cd\u0995 \u09b8\u09ae\u09b8\u09cd\u09af\u09be\u09b0 \u099c\u09a8\u09cd\u09af \u099f\u09cd\u09b0\u09be\u09a8\u099c\u09c7\u0995\u09b6\u09a8 \u09aa\u09be\u0993\u09af\u09bc\u09be \u09af\u09be\u099a\u09cd\u099b\u09c7 \u09a8\u09be, "+"\u09a4\u09be\u0987 \u09a6\u09af\u09bc\u09be \u0995\u09b0\u09c7 \u09e7\u09e6 \u09a5\u09c7\u0995\u09c7 \u09e8\u09e6 \u09ae\u09bf\u09a8\u09bf\u099f \u09aa\u09b0 \u0986\u09ac\u09be\u09b0 \u099f\u09cd\u09b0\u09be\u09a8\u099c\u09c7\u0995\u09b6\u09a8\u099f\u09bf \u09ac\u09cd\u09af\u09ac\u09b9\u09be\u09b0 \u0995\u09b0\u09c1\u09a8\u0964\n\n \u09e8\u09e6 \u09ae\u09bf\u09a8\u09bf\u099f \u09aa\u09b0\u09c7\u0993 \u09af\u09a6\u09bf \u099f\u09cd\u09b0\u09be\u09a8\u099c\u09c7\u0995\u09b6\u09a8 \u09ac\u09cd\u09af\u09ac\u09b9\u09be\u09b0 \u09a8\u09be \u09b9\u09af\u09bc \u09a4\u09be\u09b9\u09b2\u09c7 \u0986\u09ae\u09be\u09a6\u09c7\u09b0 \u09ae\u09c7\u09b8\u09c7\u099c \u0995\u09b0\u09c1\u09a8, \u099f\u09cd\u09b0\u09be\u09a8\u099c\u09c7\u0995\u09b6\u09a8\u099f\u09bf \u09a0\u09bf\u0995 \u0995\u09b0\u09c7 \u09a6\u09c7\u0993\u09af\u09bc\u09be \u09b9\u09ac\u09c7\u0964");
											ok.setOnClickListener(new View.OnClickListener() {
												@Override
												public void onClick(View v) {
													Dialog.dismiss();
												}
											});
											Dialog.setCancelable(true);
											Dialog.show();
											android.view.animation.ScaleAnimation E = new android.view.animation.ScaleAnimation(0.7f, 1.0f, 0.7f, 1.0f,
													android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f,
													android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f);
											E.setDuration(200);
											E.setFillAfter(true);
											Viewlayout.startAnimation(E);
										}
										else {
											// Fallback for any other reply, including an empty
											// body: the raw response text is used as both title
											// and message.
											_Loading(false, "Verifying...");
											final AlertDialog Dialog = new AlertDialog.Builder(MehediPaymentActivity.this).create();
											LayoutInflater inflater = getLayoutInflater();
											final View Viewlayout = inflater.inflate(R.layout.payment_dialog, null);
											Dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
											Dialog.setView(Viewlayout);
											LinearLayout imgBg = (LinearLayout)Viewlayout.findViewById(R.id.ImgBG);
											
											TextView title = (TextView)Viewlayout.findViewById(R.id.title);
											TextView sms = (TextView)Viewlayout.findViewById(R.id.sms);
											
											Button ok = (Button)Viewlayout.findViewById(R.id.OK);
											
											
											
											imgBg.setBackground(new GradientDrawable() {public GradientDrawable getIns(int a, int b) {setCornerRadius(a); setColor(b); return this; } }.getIns(360, 0xFFD32F2F));
											ok.setBackground(new GradientDrawable() {public GradientDrawable getIns(int a, int b) {setCornerRadius(a); setColor(b); return this; } }.getIns(20, 0xFF674FA3));
											// Server text is shown unchanged, so a long reply
											// appears twice, once as title and once as message.
											title.setText(_response);
											sms.setText(_response);
											ok.setOnClickListener(new View.OnClickListener() {
												@Override
												public void onClick(View v) {
													Dialog.dismiss();
												}
											});
											Dialog.setCancelable(true);
											Dialog.show();
											android.view.animation.ScaleAnimation E = new android.view.animation.ScaleAnimation(0.7f, 1.0f, 0.7f, 1.0f,
													android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f,
													android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f);
											E.setDuration(200);
											E.setFillAfter(true);
											Viewlayout.startAnimation(E);
										}
									}
								}
							}
						});
					}
				};
				// Delay comes from SketchwareUtil.getRandom(200, 400), so the dialog appears a
				// short, varying time after the response arrives.
				_timer.schedule(Timer, SketchwareUtil.getRandom(200, 400));
			}
			// Network failure path: always hides the progress dialog and shows a fixed failure
			// message, whatever the error details are.
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				Timer = new TimerTask() {
					@Override
					public void run() {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								_Loading(false, "Verifying...");
								final AlertDialog Dialog = new AlertDialog.Builder(MehediPaymentActivity.this).create();
								LayoutInflater inflater = getLayoutInflater();
								final View Viewlayout = inflater.inflate(R.layout.payment_dialog, null);
								Dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
								Dialog.setView(Viewlayout);
								LinearLayout imgBg = (LinearLayout)Viewlayout.findViewById(R.id.ImgBG);
								
								TextView title = (TextView)Viewlayout.findViewById(R.id.title);
								TextView sms = (TextView)Viewlayout.findViewById(R.id.sms);
								
								Button ok = (Button)Viewlayout.findViewById(R.id.OK);
								
								
								
								imgBg.setBackground(new GradientDrawable() {public GradientDrawable getIns(int a, int b) {setCornerRadius(a); setColor(b); return this; } }.getIns(360, 0xFFD32F2F));
								ok.setBackground(new GradientDrawable() {public GradientDrawable getIns(int a, int b) {setCornerRadius(a); setColor(b); return this; } }.getIns(20, 0xFF674FA3));
								title.setText("Payment Failed");
								sms.setText("Network connection failed"+"\n\nPlease check your internet connection and try again.");
								ok.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										Dialog.dismiss();
									}
								});
								Dialog.setCancelable(true);
								Dialog.show();
								android.view.animation.ScaleAnimation E = new android.view.animation.ScaleAnimation(0.7f, 1.0f, 0.7f, 1.0f,
										android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f,
										android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f);
								E.setDuration(200);
								E.setFillAfter(true);
								Viewlayout.startAnimation(E);
							}
						});
					}
				};
				// Errors use a fixed 50 ms delay instead of the random one used for normal
				// replies.
				_timer.schedule(Timer, 50);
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
		
		// Parses the reply from "number.php" as a JSON object and caches the three receiving
		// numbers in "User" for later card selections.
		_Admin_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				final String _response = _param2;
				
				try {
					// Gson maps JSON numbers to Double, so the numbers must arrive as JSON strings
					// to keep their digits; a numeric value would be stored in decimal or exponent
					// form.
					Map3 = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
					// Shows the first method's number whatever card is selected when the reply
					// arrives.
					payment_number.setText(Map3.get("bkash").toString());
					// A missing key makes get return null and toString throw, and the catch below
					// then skips the remaining writes, so numbers cached earlier are kept.
					User.edit().putString("BKash Number", Map3.get("bkash").toString()).commit();
					User.edit().putString("Nagad Number", Map3.get("nagad").toString()).commit();
					User.edit().putString("Rocket Number", Map3.get("rocket").toString()).commit();
				} catch (Exception e) {
				}
			}
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				
			}
		};
	}
	
	/**
	 * Styles the status bar, preselects a method, then shows the cached number at once and asks
	 * the server for fresh numbers.
	 */
	private void initializeLogic() {
		// Clearing translucency and drawing system bar backgrounds is needed for setStatusBarColor
		// to take effect; the colour here is fully transparent.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		getWindow().setStatusBarColor(0x00000000);
		// Content lays out behind the status bar, and the light-status-bar flag makes its icons
		// dark for a light background.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		// Non-empty default so the verify handlers pass the method check before any card is
		// tapped. The first card's icon, input and button visibility still come from the layout,
		// because no card listener runs here.
		Method = "BKash";
		_RippleRound(linear126, "#F3EBFE", "#EEE4FD", 0, 0, "#000000");
		// Request goes out before the cached number is shown; the Admin listener may overwrite
		// payment_number when the reply arrives.
		Admin.startRequestNetwork("POST", Api.getString("Api", "").concat("number.php"), "", _Admin_request_listener);
		// Cached number from an earlier run is shown immediately; it is empty on first launch
		// until the fetch succeeds.
		payment_number.setText(User.getString("BKash Number", ""));
	}
	
	/**
	 * Cancelling _timer discards delayed response tasks, so no dialog is built for a destroyed
	 * activity.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		_timer.cancel();
	}
	
	
	/**
	 * Shows or hides the one progress dialog. With _visible true it creates the dialog if needed,
	 * sets _text and shows it; with false it only dismisses, and _text is ignored.
	 */
	public void _Loading(final boolean _visible, final String _text) {
		if (_visible) {
			// Created once and reused, so repeated show calls update the one dialog instead of
			// stacking new ones.
			if (prog == null) {
				
				prog = new ProgressDialog(this);
				prog.setMax(100);
				prog.setIndeterminate(true);
				// Neither back nor an outside tap can close it, so the only way out is a later
				// call with false.
				prog.setCancelable(false);
				prog.setCanceledOnTouchOutside(false);
			}
			prog.setMessage(_text);
			prog.show();
			// Tints the spinner by finding the platform's internal "progress" view id; if the id
			// or view is missing the tint is skipped, and any exception is swallowed so the dialog
			// still shows.
			try {
				android.content.res.Resources res = getResources();
				// getIdentifier returns 0 when the name does not exist, and findViewById(0) then
				// gives null, which the null check below handles.
				int resId = res.getIdentifier("progress", "id", "android");
				ProgressBar progressBar = prog.findViewById(resId);
				if (progressBar != null) {
					int color = Color.parseColor("#147368");
					progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
				}
			} catch (Exception ignored) {}
		}
		else {
			// Hiding before the dialog was ever shown is a no-op because prog is still null.
			if (prog != null) {
				prog.dismiss();
			}
		}
	}
	
	
	/**
	 * Gives a view a solid rounded background wrapped in a ripple. _focus is the fill, _pressed
	 * the ripple colour, _round the corner radius in pixels and _stroke the border width in
	 * pixels.
	 */
	public void _RippleRound(final View _view, final String _focus, final String _pressed, final double _round, final double _stroke, final String _strokeColor) {
		android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable();
		// Stroke width is truncated to an int, so 1.9 becomes 1 px. The colour has any '#' removed
		// and one prefixed, so "000000" and "#000000" both parse; a stroke width of 0 draws no
		// border.
		GG.setColor(Color.parseColor(_focus));GG.setCornerRadius((float)_round); GG.setStroke((int)_stroke,
		Color.parseColor("#" + _strokeColor.replace("#", "")));
		
		// A ColorStateList with one empty state set matches every state, so the ripple always uses
		// _pressed. With a null mask the ripple is clipped to the GradientDrawable content.
		android.graphics.drawable.RippleDrawable RE = new android.graphics.drawable.RippleDrawable(new android.content.res.ColorStateList(new int[][]{new int[]{}}, new int[]{ Color.parseColor(_pressed) }),GG,null);
		_view.setBackground(RE);
	}
	
	
	/**
	 * Short toast using the application context.
	 */
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * X position of the view's top-left corner in window coordinates, in pixels; getLocationY
	 * below returns the Y value from the same call.
	 */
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
	 * Returns a value from _min to _max inclusive: nextInt(_max - _min + 1) gives 0 to the span,
	 * which is then shifted by _min. For example 200 and 400 give 201 possible values. _max below
	 * _min makes the bound zero or negative, and nextInt then throws IllegalArgumentException.
	 */
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	/**
	 * Collects the positions whose checked flag is true, as doubles in the order of the sparse
	 * array's keys; entries stored as false are skipped.
	 */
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
	
	/**
	 * Converts a dp value to pixels with the current display density; for example 10 dp on a
	 * density of 2.0 gives 20.0.
	 */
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
}
