/*
 * Lets a user set a new password by posting their username-derived email, phone number and new
 * password to the server. A click on the reset button checks the three fields, fills Map1, hands
 * it to the RequestNetwork field and shows the progress dialog. The request listener later hides
 * that dialog, shows the server's reply as a toast and closes the screen only on the success text.
 * The server base URL is read from the "Api" preferences file under the key "Api".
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

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.FirebaseApp;

import java.util.HashMap;

public class MehediForgetActivity extends AppCompatActivity {
	
	private HashMap<String, Object> Map1 = new HashMap<>();
	
	private EditText username;
	private EditText number;
	private EditText newpass;
	private Button reset;
	
	private RequestNetwork Forget;
	/**
	 * Assigned in initialize after the click listener is set, which works because the click
	 * handler reads this field only when the button is pressed.
	 */
	private RequestNetwork.RequestListener _Forget_request_listener;
	private SharedPreferences Api;
	private ProgressDialog prog;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.mehedi_forget);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		username = (EditText) findViewById(R.id.username);
		number = (EditText) findViewById(R.id.number);
		newpass = (EditText) findViewById(R.id.newpass);
		reset = (Button) findViewById(R.id.reset);
		Forget = new RequestNetwork(this);
		Api = getSharedPreferences("Api", Activity.MODE_PRIVATE);
		
		reset.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Each field must hold some non-whitespace text, but the untrimmed text is what
				// gets sent: a username typed as " bob" is posted with its leading space.
				if (!String.valueOf(username.getText().toString()).trim().equals("") && !String.valueOf(number.getText().toString()).trim().equals("") && !String.valueOf(newpass.getText().toString()).trim().equals("")) {
					Map1 = new HashMap<>();
					Map1.put("user_check", "Sakibul75x");
					Map1.put("type", "forget");
					// The account email is the typed username plus a fixed mail domain, built the
					// same way as at registration.
					Map1.put("email", username.getText().toString().concat("@gmail.com"));
					Map1.put("number", number.getText().toString());
					Map1.put("newpass", newpass.getText().toString());
					Forget.setParams(Map1, RequestNetwork.REQUEST_PARAM);
					// Target URL is the stored base plus the script name; with no stored base the
					// URL is only the script name, which OkHttp rejects, so the controller reports
					// it through onErrorResponse.
					Forget.startRequestNetwork("POST", Api.getString("Api", "").concat("users_ss.php"), "", _Forget_request_listener);
					_Loading(true, "Changing Password...");
					Map1.clear();
				}
				else {
					SketchwareUtil.showMessage(getApplicationContext(), "Please Fill All The Details");
				}
			}
		});
		
		_Forget_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				_Loading(false, "Changing Password...");
				SketchwareUtil.showMessage(getApplicationContext(), _param2);
				// Only this exact reply closes the screen, and the controller trims the body
				// first; any other reply, such as a refused number, leaves the form open for
				// another try.
				if (_param2.equals("Password Changed Successfully")) {
					finish();
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				_Loading(false, "Changing Password...");
				SketchwareUtil.showMessage(getApplicationContext(), _param2);
			}
		};
	}
	
	private void initializeLogic() {
	}
	
	/**
	 * Shows or hides one lazily created, non-cancellable indeterminate dialog that later calls
	 * reuse with a new message; hiding before any show does nothing.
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
				// Tints the spinner by looking up the platform's internal progress view id; if the
				// view is absent or anything throws, the dialog just stays untinted.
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
