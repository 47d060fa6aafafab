/*
 * Shows an animated splash screen, checks the installed version against a server, and then opens
 * the update, home or login screen. onCreate binds views and preference files and builds the
 * network listener, and initializeLogic starts the progress animation, reads versionName and the
 * stored host, asks for permissions and posts to setup.php unless a VPN is detected. The response
 * listener compares the server's versioncode with the installed one. It either opens the update
 * screen at once or, after a random delay, opens home or login depending on the "Logged" key.
 * Network failures show a retry dialog whose wording depends on the "Try" key in the t
 * preferences.
 */
package com.torraren.nenox;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

public class MehediSplashActivity extends AppCompatActivity {

    /**
     * Shared timer that runs the delayed navigation task and the delayed first-failure dialog,
     * both off the main thread.
     */
    private Timer _timer = new Timer();

    private ConstraintLayout logoContainer;
    private TextView textview2;
    private TextView welcome;
    private ProgressBar progress;
    private TextView appName;
    private ImageView imageview2;
    private SharedPreferences data;
    /**
     * Stores the server base URL under "Api" and a "Domain" entry.
     */
    private SharedPreferences Api;
    /**
     * The presence of "Logged" chooses home over login, and "Subscribe" records that the topic
     * subscription succeeded.
     */
    private SharedPreferences User;
    private RequestNetwork WiFi;
    private RequestNetwork.RequestListener _WiFi_request_listener;
    /**
     * "Try" holds "First" or "Last" to pick the error dialog variant, and "FF" and "T" are written
     * when going home.
     */
    private SharedPreferences t;
    private OnCompleteListener Fcm_onCompleteListener;

    /**
     * Base URL that "setup.php" is appended to; it stays empty until initializeLogic reads it from
     * preferences, so no request may be sent before that.
     */
    private String Host = "";
    private HashMap<String, Object> Map = new HashMap<>();
    /**
     * Installed versionName, compared numerically with the server's versioncode, so it must parse
     * as a number such as "2" or "1.5".
     */
    private String Version = "";
    /**
     * Holds the most recently created task handed to _timer.
     */
    private TimerTask Timer;
    private double letterSpacing = 0;
    /**
     * One Intent reused for the update, home and login destinations; setClass replaces the target
     * each time.
     */
    private Intent Screen = new Intent();
    private Intent Website = new Intent();

    @Override
    protected void onCreate(Bundle _savedInstanceState) {
        // initialize must run before initializeLogic, which uses the views, preferences and
        // listener it sets up; Firebase is initialized in between because initializeLogic may
        // subscribe to a messaging topic.
        super.onCreate(_savedInstanceState);
        setContentView(R.layout.mehedi_splash);
        initialize(_savedInstanceState);
        FirebaseApp.initializeApp(this);
        initializeLogic();
    }

    private void initialize(Bundle _savedInstanceState) {
        
        
        logoContainer = findViewById(R.id.logoContainer);
        textview2 = findViewById(R.id.textview2);
        welcome = findViewById(R.id.welcome);
        progress = findViewById(R.id.progress);
        appName = findViewById(R.id.appName);
        imageview2 = findViewById(R.id.imageview2);
        data = getSharedPreferences("data", Activity.MODE_PRIVATE);
        Api = getSharedPreferences("Api", Activity.MODE_PRIVATE);
        User = getSharedPreferences("User", Activity.MODE_PRIVATE);
        WiFi = new RequestNetwork(this);
        t = getSharedPreferences("t", Activity.MODE_PRIVATE);
        
        // Handles the setup.php reply: it either sends the user to update or schedules navigation,
        // and it turns failures into a retry dialog.
        _WiFi_request_listener = new RequestNetwork.RequestListener() {
            @Override
            public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
                final String _tag = _param1;
                final String _response = _param2;
                final HashMap<String, Object> _responseHeaders = _param3;
                // Gson reads JSON numbers into a raw HashMap as Double, so a versioncode of 3
                // arrives as 3.0 and toString gives "3.0", which parseDouble still accepts.
                Map = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
                // If the reply has no versioncode, nothing happens and the splash stays on screen
                // with its animation.
                if (Map.containsKey("versioncode")) {
                    // Example: an installed "2" against a server "3.0" gives 2.0 < 3.0, so the
                    // update screen opens, while equal or lower server values fall through to
                    // normal navigation.
                    if (Double.parseDouble(Version) < Double.parseDouble(Map.get("versioncode").toString())) {
                        Screen.setClass(getApplicationContext(), MehediUpdateActivity.class);
                        // Each of updatedon, versioncode, updatelink and updatenotice is read with
                        // toString, so the reply must contain all of them for the update branch.
                        Screen.putExtra("updatedon", Map.get("updatedon").toString());
                        Screen.putExtra("versioncode", Map.get("versioncode").toString());
                        Screen.putExtra("updatelink", Map.get("updatelink").toString());
                        Screen.putExtra("updatenotice", Map.get("updatenotice").toString());
                        startActivity(Screen);
                        // Finishing removes the splash, so Back from the next screen does not
                        // return to it.
                        finish();
                    }
                    else {
                        // The task runs on the timer's thread, so the preference writes and
                        // startActivity are wrapped in runOnUiThread.
                        Timer = new TimerTask() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Saves the host that was used, which writes the default
                                        // URL into preferences on the first successful run.
                                        Api.edit().putString("Api", Host).commit();
                                        if (User.contains("Logged")) {
                                            Screen.setClass(getApplicationContext(), MehediHomeActivity.class);
                                            startActivity(Screen);
                                            // The "FF" and "T" flags are written only on the path
                                            // to home, not on the path to login.
                                            t.edit().putString("FF", "YES").commit();
                                            t.edit().putString("T", "home").commit();
                                            finish();
                                        }
                                        else {
                                            Screen.setClass(getApplicationContext(), MehediLoginActivity.class);
                                            startActivity(Screen);
                                            finish();
                                        }
                                    }
                                });
                            }
                        };
                        // The delay before leaving the splash comes from
                        // SketchwareUtil.getRandom(1000, 1300).
                        _timer.schedule(Timer, SketchwareUtil.getRandom(1000, 1300));
                    }
                }
            }
            @Override
            public void onErrorResponse(String _param1, String _param2) {
                final String _tag = _param1;
                final String _message = _param2;
                // initializeLogic sets "Try" to "First" on every launch, so the first failure
                // takes this delayed branch; the dialog then sets "Last", so a failure after Retry
                // shows the immediate "Still no internet" variant.
                if (t.getString("Try", "").equals("First")) {
                    Timer = new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Switching to "Last" here is what makes later failures in
                                    // this launch use the second dialog.
                                    t.edit().putString("Try", "Last").commit();
                                    final AlertDialog Dialog = new AlertDialog.Builder(MehediSplashActivity.this).create();
                                    View _view = getLayoutInflater().inflate(R.layout.network_error, null);
                                    // A transparent window background lets the network_error
                                    // layout's own shape show without the default dialog frame.
                                    Dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                    Dialog.setView(_view);MaterialButton Retry = (MaterialButton) _view.findViewById(R.id.Retry);MaterialButton Cancel = (MaterialButton) _view.findViewById(R.id.Can);
                                    Cancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Dialog.dismiss();
                                            // finishAffinity closes this activity and those below
                                            // it in the same task, which leaves the app.
                                            finishAffinity();
                                        }
                                    });
                                    Retry.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View _view) {
                                            Dialog.dismiss();
                                            // Retry sends the same POST with the same listener, so
                                            // success or failure is handled exactly as on the
                                            // first attempt.
                                            WiFi.startRequestNetwork("POST", Host.concat("setup.php"), "", _WiFi_request_listener);
                                        }
                                    });
                                    // Because the dialog is non-cancelable, only Retry or Cancel
                                    // can close it.
                                    Dialog.setCancelable(false);
                                    Dialog.show();
                                }
                            });
                        }
                    };
                    // The first failure dialog appears 1200 ms after the error arrives.
                    _timer.schedule(Timer, 1200);
                }
                else {
                    final AlertDialog Dialog = new AlertDialog.Builder(MehediSplashActivity.this).create();
                    View _view = getLayoutInflater().inflate(R.layout.network_error, null);
                    Dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    Dialog.setView(_view);MaterialButton Retry = (MaterialButton) _view.findViewById(R.id.Retry);MaterialButton Cancel = (MaterialButton) _view.findViewById(R.id.Can);TextView NError = (TextView) _view.findViewById(R.id.network_error_message);
                    // Only this branch overrides the layout's default message text.
                    NError.setText("Still no internet connection. Please check your network setting.");
                    Cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Dialog.dismiss();
                            finishAffinity();
                        }
                    });
                    Retry.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View _view) {
                            Dialog.dismiss();
                            WiFi.startRequestNetwork("POST", Host.concat("setup.php"), "", _WiFi_request_listener);
                        }
                    });
                    Dialog.setCancelable(false);
                    Dialog.show();
                }
            }
        };
        
        Fcm_onCompleteListener = new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(Task<InstanceIdResult> task) {
                final boolean _success = task.isSuccessful();
                final String _token = task.getResult().getToken();
                final String _errorMessage = task.getException() != null ? task.getException().getMessage() : "";
            }
        };
    }

    private void initializeLogic() {
        // Draws behind a transparent status bar and asks for dark status bar icons.
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        {
            // The two branches run the same progress animation and differ only in the final text:
            // "Welcome Back!" when "Logged" exists, otherwise "Sending to login page...".
            if (User.contains("Logged")) {
                TextView welcomeTextView = findViewById(R.id.welcome);
                android.widget.ProgressBar progress = findViewById(R.id.progress);
                
                progress.setMax(100);
                android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
                // Single-element arrays let the anonymous Runnable change values captured from
                // this method.
                final int[] progValue = {0};
                final int[] phase = {0};
                // Runs every 38 ms on the main looper and moves through five phases. Online, it
                // goes 0 to 57 (19 ticks), down to 27 (5), up to 87 (20), down to 59 (7) and up to
                // 101, which is shown as 100 (14), so 65 ticks or about 2.5 s. This animation does
                // not trigger navigation; only the network listener does.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // Check network every tick
                        android.net.ConnectivityManager cm =
                            (android.net.ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                        android.net.NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                        // Connectivity is sampled on every tick, so the final phase can resume as
                        // soon as a network appears.
                        final boolean isConnected = (networkInfo != null && networkInfo.isConnected());
                        
                        switch (phase[0]) {
                            case 0:
                                progValue[0] += 3;
                                welcomeTextView.setText("Initializing...");
                                if (progValue[0] >= 55) {
                                    phase[0] = 1;
                                }
                                break;
                            case 1:
                                progValue[0] -= 6;
                                welcomeTextView.setText("Checking device status...");
                                if (progValue[0] <= 30) {
                                    phase[0] = 2;
                                }
                                break;
                            case 2:
                                progValue[0] += 3;
                                welcomeTextView.setText("Connecting to server...");
                                if (progValue[0] >= 85) {
                                    phase[0] = 3;
                                }
                                break;
                            case 3:
                                progValue[0] -= 4;
                                welcomeTextView.setText("Almost ready...");
                                if (progValue[0] <= 60) {
                                    phase[0] = 4;
                                }
                                break;
                            case 4:
                                if (isConnected) {
                                    progValue[0] += 3;
                                    welcomeTextView.setText("Welcome Back!");
                                    if (progValue[0] >= 100) {
                                        progress.setProgress(100);
                                        // Returning here skips postDelayed and ends the loop.
                                        return;
                                    }
                                } else {
                                    progValue[0] += 2;
                                    // While offline, progress creeps up by 2 and holds at 90, and
                                    // the loop keeps polling.
                                    if (progValue[0] >= 90) progValue[0] = 90;
                                }
                                break;
                        }
                        progress.setProgress(progValue[0]);
                        // The loop stops reposting once the activity is destroyed, for example
                        // after finish on navigation.
                        if (!isDestroyed()) handler.postDelayed(this, 38);
                    }
                };
                handler.post(runnable);
            }
            else {
                // Same animation as the logged-in branch, with login-oriented final text.
                TextView welcomeTextView = findViewById(R.id.welcome);
                android.widget.ProgressBar progress = findViewById(R.id.progress);
                
                progress.setMax(100);
                android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
                final int[] progValue = {0};
                final int[] phase = {0};
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // Check network every tick
                        android.net.ConnectivityManager cm =
                            (android.net.ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                        android.net.NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                        final boolean isConnected = (networkInfo != null && networkInfo.isConnected());
                        
                        switch (phase[0]) {
                            case 0:
                                progValue[0] += 3;
                                welcomeTextView.setText("Initializing...");
                                if (progValue[0] >= 55) {
                                    phase[0] = 1;
                                }
                                break;
                            case 1:
                                progValue[0] -= 6;
                                welcomeTextView.setText("Checking device status...");
                                if (progValue[0] <= 30) {
                                    phase[0] = 2;
                                }
                                break;
                            case 2:
                                progValue[0] += 3;
                                welcomeTextView.setText("Connecting to server...");
                                if (progValue[0] >= 85) {
                                    phase[0] = 3;
                                }
                                break;
                            case 3:
                                progValue[0] -= 4;
                                welcomeTextView.setText("Almost ready...");
                                if (progValue[0] <= 60) {
                                    phase[0] = 4;
                                }
                                break;
                            case 4:
                                if (isConnected) {
                                    progValue[0] += 3;
                                    // This text is the only difference from the logged-in branch.
                                    welcomeTextView.setText("Sending to login page...");
                                    if (progValue[0] >= 100) {
                                        progress.setProgress(100);
                                        return;
                                    }
                                } else {
                                    progValue[0] += 2;
                                    // Offline progress is held at 90 here as well.
                                    if (progValue[0] >= 90) progValue[0] = 90;
                                }
                                break;
                        }
                        progress.setProgress(progValue[0]);
                        // Stops scheduling ticks once the activity has been destroyed.
                        if (!isDestroyed()) handler.postDelayed(this, 38);
                    }
                };
                handler.post(runnable);
            }
        }
        letterSpacing = 0.1d;
        // Letter spacing is in ems, so 0.1 adds a tenth of the text size between letters.
        appName.setLetterSpacing((float)letterSpacing);
        letterSpacing = 0.1d;
        welcome.setLetterSpacing((float)letterSpacing);
        try {
            // If the package lookup fails, Version stays "".
            Version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Uses the host saved by a previous successful run, or the built-in URL on the first run.
        Host = Api.getString("Api", "https://games.appserver.example/user/");
        t.edit().putString("Try", "First").commit();
        _Permission();
        // Writes "T" as "home" on every launch, whatever the later route.
        t.edit().putString("T", "home").commit();
        // With a VPN active, the app shows the message and closes without contacting the server.
        if (VpnDetection.IsVpnConnected(getApplicationContext())) {
            welcome.setText("Off Vpn and Try again.");
            SketchwareUtil.showMessage(getApplicationContext(), "Off Vpn and Try again.");
            finishAffinity();
        }
        else {
            // "Subscribe" is written only after a successful subscription, so a failed attempt is
            // retried on the next launch.
            if (!User.contains("Subscribe")) {
                _SubscribeTopic("User");
            }
            // POST with an empty body; the reply arrives through _WiFi_request_listener.
            WiFi.startRequestNetwork("POST", Host.concat("setup.php"), "", _WiFi_request_listener);
        }
        // Runs on both branches, including after finishAffinity, because that call does not stop
        // this method.
        Api.edit().putString("Domain", "appserver.example").commit();
    }
    
    
    /**
     * Subscribes to a messaging topic and records success in the User preferences.
     */
    public void _SubscribeTopic(final String _topic) {
        // Allows 1 to 900 characters from letters, digits and - _ . ~ %; anything else only shows
        // "Badly Topic".
        if (_topic.matches("[a-zA-Z0-9-_.~%]{1,900}")) {
            // The pattern admits only ASCII characters, which NFD decomposition and mark removal
            // leave as they are, so "User" reaches subscribeToTopic as "User".
            String TopicNormalized = java.text.Normalizer.normalize(_topic, java.text.Normalizer.Form.NFD);
                Pattern pattern = Pattern.compile("[\\p{InCombiningDiacriticalMarks}]");
                TopicNormalized = pattern.matcher(TopicNormalized).replaceAll("");
            FirebaseMessaging.getInstance().subscribeToTopic(TopicNormalized).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    if(task.isSuccessful()) {
                        // Setting this key stops initializeLogic from subscribing again on later
                        // launches.
                        User.edit().putString("Subscribe", "True").commit();
                    }
                    else {
                        SketchwareUtil.showMessage(getApplicationContext(), "Error");
                }
            }});
        }
        else {
            SketchwareUtil.showMessage(getApplicationContext(), "Badly Topic");
        }
    }
    
    
    /**
     * Requests both permissions together if either one is denied, using request code 1001.
     */
    public void _Permission() {
        if(ContextCompat.checkSelfPermission(MehediSplashActivity.this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_DENIED
            && ContextCompat.checkSelfPermission(MehediSplashActivity.this, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_DENIED)
        {
        }
        else
        {
            String[] permissions = {"android.permission.POST_NOTIFICATIONS", "android.permission.READ_EXTERNAL_STORAGE"};
            ActivityCompat.requestPermissions(this, permissions, 1001);
        }
    }
    
    
    /**
     * Gives a view a rounded, stroked background with a ripple in the _pressed color.
     */
    public void _RippleRound(final View _view, final String _focus, final String _pressed, final double _round, final double _stroke, final String _strokeColor) {
        android.graphics.drawable.GradientDrawable DD = new android.graphics.drawable.GradientDrawable();
        DD.setColor(Color.parseColor(_focus));
        DD.setCornerRadius((float)_round);
        // The '#' is stripped and then added back, so "ff0000" and "#ff0000" give the same stroke
        // color, while _focus and _pressed go to Color.parseColor unchanged.
        DD.setStroke((int) _stroke, Color.parseColor("#"+_strokeColor.replace("#","")));
        // One empty state set matches every state, so the ripple color applies however the view is
        // pressed.
        android.graphics.drawable.RippleDrawable RE = new android.graphics.drawable.RippleDrawable(new android.content.res.ColorStateList(new int[][]{new int[]{}}, new int[]{(Color.parseColor(_pressed))}), DD, null);
        _view.setBackground(RE);
    }
    


    @Deprecated
    public void showMessage(String _s) {
        // Shows a short toast using the application context.
        Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
    }
    

    @Deprecated
    public int getLocationX(View _v) {
        int _location[] = new int[2];
        // getLocationInWindow fills index 0 with x and index 1 with y, relative to the window.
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
        // The result includes both bounds: getRandom(1, 3) is nextInt(3) + 1, which gives 1, 2 or
        // 3.
        return random.nextInt(_max - _min + 1) + _min;
    }
    

    @Deprecated
    public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
        // Returns the positions of checked items as doubles in ascending order.
        ArrayList<Double> _result = new ArrayList<Double>();
        SparseBooleanArray _arr = _list.getCheckedItemPositions();
        for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
            // The sparse array can hold entries with the value false, so only true entries are
            // added.
            if (_arr.valueAt(_iIdx))
                _result.add((double)_arr.keyAt(_iIdx));
        }
        return _result;
    }
    

    @Deprecated
    public float getDip(int _input) {
        // Converts dp to pixels using the display density; 16 dp on a density of 2.0 gives 32.0.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
    }
    

    @Deprecated
    public int getDisplayWidthPixels() {
        // Current display width in pixels, which follows the orientation in effect.
        return getResources().getDisplayMetrics().widthPixels;
    }
    

    @Deprecated
    public int getDisplayHeightPixels() {
        return getResources().getDisplayMetrics().heightPixels;
    }
    
}
