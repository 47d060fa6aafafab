/*
 * Shows six blocks of rule text fetched from a server. onCreate binds the six TextViews, creates a
 * RequestNetwork and reads a base URL stored under key "Api" in the "Api" preferences, then
 * initializeLogic posts to that base plus "rules.php". The listener parses the reply body as a
 * JSON object into Map2 and copies each of the keys BR, Free, LD, CS, CS2 and LW that is present
 * into its TextView; absent keys leave the layout's text unchanged. A request error is shown as a
 * toast.
 */
package com.torraren.nenox;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public class MehediRulesActivity extends AppCompatActivity {
	
	private HashMap<String, Object> Map2 = new HashMap<>();
	
	private TextView RulesBR;
	private TextView RulesFree;
	private TextView RulesLD;
	private TextView RulesCS;
	private TextView RulesCS2;
	private TextView RulesLW;
	
	private RequestNetwork rules;
	private RequestNetwork.RequestListener _rules_request_listener;
	private SharedPreferences Api;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.mehedi_rules);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		// Must run after initialize, which creates rules, Api and the listener that this request
		// uses.
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		RulesBR = (TextView) findViewById(R.id.RulesBR);
		RulesFree = (TextView) findViewById(R.id.RulesFree);
		RulesLD = (TextView) findViewById(R.id.RulesLD);
		RulesCS = (TextView) findViewById(R.id.RulesCS);
		RulesCS2 = (TextView) findViewById(R.id.RulesCS2);
		RulesLW = (TextView) findViewById(R.id.RulesLW);
		rules = new RequestNetwork(this);
		Api = getSharedPreferences("Api", Activity.MODE_PRIVATE);
		
		_rules_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				try {
					// A malformed body throws and falls back to an empty map, so no TextView
					// changes; values are plain Objects, so JSON numbers arrive as Double and show
					// with a decimal point, e.g. 5 shows as 5.0.
					Map2 = new Gson().fromJson(_param2, new TypeToken<HashMap<String, Object>>(){}.getType());
				} catch (Exception e) {
					Map2 = new HashMap<>();
				}
				if (Map2.containsKey("BR")) {
					RulesBR.setText(Map2.get("BR").toString());
				}
				if (Map2.containsKey("Free")) {
					RulesFree.setText(Map2.get("Free").toString());
				}
				if (Map2.containsKey("LD")) {
					RulesLD.setText(Map2.get("LD").toString());
				}
				if (Map2.containsKey("CS")) {
					RulesCS.setText(Map2.get("CS").toString());
				}
				if (Map2.containsKey("CS2")) {
					RulesCS2.setText(Map2.get("CS2").toString());
				}
				if (Map2.containsKey("LW")) {
					RulesLW.setText(Map2.get("LW").toString());
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				// The second argument is the error message.
				SketchwareUtil.showMessage(getApplicationContext(), _param2);
			}
		};
	}
	
	private void initializeLogic() {
		// The stored base is joined with no separator, so it must end in "/": a base ending in
		// api/ gives api/rules.php. The empty tag comes back as the listener's first argument.
		rules.startRequestNetwork("POST", Api.getString("Api", "").concat("rules.php"), "", _rules_request_listener);
	}
}
