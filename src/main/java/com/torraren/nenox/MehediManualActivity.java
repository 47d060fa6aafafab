/*
 * Lets a user report a manual payment. On opening it fetches the receiving numbers for three
 * payment methods and shows them; on submit it posts the chosen method, amount and transaction id
 * together with the stored name, email and password. Two RequestNetwork objects, each with its own
 * listener, keep the lookup and the submission apart. Only the submission shows the progress
 * dialog; its listener hides it, toasts the reply and closes the screen on the success text.
 * Stored values come from the "User" and "Api" preferences files, the latter also holding the base
 * URL.
 */
package com.torraren.nenox;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.chip.Chip;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public class MehediManualActivity extends AppCompatActivity {
	
	private HashMap<String, Object> Map1 = new HashMap<>();
	private HashMap<String, Object> Map2 = new HashMap<>();
	/**
	 * Set fresh on every click, so a choice from an earlier click can never be sent.
	 */
	private String Method = "";
	
	private TextView BkashNumber;
	private TextView NagadNumber;
	private TextView RocketNumber;
	private Chip Bkash;
	private Chip Nagad;
	private Chip Rocket;
	private EditText amount;
	private EditText trxid;
	private Button submit;
	
	private RequestNetwork Number;
	private RequestNetwork.RequestListener _Number_request_listener;
	private RequestNetwork AddMoney;
	private RequestNetwork.RequestListener _AddMoney_request_listener;
	private SharedPreferences Api;
	private SharedPreferences User;
	private ProgressDialog prog;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.mehedi_manual);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		BkashNumber = (TextView) findViewById(R.id.BkashNumber);
		NagadNumber = (TextView) findViewById(R.id.NagadNumber);
		RocketNumber = (TextView) findViewById(R.id.RocketNumber);
		Bkash = (Chip) findViewById(R.id.Bkash);
		Nagad = (Chip) findViewById(R.id.Nagad);
		Rocket = (Chip) findViewById(R.id.Rocket);
		amount = (EditText) findViewById(R.id.amount);
		trxid = (EditText) findViewById(R.id.trxid);
		submit = (Button) findViewById(R.id.submit);
		Number = new RequestNetwork(this);
		AddMoney = new RequestNetwork(this);
		Api = getSharedPreferences("Api", Activity.MODE_PRIVATE);
		User = getSharedPreferences("User", Activity.MODE_PRIVATE);
		
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Method = "";
				// The chips are read in the order Bkash, Nagad, Rocket and each match overwrites
				// the last, so if several are checked the later one wins: Bkash and Rocket both
				// checked gives "Rocket".
				if (Bkash.isChecked()) {
					Method = "Bkash";
				}
				if (Nagad.isChecked()) {
					Method = "Nagad";
				}
				if (Rocket.isChecked()) {
					Method = "Rocket";
				}
				// With no chip checked the amount and transaction fields are not even looked at.
				if (Method.equals("")) {
					SketchwareUtil.showMessage(getApplicationContext(), "Select Your Payment Method!");
				}
				else {
					if (!String.valueOf(amount.getText().toString()).trim().equals("") && !String.valueOf(trxid.getText().toString()).trim().equals("")) {
						Map1 = new HashMap<>();
						Map1.put("user_check", "Sakibul75x");
						// Name comes from the "User" file while email and password come from
						// "Api"; a missing key is sent as an empty string.
						Map1.put("name", User.getString("Name", ""));
						Map1.put("email", Api.getString("Email", ""));
						Map1.put("password", Api.getString("Password", ""));
						Map1.put("method", Method);
						Map1.put("amount", amount.getText().toString());
						Map1.put("trxid", trxid.getText().toString());
						AddMoney.setParams(Map1, RequestNetwork.REQUEST_PARAM);
						AddMoney.startRequestNetwork("POST", Api.getString("Api", "").concat("addmoney.php"), "", _AddMoney_request_listener);
						_Loading(true, "Submitting...");
						Map1.clear();
					}
					else {
						SketchwareUtil.showMessage(getApplicationContext(), "Please Fill All The Details");
					}
				}
			}
		});
		
		// Listener for the number lookup, which runs without a progress dialog, so neither
		// callback has one to hide.
		_Number_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				try {
					// Gson turns the JSON object into a map; if parsing throws, an empty map
					// leaves all three labels as laid out.
					Map2 = new Gson().fromJson(_param2, new TypeToken<HashMap<String, Object>>(){}.getType());
				} catch (Exception e) {
					Map2 = new HashMap<>();
				}
				// Each label changes only when its key is present, so a reply naming just some
				// methods updates just those labels.
				if (Map2.containsKey("bkash")) {
					BkashNumber.setText("Bkash: ".concat(Map2.get("bkash").toString()));
				}
				if (Map2.containsKey("nagad")) {
					NagadNumber.setText("Nagad: ".concat(Map2.get("nagad").toString()));
				}
				if (Map2.containsKey("rocket")) {
					RocketNumber.setText("Rocket: ".concat(Map2.get("rocket").toString()));
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				// A failed lookup only shows the error text; submitting does not depend on the
				// fetched numbers.
				SketchwareUtil.showMessage(getApplicationContext(), _param2);
			}
		};
		
		_AddMoney_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				_Loading(false, "Submitting...");
				SketchwareUtil.showMessage(getApplicationContext(), _param2);
				// Exact reply needed to close the screen; any other reply keeps the entries so the
				// user can correct them.
				if (_param2.equals("Add Money Request Submitted")) {
					finish();
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				_Loading(false, "Submitting...");
				SketchwareUtil.showMessage(getApplicationContext(), _param2);
			}
		};
	}
	
	private void initializeLogic() {
		// Runs once per creation, after initialize has assigned the listener this call passes
		// along.
		Number.startRequestNetwork("POST", Api.getString("Api", "").concat("number.php"), "", _Number_request_listener);
	}
	
	/**
	 * Same lazily created, reused progress dialog as the other screens; hiding before any show is
	 * a no-op.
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
			try {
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
}
