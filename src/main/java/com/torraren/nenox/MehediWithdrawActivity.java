/*
 * Lets a user withdraw winnings. Each time the screen starts it fetches the wallet and shows the
 * winning balance as a whole number. The submit button posts the chosen method, receiving number
 * and amount with the stored email and password. The wallet lookup and the withdrawal use separate
 * RequestNetwork objects and listeners, and only the withdrawal shows the progress dialog, whose
 * listener hides it, toasts the reply and closes the screen on the success text. Both requests use
 * Map1, but each builds a fresh map before filling it.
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

public class MehediWithdrawActivity extends AppCompatActivity {
	
	private HashMap<String, Object> Map1 = new HashMap<>();
	private HashMap<String, Object> Map2 = new HashMap<>();
	private String Method = "";
	
	private TextView WinningBL;
	private Chip Bkash;
	private Chip Nagad;
	private Chip Rocket;
	private EditText number;
	private EditText amount;
	private Button submit;
	
	private RequestNetwork MySql;
	private RequestNetwork.RequestListener _MySql_request_listener;
	private RequestNetwork Withdraw;
	private RequestNetwork.RequestListener _Withdraw_request_listener;
	private SharedPreferences Api;
	private ProgressDialog prog;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.mehedi_withdraw);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		WinningBL = (TextView) findViewById(R.id.WinningBL);
		Bkash = (Chip) findViewById(R.id.Bkash);
		Nagad = (Chip) findViewById(R.id.Nagad);
		Rocket = (Chip) findViewById(R.id.Rocket);
		number = (EditText) findViewById(R.id.number);
		amount = (EditText) findViewById(R.id.amount);
		submit = (Button) findViewById(R.id.submit);
		MySql = new RequestNetwork(this);
		Withdraw = new RequestNetwork(this);
		Api = getSharedPreferences("Api", Activity.MODE_PRIVATE);
		
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Method = "";
				// Chips are read in the order Bkash, Nagad, Rocket and a later match overwrites an
				// earlier one, so with Nagad and Rocket both checked "Rocket" is sent.
				if (Bkash.isChecked()) {
					Method = "Bkash";
				}
				if (Nagad.isChecked()) {
					Method = "Nagad";
				}
				if (Rocket.isChecked()) {
					Method = "Rocket";
				}
				if (Method.equals("")) {
					SketchwareUtil.showMessage(getApplicationContext(), "Select Your Payment Method!");
				}
				else {
					// Both fields need non-whitespace text; the amount is sent as typed, with no
					// numeric check on this side.
					if (!String.valueOf(number.getText().toString()).trim().equals("") && !String.valueOf(amount.getText().toString()).trim().equals("")) {
						Map1 = new HashMap<>();
						Map1.put("user_check", "Sakibul75x");
						Map1.put("email", Api.getString("Email", ""));
						Map1.put("password", Api.getString("Password", ""));
						Map1.put("method", Method);
						Map1.put("number", number.getText().toString());
						Map1.put("amount", amount.getText().toString());
						Withdraw.setParams(Map1, RequestNetwork.REQUEST_PARAM);
						Withdraw.startRequestNetwork("POST", Api.getString("Api", "").concat("withdraw.php"), "", _Withdraw_request_listener);
						_Loading(true, "Submitting...");
						Map1.clear();
					}
					else {
						SketchwareUtil.showMessage(getApplicationContext(), "Please Fill All The Details");
					}
				}
			}
		});
		
		_MySql_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				try {
					// If the reply is not a JSON object, the empty map leaves the balance label
					// unchanged and a fixed error is shown.
					Map2 = new Gson().fromJson(_param2, new TypeToken<HashMap<String, Object>>(){}.getType());
				} catch (Exception e) {
					Map2 = new HashMap<>();
					SketchwareUtil.showMessage(getApplicationContext(), "Error fetching wallet data");
				}
				// Gson turns JSON numbers into Double, so the value is parsed and cast to long,
				// dropping any fraction: 250 arrives as 250.0 and shows as 250, and 99.9 shows as
				// 99.
				if (Map2.containsKey("winning")) {
					WinningBL.setText("৳ ".concat(String.valueOf((long)(Double.parseDouble(Map2.get("winning").toString())))));
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				// The error text is replaced by a fixed message, and the balance label keeps what
				// it showed before.
				SketchwareUtil.showMessage(getApplicationContext(), "Error fetching wallet data");
			}
		};
		
		_Withdraw_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				_Loading(false, "Submitting...");
				SketchwareUtil.showMessage(getApplicationContext(), _param2);
				// Only this exact reply closes the screen; a refusal is toasted and the form stays
				// filled.
				if (_param2.equals("Withdraw Request Submitted")) {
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
	}
	
	@Override
	public void onStart() {
		super.onStart();
		Map1 = new HashMap<>();
		Map1.put("user_check", "Sakibul75x");
		// The lookup sends type "one" with the stored credentials, and the listener reads only the
		// "winning" key of the reply.
		Map1.put("type", "one");
		Map1.put("email", Api.getString("Email", ""));
		Map1.put("password", Api.getString("Password", ""));
		MySql.setParams(Map1, RequestNetwork.REQUEST_PARAM);
		MySql.startRequestNetwork(RequestNetwork.POST, Api.getString("Api", "").concat("users.php"), "", _MySql_request_listener);
		Map1.clear();
	}
	
	/**
	 * Shows or hides the one reused progress dialog; calling it to hide before any show does
	 * nothing.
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
