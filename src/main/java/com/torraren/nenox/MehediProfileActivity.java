/*
 * Shows the signed-in user's profile and lets them change their password through two HTTP POST
 * requests. On start a progress dialog goes up and a "one" request is sent with the stored email
 * and password. The MySql listener fills the read-only name, email and number fields from the JSON
 * reply. The button handler checks the three password fields and sends a "pass" request through
 * Update, whose listener reads a plain-text reply, shows a message and, on success, saves the new
 * password. Both paths close every activity in the task when a VPN is detected, and both hide the
 * dialog through _Loading.
 */
package com.torraren.nenox;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class MehediProfileActivity extends AppCompatActivity {

    private Timer _timer = new Timer();

    /**
     * Read for the "Api" base URL, "Email" and "Password" keys; each read falls back to an empty
     * string when the key is absent.
     */
    private SharedPreferences Api;
    private SharedPreferences User;
    /**
     * Filled from the "password" field of the profile reply.
     */
    private String Pass = "";

    private LinearLayout TopBar;
    private NestedScrollView Scroll;
    private LinearLayout linear1;
    private ImageView Img1;
    private TextView Tv1;
    private LinearLayout linear2;
    private LinearLayout linear4;
    private LinearLayout linear16;
    private LinearLayout Pic;
    private TextView Name;
    private TextView Email;
    private ImageView imageview1;
    private LinearLayout linear5;
    private TextInputLayout textinputlayout1;
    private TextInputLayout textinputlayout2;
    private TextInputLayout textinputlayout3;
    private ImageView imageview2;
    private TextView textview1;
    private EditText Username;
    private EditText Email2;
    private EditText Number;
    private LinearLayout linear17;
    private TextInputLayout textinputlayout4;
    private TextInputLayout textinputlayout5;
    private TextInputLayout textinputlayout6;
    private MaterialButton materialbutton1;
    private ImageView imageview11;
    private TextView textview2;
    private EditText OldPass;
    private EditText NewPass;
    private EditText ConfirmPass;

    private RequestNetwork MySql;
    private RequestNetwork.RequestListener _MySql_request_listener;
    private RequestNetwork Update;
    private RequestNetwork.RequestListener _Update_request_listener;

    private TimerTask Timer;
    /**
     * Map1 is the parameter map for both requests and is replaced with a new map before each fill;
     * Map2 holds the parsed profile reply.
     */
    private HashMap<String, Object> Map1 = new HashMap<>();
    private HashMap<String, Object> Map2 = new HashMap<>();
    /**
     * Created on the first call to _Loading and reused afterwards, so the load and update dialogs
     * are the same object.
     */
    private ProgressDialog prog;

    @Override
    protected void onCreate(Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);
        setContentView(R.layout.mehedi_profile);
        initialize(_savedInstanceState);
        FirebaseApp.initializeApp(this);
        // Must run after initialize(), because it passes _MySql_request_listener, which
        // initialize() assigns.
        initializeLogic();
    }

    private void initialize(Bundle _savedInstanceState) {

        TopBar = (LinearLayout) findViewById(R.id.TopBar);
        Scroll = (NestedScrollView) findViewById(R.id.Scroll);
        Img1 = (ImageView) findViewById(R.id.Img1);
        Tv1 = (TextView) findViewById(R.id.Tv1);
        linear1 = (LinearLayout) findViewById(R.id.linear1);
        linear2 = (LinearLayout) findViewById(R.id.linear2);
        linear4 = (LinearLayout) findViewById(R.id.linear4);
        linear16 = (LinearLayout) findViewById(R.id.linear16);
        Pic = (LinearLayout) findViewById(R.id.Pic);
        Name = (TextView) findViewById(R.id.Name);
        Email = (TextView) findViewById(R.id.Email);
        imageview1 = (ImageView) findViewById(R.id.imageview1);
        linear5 = (LinearLayout) findViewById(R.id.linear5);
        textinputlayout1 = (TextInputLayout) findViewById(R.id.textinputlayout1);
        textinputlayout2 = (TextInputLayout) findViewById(R.id.textinputlayout2);
        textinputlayout3 = (TextInputLayout) findViewById(R.id.textinputlayout3);
        imageview2 = (ImageView) findViewById(R.id.imageview2);
        textview1 = (TextView) findViewById(R.id.textview1);
        Username = (EditText) findViewById(R.id.Username);
        Email2 = (EditText) findViewById(R.id.Email2);
        Number = (EditText) findViewById(R.id.Number);
        linear17 = (LinearLayout) findViewById(R.id.linear17);
        textinputlayout4 = (TextInputLayout) findViewById(R.id.textinputlayout4);
        textinputlayout5 = (TextInputLayout) findViewById(R.id.textinputlayout5);
        textinputlayout6 = (TextInputLayout) findViewById(R.id.textinputlayout6);
        materialbutton1 = (MaterialButton) findViewById(R.id.materialbutton1);
        imageview11 = (ImageView) findViewById(R.id.imageview11);
        textview2 = (TextView) findViewById(R.id.textview2);
        OldPass = (EditText) findViewById(R.id.OldPass);
        NewPass = (EditText) findViewById(R.id.NewPass);
        ConfirmPass = (EditText) findViewById(R.id.ConfirmPass);
        Api = getSharedPreferences("Api", Activity.MODE_PRIVATE);
        User = getSharedPreferences("User", Activity.MODE_PRIVATE);
        // Two separate RequestNetwork instances, one for the profile load and one for the password
        // change, each used with its own listener below.
        MySql = new RequestNetwork(this);
        Update = new RequestNetwork(this);

        Img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {
                finish();
            }
        });

        materialbutton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {
                // The checks are nested in this order: all three fields filled, new and confirm
                // equal, length, then the VPN check. Only the blank test trims, so a field holding
                // only spaces counts as empty.
                if ((!String.valueOf(OldPass.getText().toString()).trim().equals("")) && ((!String.valueOf(NewPass.getText().toString()).trim().equals("")) && (!String.valueOf(ConfirmPass.getText().toString()).trim().equals("")))) {
                    // Compares the untrimmed text, so a trailing space on only one field makes
                    // them differ.
                    if (NewPass.getText().toString().equals(ConfirmPass.getText().toString())) {
                        // Requires at least 6 characters of untrimmed text: "abc12" (5) is
                        // rejected and "abc123" (6) is accepted.
                        if (5 < NewPass.getText().toString().length()) {
                            if (VpnDetection.IsVpnConnected(getApplicationContext())) {
                                // finishAffinity closes this activity and every activity below it
                                // in the same task, so nothing is sent.
                                finishAffinity();
                            } else {
                                Map1 = new HashMap<>();
                                // The value is rebuilt on each click from a fixed table: each int
                                // is shifted right without sign, cast to byte to keep its low 8
                                // bits, and the bytes are decoded with the platform default
                                // charset.
                                Map1.put("user_check", new Object() {
                                    int t;
                                    public String toString() {
                                        t = 63127365;
                                        byte[] bs = {(byte) (1637522458 >>> 11), (byte) (2142282776 >>> 15),
                                                (byte) (2055433054 >>> 3), (byte) (2108134549 >>> 18),
                                                (byte) (-1941216939 >>> 21), (byte) (-1378498095 >>> 18),
                                                (byte) (-1764208545 >>> 17), (byte) (-507889456 >>> 19),
                                                (byte) (903309839 >>> 24), (byte) (63127365 >>> 19)};
                                        return new String(bs);
                                    }
                                }.toString());
                                Map1.put("type", "pass");
                                Map1.put("email", Api.getString("Email", ""));
                                Map1.put("oldpass", OldPass.getText().toString());
                                Map1.put("newpass", NewPass.getText().toString());
                                Update.setParams(Map1, RequestNetworkController.REQUEST_PARAM);
                                // The tag "Pass" is what _Update_request_listener checks as its
                                // first argument to recognise this request. The URL is the stored
                                // base URL with the script name appended.
                                Update.startRequestNetwork(RequestNetworkController.POST, Api.getString("Api", "").concat("users_ss.php"), "Pass", _Update_request_listener);
                                Map1.clear();
                                // The dialog opens after the request starts; every branch of the
                                // update listener closes it.
                                _Loading(true, "Updating Password...");
                            }
                        } else {
                            SketchwareUtil.showMessage(getApplicationContext(), "Password Minimum 6 Digit");
                        }
                    } else {
                        SketchwareUtil.showMessage(getApplicationContext(), "New Password And Confirm Password Do Not Match");
                    }
                } else {
                    SketchwareUtil.showMessage(getApplicationContext(), "Please fill all details");
                }
            }
        });

        _MySql_request_listener = new RequestNetwork.RequestListener() {
            @Override
            public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
                final String _response = _param2;

                // The reply must be a JSON object. Gson maps JSON numbers to Double, so a numeric
                // "number" would show in Double form, such as "1.712345678E9". A key that is
                // missing or null makes toString throw before the dialog is closed.
                Map2 = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
                    Username.setText(Map2.get("first_name").toString());
                    Name.setText(Map2.get("first_name").toString());
                    Email2.setText(Map2.get("username").toString());
                    Email.setText(Map2.get("username").toString());
                    Number.setText(Map2.get("number").toString());
                Pass = Map2.get("password").toString();
                // When hiding, _Loading ignores the message.
                _Loading(false, "Loading Profile...");
            }

            @Override
            public void onErrorResponse(String _param1, String _param2) {
                // On a network failure the fields keep their layout defaults, and the dialog is
                // still closed so the screen stays usable.
                SketchwareUtil.showMessage(getApplicationContext(), "Error loading details");
                _Loading(false, "Loading Profile...");
            }
        };

        _Update_request_listener = new RequestNetwork.RequestListener() {
            @Override
            public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
                final String _tag = _param1;
                final String _response = _param2;

                // Only the "Pass" tag is expected on this listener; any other tag is reported as a
                // server failure.
                if (_tag.equals("Pass")) {
                    // The reply is plain text compared for an exact match, not JSON. Any text
                    // other than the two known strings, including extra whitespace, falls into the
                    // generic error branch.
                    if (_response.equals("Old Password Is Incorrect!")) {
                        SketchwareUtil.showMessage(getApplicationContext(), "Old Password Is Incorrect!");
                        _Loading(false, "Updating Password...");
                    } else {
                        if (_response.equals("Password Changed Successfully")) {
                            _Loading(false, "Updating Password...");
                            SketchwareUtil.showMessage(getApplicationContext(), "Password Changed Successfully");
                            // Stores the new password under "Password", the key the profile
                            // request reads on the next start. commit() writes synchronously.
                            Api.edit().putString("Password", NewPass.getText().toString()).commit();
                        } else {
                            SketchwareUtil.showMessage(getApplicationContext(), "Error Changing Password");
                            _Loading(false, "Updating Password...");
                        }
                    }
                } else {
                    _Loading(false, "Updating Password...");
                    SketchwareUtil.showMessage(getApplicationContext(), "Server not Found");
                }
            }

            @Override
            public void onErrorResponse(String _param1, String _param2) {
                final String _message = _param2;

                // Shows the error text exactly as the request layer passes it.
                SketchwareUtil.showMessage(getApplicationContext(), _message);
                _Loading(false, "Updating Password...");
            }
        };
    }

    private void initializeLogic() {
        // Makes the status bar transparent, lets the layout draw behind it, and switches to dark
        // status-bar icons.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(0x00000000);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // The dialog is shown before the VPN check, so on a VPN the task closes with the dialog
        // still up.
        _Loading(true, "Loading Profile...");
        if (VpnDetection.IsVpnConnected(getApplicationContext())) {
            finishAffinity();
        } else {
            Map1 = new HashMap<>();
            // Built from the same byte table as the password handler, so both requests send the
            // same user_check value.
            Map1.put("user_check", new Object() {
                int t;
                public String toString() {
                    t = 63127365;
                    byte[] bs = {(byte) (1637522458 >>> 11), (byte) (2142282776 >>> 15), (byte) (2055433054 >>> 3),
                            (byte) (2108134549 >>> 18), (byte) (-1941216939 >>> 21), (byte) (-1378498095 >>> 18),
                            (byte) (-1764208545 >>> 17), (byte) (-507889456 >>> 19), (byte) (903309839 >>> 24),
                            (byte) (63127365 >>> 19)};
                    return new String(bs);
                }
            }.toString());
            // "one" selects the profile read; the password handler sends "pass" to a different
            // script.
            Map1.put("type", "one");
            Map1.put("email", Api.getString("Email", ""));
            Map1.put("password", Api.getString("Password", ""));
            MySql.setParams(Map1, RequestNetworkController.REQUEST_PARAM);
            // The endpoint path is also decoded from a fixed byte table at call time and appended
            // to the stored base URL. The empty tag goes unchecked, because the MySql listener
            // ignores its first argument.
            MySql.startRequestNetwork(RequestNetworkController.POST, Api.getString("Api", "").concat(new Object() {
                int t;
                public String toString() {
                    t = -1017370062;
                    byte[] bs = {(byte) (910783991 >>> 8), (byte) (1117580665 >>> 14), (byte) (-1120396941 >>> 6),
                            (byte) (-1525634614 >>> 2), (byte) (658190804 >>> 20), (byte) (-189220657 >>> 18),
                            (byte) (560865161 >>> 13), (byte) (-923339357 >>> 2), (byte) (-1017370062 >>> 14)};
                    return new String(bs);
                }
            }.toString()), "", _MySql_request_listener);
            Map1.clear();
        }
        // An anonymous GradientDrawable subclass whose getIns sets radius, stroke and fill and
        // returns itself, so the drawable is configured in one expression. A 360 px radius rounds
        // the ends fully for any view up to 720 px on its shorter side; the stroke is 2 px grey on
        // a white fill.
        Pic.setBackground(new GradientDrawable() {
            public GradientDrawable getIns(int radius, int strokeWidth, int strokeColor, int fillColor) {
                setCornerRadius(radius);
                setStroke(strokeWidth, strokeColor);
                setColor(fillColor);
                return this;
            }
        }.getIns(360, 2, 0xFFBDBDBD, 0xFFFFFFFF));
        // These fields only display the profile; editing is limited to the password fields.
        Username.setEnabled(false);
        Email2.setEnabled(false);
        Number.setEnabled(false);
    }

    /**
     * Shows the shared dialog with _msg, or hides it. Hiding before any dialog exists does
     * nothing. The dialog cannot be cancelled by back or an outside touch, so only a later
     * _Loading(false, ...) closes it.
     */
    public void _Loading(final boolean _show, final String _msg) {
        if (_show) {
            if (prog == null) {
                prog = new ProgressDialog(this);
                prog.setMax(100);
                prog.setIndeterminate(true);
                prog.setCancelable(false);
                prog.setCanceledOnTouchOutside(false);
            }
            prog.setMessage(_msg);
            prog.show();
            try {
                // Looks up the platform's own "progress" view id to tint the spinner. If the id is
                // not found, getIdentifier returns 0 and the lookup yields null, so tinting is
                // skipped; any exception is swallowed, so the dialog still shows.
                int pgId = getResources().getIdentifier("progress", "id", "android");
                ProgressBar pg = (ProgressBar) prog.findViewById(pgId);
                if (pg != null) {
                    pg.getIndeterminateDrawable().setColorFilter(Color.parseColor("#147368"), PorterDuff.Mode.SRC_IN);
                }
            } catch (Exception e) {}
        } else {
            if (prog != null) {
                prog.dismiss();
            }
        }
    }

    @Deprecated
    public void showMessage(String _s) {
        // Shows a short toast using the application context.
        Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
    }

    @Deprecated
    public int getLocationX(View _v) {
        int _location[] = new int[2];
        // Fills the array with the view's window coordinates; index 0 is x.
        _v.getLocationInWindow(_location);
        return _location[0];
    }

    @Deprecated
    public int getLocationY(View _v) {
        int _location[] = new int[2];
        _v.getLocationInWindow(_location);
        // Index 1 of the same array is y.
        return _location[1];
    }

    @Deprecated
    public int getRandom(int _min, int _max) {
        Random random = new Random();
        // Both bounds are inclusive. With min 1 and max 6, nextInt(6) gives 0..5, plus 1 gives
        // 1..6. If max is less than min, the bound is 0 or negative and nextInt throws
        // IllegalArgumentException.
        return random.nextInt(_max - _min + 1) + _min;
    }

    @Deprecated
    public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
        ArrayList<Double> _result = new ArrayList<Double>();
        SparseBooleanArray _arr = _list.getCheckedItemPositions();
        // Walks only the stored entries and keeps those whose value is true, so unchecked
        // positions are left out. Positions come back as doubles; for example, checked rows 0 and
        // 3 give [0.0, 3.0].
        for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
            if (_arr.valueAt(_iIdx))
            _result.add((double)_arr.keyAt(_iIdx));
        }
        return _result;
    }

    @Deprecated
    public float getDip(int _input) {
        // Converts dp to pixels using the screen density; 16 dp at density 2.0 gives 32.0.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
    }

    @Deprecated
    public int getDisplayWidthPixels() {
        // Width in pixels of the current display metrics, which follows the current orientation.
        return getResources().getDisplayMetrics().widthPixels;
    }

    @Deprecated
    public int getDisplayHeightPixels() {
        // Height in pixels from the same metrics.
        return getResources().getDisplayMetrics().heightPixels;
    }
}
