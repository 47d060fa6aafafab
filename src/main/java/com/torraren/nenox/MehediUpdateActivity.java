/*
 * Displays an update notice taken from four string extras of the launching Intent and opens a link
 * when the button is tapped. initializeLogic fills the version, date and notice labels from
 * versioncode, updatedon and updatenotice, and the click listener views the updatelink extra.
 * String.valueOf turns a missing extra into the text "null", so a label then reads e.g. "Version:
 * null".
 */
package com.torraren.nenox;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.FirebaseApp;

public class MehediUpdateActivity extends AppCompatActivity {
	
	private TextView Version;
	private TextView UpdatedOn;
	private TextView Notice;
	private Button UpdateBtn;
	
	/**
	 * Reused across taps; each tap sets its action and data again before starting it.
	 */
	private Intent Website = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.mehedi_update);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		Version = (TextView) findViewById(R.id.Version);
		UpdatedOn = (TextView) findViewById(R.id.UpdatedOn);
		Notice = (TextView) findViewById(R.id.Notice);
		UpdateBtn = (Button) findViewById(R.id.UpdateBtn);
		
		UpdateBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Website.setAction(Intent.ACTION_VIEW);
				Website.setData(Uri.parse(String.valueOf(getIntent().getStringExtra("updatelink"))));
				startActivity(Website);
			}
		});
	}
	
	private void initializeLogic() {
		Version.setText("Version: ".concat(String.valueOf(getIntent().getStringExtra("versioncode"))));
		UpdatedOn.setText("Updated On: ".concat(String.valueOf(getIntent().getStringExtra("updatedon"))));
		Notice.setText(String.valueOf(getIntent().getStringExtra("updatenotice")));
	}
}
