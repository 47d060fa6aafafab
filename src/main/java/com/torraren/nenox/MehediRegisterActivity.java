/*
 * Creates an account from a name, username, phone number and password. The sign-up button checks
 * all four fields, posts them with an email derived from the username to the signup script and
 * shows the progress dialog. The listener hides the dialog and then either toasts success and
 * closes the screen, or toasts whatever the server replied. The base URL is read from the "Api"
 * preferences file.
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

public class MehediRegisterActivity extends AppCompatActivity {
	
	private HashMap<String, Object> Map1 = new HashMap<>();
	
	private EditText name;
	private EditText username;
	private EditText number;
	private EditText password;
	private Button su;
	
	private RequestNetwork Register;
	private RequestNetwork.RequestListener _Register_request_listener;
	private SharedPreferences Api;
	private ProgressDialog prog;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.mehedi_register);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		name = (EditText) findViewById(R.id.name);
		username = (EditText) findViewById(R.id.username);
		number = (EditText) findViewById(R.id.number);
		password = (EditText) findViewById(R.id.password);
		su = (Button) findViewById(R.id.su);
		Register = new RequestNetwork(this);
		Api = getSharedPreferences("Api", Activity.MODE_PRIVATE);
		
		su.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// All four fields need non-whitespace text; if any is blank nothing is sent and a
				// toast asks for the details instead.
				if (!String.valueOf(name.getText().toString()).trim().equals("") && !String.valueOf(username.getText().toString()).trim().equals("") && !String.valueOf(number.getText().toString()).trim().equals("") && !String.valueOf(password.getText().toString()).trim().equals("")) {
					Map1 = new HashMap<>();
					Map1.put("user_check", "Sakibul75x");
					Map1.put("first_name", name.getText().toString());
					Map1.put("username", username.getText().toString());
					// Email is the username plus a fixed mail domain, so a username already used
					// by another account maps to an existing email, and the server's refusal is
					// shown as a toast.
					Map1.put("email", username.getText().toString().concat("@gmail.com"));
					Map1.put("number", number.getText().toString());
					Map1.put("password", password.getText().toString());
					// Parameters go out as form fields, since the controller builds a form body
					// for every method other than GET.
					Register.setParams(Map1, RequestNetwork.REQUEST_PARAM);
					Register.startRequestNetwork("POST", Api.getString("Api", "").concat("signup.php"), "", _Register_request_listener);
					_Loading(true, "Sign Up...");
					Map1.clear();
				}
				else {
					SketchwareUtil.showMessage(getApplicationContext(), "Please Fill All The Details");
				}
			}
		});
		
		_Register_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				_Loading(false, "Sign Up...");
				// Success needs this exact trimmed reply; a fixed toast is shown for it, while
				// every other reply is toasted as received and the form stays open.
				if (_param2.equals("Register Success")) {
					SketchwareUtil.showMessage(getApplicationContext(), "Register Success");
					finish();
				}
				else {
					SketchwareUtil.showMessage(getApplicationContext(), _param2);
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				_Loading(false, "Sign Up...");
				SketchwareUtil.showMessage(getApplicationContext(), _param2);
			}
		};
	}
	
	private void initializeLogic() {
	}
	
	/**
	 * Shows or hides the single reused progress dialog; the spinner tint is best effort and any
	 * failure while applying it is ignored.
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
