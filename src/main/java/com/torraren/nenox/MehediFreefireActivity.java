/*
 * Shows the upcoming matches of one type, given by the launching intent's "Type" extra, which it
 * fetches with a POST request built from the credentials and base address kept in the "Api"
 * preferences. The response handler first loads the "Table 2" joiner records into ListMap2. Then
 * _GameDisplay filters "Table 1" down to unfinished matches of that type, adds a
 * day/hour/minute/second split to each row map and hands ListMap1 to MatchViewAdapter. Each bound
 * row calls _JoiningStatus, which sets the shared Joined flag that the binding reads straight
 * afterwards to choose between the join, full, closed and joined states and the room dialogs. Each
 * row keeps its CountDownTimer as its view tag, a shared java.util.Timer runs short delayed UI
 * changes, and onDestroy stops both.
 */
package com.torraren.nenox;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.firebase.FirebaseApp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * onCreate runs initialize before initializeLogic, so the response listener already exists when
 * the first request is started.
 */
public class MehediFreefireActivity extends AppCompatActivity {

    /**
     * Background timer for short delayed UI changes. Each task posts back with runOnUiThread
     * because TimerTask.run executes on the timer's own thread. Once onDestroy cancels it,
     * scheduling another task on it throws IllegalStateException.
     */
    private Timer _timer = new Timer();

    private LinearLayout BG;
    private LinearLayout TopBar;
    private LinearLayout LoadingView;
    private LinearLayout FoundView;
    private RecyclerView MatchView;
    private ImageView Img1;
    private TextView Tv1;
    private ImageView imageview_refresh;
    private TextView Tv9;
    private ProgressBar Load1;
    private TextView Tv27;

    /**
     * Read for the "Email", "Password" and "Api" keys. The first two go into every request's
     * parameters, and the last is the base address the fixed path is appended to. Email is also
     * the value that joiner records are matched against.
     */
    private SharedPreferences Api;
    private SharedPreferences User;
    private SharedPreferences Finish;
    /**
     * Client for the match request; its result comes back through _MySql_request_listener.
     */
    private RequestNetwork MySql;
    /**
     * Written in onStart under the keys "T" and "FF".
     */
    private SharedPreferences t;

    /**
     * Scratch map with two roles: request parameters before each POST, and the per-match row map
     * inside _GameDisplay. A fresh map is created for every row so that rows in ListMap1 never
     * share one map.
     */
    private HashMap<String, Object> Map1 = new HashMap<>();
    /**
     * Pattern for parsing the normalised "timer" text in _GameDisplay. It stays empty until
     * initializeLogic sets it, so no response may be handled before then.
     */
    private String FORMAT = "";
    private HashMap<String, Object> Map3 = new HashMap<>();
    /**
     * Num1 is the index and Num2 the found flag used by _JoiningStatus while it scans ListMap2.
     */
    private double Num1 = 0;
    private double Num2 = 0;
    /**
     * Output of _JoiningStatus, read right afterwards by onBindViewHolder for the same row; its
     * value means nothing between bindings.
     */
    private boolean Joined = false;
    private HashMap<String, Object> Map2 = new HashMap<>();
    private double letterSpacing = 0;
    private double lineSpacing = 0;
    /**
     * Holds the TimerTask most recently scheduled on _timer; each new scheduling overwrites it.
     */
    private TimerTask Timer;
    /**
     * Adapter rows: one map for each match that passed the filter and whose timer text parsed.
     */
    private ArrayList<HashMap<String, Object>> ListMap1 = new ArrayList<>();
    /**
     * Ids of matches that pass the type and result filter; only its size is used, to choose
     * between the list and the empty view.
     */
    private ArrayList<HashMap<String, Object>> count = new ArrayList<>();
    /**
     * Joiner records from "Table 2", each with type, fcm_key and match_id, scanned by
     * _JoiningStatus for every bound row.
     */
    private ArrayList<HashMap<String, Object>> ListMap2 = new ArrayList<>();
    /**
     * One Intent reused for every launch from the list, so extras put by an earlier launch stay on
     * it for later launches unless they are overwritten.
     */
    private Intent Screen = new Intent();

    private RequestNetwork.RequestListener _MySql_request_listener;

    @Override
    protected void onCreate(Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);
        setContentView(R.layout.mehedi_freefire);
        initialize(_savedInstanceState);
        FirebaseApp.initializeApp(this);
        initializeLogic();
    }

    /**
     * Looks up the views and preferences, creates the network client and installs the click
     * handlers and the response listener; it sends no request.
     */
    private void initialize(Bundle _savedInstanceState) {

        BG = findViewById(R.id.BG);
        TopBar = findViewById(R.id.TopBar);
        LoadingView = findViewById(R.id.LoadingView);
        FoundView = findViewById(R.id.FoundView);
        MatchView = findViewById(R.id.MatchView);
        Img1 = findViewById(R.id.Img1);
        Tv1 = findViewById(R.id.Tv1);
        imageview_refresh = findViewById(R.id.imageview_refresh);
        Tv9 = findViewById(R.id.Tv9);
        Load1 = findViewById(R.id.Load1);
        Tv27 = findViewById(R.id.Tv27);
        Api = getSharedPreferences("Api", Activity.MODE_PRIVATE);
        User = getSharedPreferences("User", Activity.MODE_PRIVATE);
        Finish = getSharedPreferences("Finish", Activity.MODE_PRIVATE);
        MySql = new RequestNetwork(this);
        t = getSharedPreferences("t", Activity.MODE_PRIVATE);

        Img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {
                // The back arrow closes only this screen.
                finish();
            }
        });

        imageview_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {
                // With a VPN active, finishAffinity closes this activity and every activity below
                // it in the same task instead of loading anything.
                if (VpnDetection.IsVpnConnected(getApplicationContext())) {
                    finishAffinity();
                } else {
                    // Rebuilds the same request that initializeLogic sends at launch: the two
                    // table names, the stored credentials and a user_check value produced at call
                    // time.
                    Map1 = new HashMap<>();
                    // The anonymous object's toString fills a ten-byte buffer from fixed shifted
                    // integers and decodes it with the platform default charset on each call.
                    Map1.put("user_check", new Object() {
                        int seed;
                        public String toString() {
                            seed = 63127365;
                            byte[] buf = new byte[10];
                            buf[0] = (byte)(1637522458 >>> 11);
                            buf[1] = (byte)(2142282776 >>> 15);
                            buf[2] = (byte)(2055433054 >>> 3);
                            buf[3] = (byte)(2108134549 >>> 18);
                            buf[4] = (byte)(-1941216939 >>> 21);
                            buf[5] = (byte)(-1378498095 >>> 18);
                            buf[6] = (byte)(-1764208545 >>> 17);
                            buf[7] = (byte)(-507889456 >>> 19);
                            buf[8] = (byte)(903309839 >>> 24);
                            buf[9] = (byte)(63127365 >>> 19);
                            return new String(buf);
                        }
                    }.toString());
                    Map1.put("table1", "freefire");
                    Map1.put("table2", "joiners");
                    Map1.put("email", Api.getString("Email", ""));
                    Map1.put("password", Api.getString("Password", ""));
                    MySql.setParams(Map1, RequestNetworkController.REQUEST_PARAM);
                    // The full address is the stored "Api" base followed by a nine-byte path built
                    // the same way as user_check; if no base is stored, only that path is
                    // requested.
                    MySql.startRequestNetwork(RequestNetworkController.POST, Api.getString("Api", "").concat(new Object() {
                        int seed;
                        public String toString() {
                            seed = -672588780;
                            byte[] buf = new byte[9];
                            buf[0] = (byte)(1864558683 >>> 9);
                            buf[1] = (byte)(1639172025 >>> 24);
                            buf[2] = (byte)(-1311365038 >>> 12);
                            buf[3] = (byte)(2105400092 >>> 6);
                            buf[4] = (byte)(-1503713446 >>> 20);
                            buf[5] = (byte)(-2140248633 >>> 5);
                            buf[6] = (byte)(249660691 >>> 17);
                            buf[7] = (byte)(2002854304 >>> 2);
                            buf[8] = (byte)(-672588780 >>> 6);
                            return new String(buf);
                        }
                    }.toString()), "", _MySql_request_listener);
                    Map1.clear();
                    // Shows the spinner while the request runs; the listener and _GameDisplay then
                    // choose the next panel.
                    LoadingView.setVisibility(View.VISIBLE);
                    FoundView.setVisibility(View.GONE);
                    MatchView.setVisibility(View.GONE);
                }
                // The button stays disabled and spinning until one of the listener's callbacks
                // re-enables it, so repeated taps cannot start overlapping requests. It is
                // disabled in the VPN branch too, where the activity is already finishing.
                imageview_refresh.setEnabled(false);
                imageview_refresh.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate));
            }
        });

        // Serves both the launch request and every refresh. It has to exist before initializeLogic
        // starts the first request, which the call order in onCreate ensures.
        _MySql_request_listener = new RequestNetwork.RequestListener() {
            @Override
            public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
                // Load joiner table for join status
                Map2.clear();
                // ListMap2 is filled before _GameDisplay because binding rows reads it through
                // _JoiningStatus. Rebuilding it on every response keeps the joined badges current
                // after a refresh.
                ListMap2.clear();
                try {
                    JSONObject _j2Obj = new JSONObject(_param2);
                    // A missing "Table 2" throws here and leaves ListMap2 empty, so every row
                    // shows as not joined. A bad entry partway through ends the loop, keeping the
                    // records read before it.
                    JSONArray _j2Arr = _j2Obj.getJSONArray("Table 2");
                    for (int _j2I = 0; _j2I < _j2Arr.length(); _j2I++) {
                        JSONObject _j2ChildObj = _j2Arr.getJSONObject(_j2I);
                        // A new map for each record, because ListMap2 keeps references to the maps
                        // added to it.
                        Map2 = new HashMap<>();
                        Map2.put("type", _j2ChildObj.getString("type"));
                        Map2.put("fcm_key", _j2ChildObj.getString("fcm_key"));
                        Map2.put("match_id", _j2ChildObj.getString("match_id"));
                        ListMap2.add(Map2);
                    }
                } catch (Exception e) {
                    // Table 2 might not exist or be empty, ignore
                }

                // Fills ListMap1 from "Table 1" and picks a panel; the fade-in below then makes
                // MatchView visible whatever _GameDisplay chose.
                _GameDisplay(_param2, "Table 1");
                Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
                MatchView.startAnimation(anim);
                MatchView.setVisibility(View.VISIBLE);
                imageview_refresh.clearAnimation();
                imageview_refresh.setEnabled(true);
            }

            @Override
            public void onErrorResponse(String _param1, String _param2) {
                // On failure the current rows and panels stay as they are, and only the refresh
                // button is restored; on the first load the spinner keeps showing.
                SketchwareUtil.showMessage(getApplicationContext(), "Error loading match");
                imageview_refresh.clearAnimation();
                imageview_refresh.setEnabled(true);
            }
        };
    }

    private void initializeLogic() {
        // Lets the layout draw under a transparent status bar with dark status-bar icons;
        // LAYOUT_FULLSCREEN extends the content behind the bar.
        Window w = this.getWindow();
        w.clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setStatusBarColor(Color.TRANSPARENT);
        View decorView = w.getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // MatchView needs a layout manager before any adapter that _GameDisplay sets can lay out
        // rows.
        MatchView.setLayoutManager(new LinearLayoutManager(MehediFreefireActivity.this));

        // The launching intent must carry a "Type" extra, because each equals call here runs on
        // that value and throws if it is missing. A type not listed keeps the title from the
        // layout.
        if (getIntent().getStringExtra("Type").equals("Classic")) {
            Tv1.setText("BR MATCHES");
        }
        if (getIntent().getStringExtra("Type").equals("Clash Squad")) {
            Tv1.setText("BR MATCHES");
        }
        if (getIntent().getStringExtra("Type").equals("ClassicTour")) {
            Tv1.setText("CS MATCHES");
        }
        if (getIntent().getStringExtra("Type").equals("Clash Squad Tour")) {
            Tv1.setText("CS 1V1 2V2");
        }
        if (getIntent().getStringExtra("Type").equals("Free Match")) {
            Tv1.setText("Free Matches");
        }
        if (getIntent().getStringExtra("Type").equals("LUDO")) {
            Tv1.setText("LONE WOLF");
        }
        // Tints the loading spinner before it is shown.
        _ProgressColors(Load1, "#625B71");
        // Same VPN check and request as the refresh button; both results go through
        // _MySql_request_listener.
        if (VpnDetection.IsVpnConnected(getApplicationContext())) {
            finishAffinity();
        } else {
            Map1 = new HashMap<>();
            Map1.put("user_check", new Object() {
                int seed;
                public String toString() {
                    seed = 63127365;
                    byte[] buf = new byte[10];
                    buf[0] = (byte)(1637522458 >>> 11);
                    buf[1] = (byte)(2142282776 >>> 15);
                    buf[2] = (byte)(2055433054 >>> 3);
                    buf[3] = (byte)(2108134549 >>> 18);
                    buf[4] = (byte)(-1941216939 >>> 21);
                    buf[5] = (byte)(-1378498095 >>> 18);
                    buf[6] = (byte)(-1764208545 >>> 17);
                    buf[7] = (byte)(-507889456 >>> 19);
                    buf[8] = (byte)(903309839 >>> 24);
                    buf[9] = (byte)(63127365 >>> 19);
                    return new String(buf);
                }
            }.toString());
            Map1.put("table1", "freefire");
            Map1.put("table2", "joiners");
            Map1.put("email", Api.getString("Email", ""));
            Map1.put("password", Api.getString("Password", ""));
            MySql.setParams(Map1, RequestNetworkController.REQUEST_PARAM);
            MySql.startRequestNetwork(RequestNetworkController.POST, Api.getString("Api", "").concat(new Object() {
                int seed;
                public String toString() {
                    seed = -672588780;
                    byte[] buf = new byte[9];
                    buf[0] = (byte)(1864558683 >>> 9);
                    buf[1] = (byte)(1639172025 >>> 24);
                    buf[2] = (byte)(-1311365038 >>> 12);
                    buf[3] = (byte)(2105400092 >>> 6);
                    buf[4] = (byte)(-1503713446 >>> 20);
                    buf[5] = (byte)(-2140248633 >>> 5);
                    buf[6] = (byte)(249660691 >>> 17);
                    buf[7] = (byte)(2002854304 >>> 2);
                    buf[8] = (byte)(-672588780 >>> 6);
                    return new String(buf);
                }
            }.toString()), "", _MySql_request_listener);
            Map1.clear();
        }
        // Fits the normalised timer text that _GameDisplay builds, such as "DD/MM/YYYY 08:30:00".
        // It is set here, before any response is handled.
        FORMAT = "dd/MM/yyy HH:mm:ss";
        // Starts on the spinner; the response handler replaces it.
        LoadingView.setVisibility(View.VISIBLE);
        MatchView.setVisibility(View.GONE);
        FoundView.setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // commit writes synchronously on the main thread and returns only once the value is
        // stored; the two keys are committed as separate edits, one after the other.
        t.edit().putString("T", "home").commit();
        t.edit().putString("FF", "YES").commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the pending tasks on _timer, whose UI updates would otherwise run after the screen
        // is gone.
        _timer.cancel();
        // Each row keeps its CountDownTimer as the view tag set in onBindViewHolder; only rows
        // still attached to MatchView are reached here.
        for (int i = 0; i < MatchView.getChildCount(); i++) {
            if (MatchView.getChildAt(i).getTag() instanceof CountDownTimer) ((CountDownTimer) MatchView.getChildAt(i).getTag()).cancel();
        }
    }

    /**
     * Parses _response twice. The first pass builds ListMap1 with a countdown split for each
     * match, and the second collects the ids whose count picks the panel. A JSON error in either
     * pass ends that pass quietly, keeping whatever it had collected.
     */
    public void _GameDisplay(final String _response, final String _key) {
        // Both lists are rebuilt from scratch, so rows from an earlier response never linger.
        Map1.clear();
        ListMap1.clear();
        try {
            JSONObject jsonObj = new JSONObject(_response);
            JSONArray access = jsonObj.getJSONArray(_key);
            for (int i = 0; i < access.length(); i++) {
                JSONObject _childObj = access.getJSONObject(i);
                // The match type must equal the intent's "Type" exactly and match_result must be
                // "NO"; both passes skip every other entry.
                if (_childObj.getString("match_type").equals(getIntent().getStringExtra("Type")) && _childObj.getString("match_result").equals("NO")) {
                    // A match whose timer can't be parsed is skipped
                    try {
                        // Normalises the timer before parsing. "Time: DD/MM/YYYY At 08:30 AM"
                        // loses " At " and "Time: " and has " AM" replaced by ":00", giving
                        // "DD/MM/YYYY 08:30:00" for FORMAT. If parsing fails, the catch below
                        // drops the match from ListMap1.
                        Date matchDate = new SimpleDateFormat(FORMAT, Locale.getDefault()).parse(_childObj.getString("timer").replace(" At ", " ").replace(" AM", ":00").replace(" PM", ":00").replace("Time: ", ""));
                        Date now = new Date();
                        Map1 = new HashMap<>();
                        Map1.put("id", _childObj.getString("id"));
                        Map1.put("match_title", _childObj.getString("match_title"));
                        Map1.put("match_time", _childObj.getString("match_time"));
                        Map1.put("total_prize", _childObj.getString("total_prize"));
                        Map1.put("per_kill", _childObj.getString("per_kill"));
                        Map1.put("entry_fee", _childObj.getString("entry_fee"));
                        Map1.put("entry_type", _childObj.getString("entry_type"));
                        Map1.put("match_type", _childObj.getString("match_type"));
                        Map1.put("version", _childObj.getString("version"));
                        Map1.put("play_map", _childObj.getString("play_map"));
                        Map1.put("registration", _childObj.getString("registration"));
                        Map1.put("prize_details", _childObj.getString("prize_details"));
                        Map1.put("total_player", _childObj.getString("total_player"));
                        Map1.put("total_joiner", _childObj.getString("total_joiner"));
                        Map1.put("match_result", _childObj.getString("match_result"));
                        Map1.put("room_details", _childObj.getString("room_details"));
                        // The normalised text is stored, so the adapter parses the same form.
                        Map1.put("timer", _childObj.getString("timer").replace(" At ", " ").replace(" AM", ":00").replace(" PM", ":00").replace("Time: ", ""));
                        Map1.put("room_id", _childObj.getString("room_id"));
                        Map1.put("room_password", _childObj.getString("room_password"));
                        // A match still ahead gets its remaining time split into fields, and a
                        // match already past gets all four fields set to "00".
                        if (!now.after(matchDate)) {
                            // Reparses the same text and takes a fresh current time, so current
                            // can pass startDate between the two checks; in that case none of d,
                            // h, m or s is set.
                            Date startDate = new SimpleDateFormat(FORMAT, Locale.getDefault()).parse(_childObj.getString("timer").replace(" At ", " ").replace(" AM", ":00").replace(" PM", ":00").replace("Time: ", ""));
                            Date current = new Date();
                            if (!current.after(startDate)) {
                                long diff = startDate.getTime() - current.getTime();
                                // Example: a diff of 90,061,000 ms gives 1 day (86,400,000 ms), 25
                                // hours mod 24 = 1, 1501 minutes mod 60 = 1 and 90,061 seconds mod
                                // 60 = 1, stored as "01" each. Days are not wrapped, so 100 days
                                // or more print three digits.
                                Map1.put("d", String.format(Locale.getDefault(), "%02d", diff / 86400000L));
                                Map1.put("h", String.format(Locale.getDefault(), "%02d", diff / 3600000L % 24L));
                                Map1.put("m", String.format(Locale.getDefault(), "%02d", diff / 60000L % 60L));
                                Map1.put("s", String.format(Locale.getDefault(), "%02d", diff / 1000L % 60L));
                            }
                        } else {
                            Map1.put("d", "00");
                            Map1.put("h", "00");
                            Map1.put("m", "00");
                            Map1.put("s", "00");
                        }
                        // ListMap1 is the same list object every time, so the adapter created
                        // after the last added row covers every row. If no row is added, no
                        // adapter is set here.
                        ListMap1.add(Map1);
                        MatchView.setAdapter(new MatchViewAdapter(ListMap1));
                    } catch (Exception e) {
                    }
                }
            }
        } catch (Exception e) {
        }

        // The second pass applies only the type and result filter, so a match whose timer failed
        // to parse is still counted here even though it has no row in ListMap1.
        Map3.clear();
        count.clear();
        try {
            JSONObject jsonObj = new JSONObject(_response);
            JSONArray access = jsonObj.getJSONArray(_key);
            for (int i = 0; i < access.length(); i++) {
                JSONObject _childObj = access.getJSONObject(i);
                if (_childObj.getString("match_type").equals(getIntent().getStringExtra("Type")) && _childObj.getString("match_result").equals("NO")) {
                    try {
                        Map3 = new HashMap<>();
                        Map3.put("id", _childObj.getString("id"));
                        count.add(Map3);
                    } catch (Exception e) {
                    }
                }
            }
        } catch (Exception e) {
        }
        // Connected with at least one match: the list is shown after 100 ms on _timer. Connected
        // with none: FoundView and a toast. Not connected: the spinner keeps showing.
        if (SketchwareUtil.isConnected(getApplicationContext())) {
            if (count.size() > 0) {
                Timer = new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LoadingView.setVisibility(View.GONE);
                                FoundView.setVisibility(View.GONE);
                                MatchView.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                };
                _timer.schedule(Timer, 100);
            } else {
                LoadingView.setVisibility(View.GONE);
                FoundView.setVisibility(View.VISIBLE);
                MatchView.setVisibility(View.GONE);
                SketchwareUtil.showMessage(getApplicationContext(), "No Matches Found");
            }
        } else {
            LoadingView.setVisibility(View.VISIBLE);
            FoundView.setVisibility(View.GONE);
            MatchView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets Joined to true when the user has already joined the match with the given id
     */
    public void _JoiningStatus(final String _id) {
        // A record matches when its type is "freefire", its fcm_key equals the stored Email and
        // its match_id equals _id. Num1 walks the list in step with the loop counter. With an
        // empty ListMap2 the loop does not run and Joined ends false.
        Num1 = 0;
        Num2 = 0;
        for (int _repeat8 = 0; _repeat8 < ListMap2.size(); _repeat8++) {
            if (ListMap2.get((int)Num1).get("type").toString().equals("freefire") && ListMap2.get((int)Num1).get("fcm_key").toString().equals(Api.getString("Email", "")) && ListMap2.get((int)Num1).get("match_id").toString().equals(_id)) {
                Num2 = 1;
                Joined = true;
            }
            Num1++;
        }
        // Joined is set false only when no record matched, so a single hit keeps it true for the
        // rest of the scan.
        if (Num2 == 0) {
            Joined = false;
        }
    }


    public void _ProgressColors(final ProgressBar _v, final String _c) {
        // SRC_IN keeps the spinner's shape and alpha but replaces its colour; parseColor throws
        // IllegalArgumentException on text that is not a colour.
        _v.getIndeterminateDrawable().setColorFilter(Color.parseColor(_c), PorterDuff.Mode.SRC_IN);
    }


    public void _PrizePool(final String _title, final String _description) {
        // Bottom sheet showing a match title and its prize text, which can be selected for
        // copying; the close icon dismisses it.
        final BottomSheetDialog Sheet = new BottomSheetDialog(MehediFreefireActivity.this);
        View sheetView = getLayoutInflater().inflate(R.layout.details, null);
        Sheet.setContentView(sheetView);
        View bottomSheet = Sheet.findViewById(R.id.design_bottom_sheet);
        // The sheet container gets a transparent background and no tint, so only the inflated
        // layout's own card is drawn.
        bottomSheet.setBackgroundResource(android.R.color.transparent);
        bottomSheet.setBackgroundTintList(null);
        final TextView Tv1 = (TextView) sheetView.findViewById(R.id.Sakibul75x);
        final TextView title = (TextView) sheetView.findViewById(R.id.title);
        final TextView description = (TextView) sheetView.findViewById(R.id.description);
        final ImageView close = (ImageView) sheetView.findViewById(R.id.close);
        Tv1.setText("TOTAL WINPRIZE");
        title.setText(_title);
        description.setText(_description);
        description.setTextIsSelectable(true);
        ((MaterialCardView) sheetView.findViewById(R.id.sakibul_details_card)).setOnClickListener(new View.OnClickListener() {
            // Does nothing; registering it makes the card clickable, so taps on it are consumed
            // there.
            @Override
            public void onClick(View _view) {

            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Sheet.dismiss();
            }
        });

        Sheet.show();
    }


    public void _ImageColor(final ImageView _img, final String _color) {
        // Clears any earlier filter, then tints the whole image with one solid colour; it behaves
        // the same as _colorTransform.
        _img.clearColorFilter();
        _img.setColorFilter(Color.parseColor(_color));
    }


    public void _RippleRound(final View _view, final String _onColor, final String _rippleColor, final double _round, final double _stroke, final String _strokeColor) {
        GradientDrawable gd = new GradientDrawable();
        // Builds a rounded, stroked fill that shows a ripple in _rippleColor when touched.
        gd.setColor((Color.parseColor(_onColor)));

        // A single radius for all four corners, in pixels; the double is narrowed to float.
        gd.setCornerRadius((float)_round);

        // The stroke width is truncated to int, so 1.9 becomes 1. The colour has any "#" removed
        // and one added back, so "FF0000" and "#FF0000" both become "#FF0000".
        gd.setStroke((int)_stroke, (Color.parseColor("#".concat(_strokeColor.replace("#", "")))));

        // A single empty state set matches every view state, so the ripple has the same colour in
        // all states.
        int[][] states = new int[][] { new int[] {} };
        int[] colors = new int[] { ((Color.parseColor(_rippleColor))) };
        ColorStateList rds = new ColorStateList(states, colors);
        // With a null mask, gd is the only layer and is drawn under the ripple.
        _view.setBackground(new RippleDrawable(rds, gd, null));
    }


    public void _colorTransform(final ImageView _img, final String _color) {
        _img.clearColorFilter();
        _img.setColorFilter(Color.parseColor(_color));
    }


    /**
     * Per-corner radii in pixels with a solid fill and no stroke.
     */
    public void _RoundCorner(final double _topLeftCorner, final double _topRightCorner, final double _bottomRightCorner, final double _bottomLeftCorner, final String _Color, final View _view) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // setCornerRadii takes four x/y pairs clockwise from top-left and each corner gets equal x
        // and y, so arguments (20, 20, 0, 0) round only the top edge.
        gradientDrawable.setCornerRadii(new float[]{
                (float) _topLeftCorner, (float) _topLeftCorner,
                (float) _topRightCorner, (float) _topRightCorner,
                (float) _bottomRightCorner, (float) _bottomRightCorner,
                (float) _bottomLeftCorner, (float) _bottomLeftCorner
        });
        gradientDrawable.setColor(Color.parseColor(_Color));
        _view.setBackground(gradientDrawable);
    }


    @Deprecated
    public void showMessage(String _s) {
        // Short toast shown through the application context.
        Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
    }

    @Deprecated
    public int getLocationX(View _v) {
        // Coordinates are relative to the window, not the screen; index 0 is x.
        int _location[] = new int[2];
        _v.getLocationInWindow(_location);
        return _location[0];
    }

    @Deprecated
    public int getLocationY(View _v) {
        // Same window-relative lookup; index 1 is y.
        int _location[] = new int[2];
        _v.getLocationInWindow(_location);
        return _location[1];
    }

    @Deprecated
    public int getRandom(int _min, int _max) {
        // Both bounds are inclusive: getRandom(1, 6) calls nextInt(6) and adds 1, giving 1 to 6.
        // With _min equal to _max it returns _min. With _max below _min the bound is zero or
        // negative and nextInt throws.
        Random random = new Random();
        return random.nextInt(_max - _min + 1) + _min;
    }

    @Deprecated
    public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
        ArrayList<Double> _result = new ArrayList<Double>();
        // The list must be in a choice mode that tracks checks, since getCheckedItemPositions
        // returns null in CHOICE_MODE_NONE. Entries can hold false for positions that were
        // unchecked again, so valueAt filters them out.
        SparseBooleanArray _arr = _list.getCheckedItemPositions();
        for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
            if (_arr.valueAt(_iIdx))
                _result.add((double) _arr.keyAt(_iIdx));
        }
        // Positions come back as doubles in ascending order, following the array's sorted keys.
        return _result;
    }

    @Deprecated
    public float getDip(int _input) {
        // Converts dp to pixels: 16 at a density of 2.0 gives 32.0.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
    }

    @Deprecated
    public int getDisplayWidthPixels() {
        // Width in pixels of the current display metrics.
        return getResources().getDisplayMetrics().widthPixels;
    }

    @Deprecated
    public int getDisplayHeightPixels() {
        // Height in pixels of the current display metrics.
        return getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Binds each row map into a match card. It holds the list by reference and reads it again on
     * every bind and every click.
     */
    public class MatchViewAdapter extends RecyclerView.Adapter<MatchViewAdapter.ViewHolder> {
        ArrayList<HashMap<String, Object>> _data;
        public MatchViewAdapter(ArrayList<HashMap<String, Object>> _arr) {
            _data = _arr;
        }

        @Override
        public MatchViewAdapter.ViewHolder onCreateViewHolder(ViewGroup _parent, int _viewType) {
            LayoutInflater _inflater = getLayoutInflater();
            // Inflated without a parent, so the root's XML layout params are dropped; the explicit
            // MATCH_PARENT width and WRAP_CONTENT height below replace them.
            View _v = _inflater.inflate(R.layout.match, null);
            RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            _v.setLayoutParams(_lp);
            return new ViewHolder(_v);
        }

        @Override
        public void onBindViewHolder(ViewHolder _holder, final int _position) {
            final View _view = _holder.itemView;
            final android.widget.LinearLayout BG = (LinearLayout) _view.findViewById(R.id.BG);
            final android.widget.LinearLayout Bg1 = (LinearLayout) _view.findViewById(R.id.Bg1);
            final android.widget.LinearLayout TimerBG = (LinearLayout) _view.findViewById(R.id.TimerBG);
            final android.widget.LinearLayout Bg2 = (LinearLayout) _view.findViewById(R.id.Bg2);
            final android.widget.LinearLayout Bg4 = (LinearLayout) _view.findViewById(R.id.Bg4);
            final android.widget.LinearLayout Bg8 = (LinearLayout) _view.findViewById(R.id.Bg8);
            final android.widget.LinearLayout Bg11 = (LinearLayout) _view.findViewById(R.id.Bg11);
            final android.widget.ImageView Img1 = (ImageView) _view.findViewById(R.id.Img1);
            final android.widget.LinearLayout Bg3 = (LinearLayout) _view.findViewById(R.id.Bg3);
            final android.widget.LinearLayout Bg69 = (LinearLayout) _view.findViewById(R.id.Bg69);
            final android.widget.TextView Title = (TextView) _view.findViewById(R.id.Title);
            final android.widget.TextView Time = (TextView) _view.findViewById(R.id.Time);
            final android.widget.TextView MatchNumber = (TextView) _view.findViewById(R.id.MatchNumber);
            final android.widget.LinearLayout Bg5 = (LinearLayout) _view.findViewById(R.id.Bg5);
            final android.widget.LinearLayout Bg6 = (LinearLayout) _view.findViewById(R.id.Bg6);
            final android.widget.LinearLayout Bg7 = (LinearLayout) _view.findViewById(R.id.Bg7);
            final android.widget.TextView Tv1 = (TextView) _view.findViewById(R.id.Tv1);
            final android.widget.TextView Prize = (TextView) _view.findViewById(R.id.Prize);
            final android.widget.TextView Tv2 = (TextView) _view.findViewById(R.id.Tv2);
            final android.widget.TextView Kill = (TextView) _view.findViewById(R.id.Kill);
            final android.widget.TextView Tv3 = (TextView) _view.findViewById(R.id.Tv3);
            final android.widget.TextView Entry = (TextView) _view.findViewById(R.id.Entry);
            final android.widget.TextView Tv4 = (TextView) _view.findViewById(R.id.Tv4);
            final android.widget.TextView Map = (TextView) _view.findViewById(R.id.Map);
            final android.widget.TextView Tv5 = (TextView) _view.findViewById(R.id.Tv5);
            final android.widget.TextView Fee = (TextView) _view.findViewById(R.id.Fee);
            final android.widget.TextView Tv6 = (TextView) _view.findViewById(R.id.Tv6);
            final android.widget.TextView Version = (TextView) _view.findViewById(R.id.Version);
            final android.widget.LinearLayout Bg9 = (LinearLayout) _view.findViewById(R.id.Bg9);
            final com.google.android.material.button.MaterialButton join_button = (MaterialButton) _view.findViewById(R.id.join_button);
            final android.widget.ProgressBar Progress = (ProgressBar) _view.findViewById(R.id.Progress);
            final android.widget.LinearLayout Bg10 = (LinearLayout) _view.findViewById(R.id.Bg10);
            final android.widget.LinearLayout Bg12 = (LinearLayout) _view.findViewById(R.id.Bg12);
            final android.widget.LinearLayout Bg13 = (LinearLayout) _view.findViewById(R.id.Bg13);
            final android.widget.TextView Spots = (TextView) _view.findViewById(R.id.Spots);
            final android.widget.TextView Joiner = (TextView) _view.findViewById(R.id.Joiner);
            final android.widget.LinearLayout Room = (LinearLayout) _view.findViewById(R.id.Room);
            final android.widget.LinearLayout Price = (LinearLayout) _view.findViewById(R.id.Price);
            final android.widget.ImageView Img2 = (ImageView) _view.findViewById(R.id.Img2);
            final android.widget.TextView Tv8 = (TextView) _view.findViewById(R.id.Tv8);
            final android.widget.ImageView Img3 = (ImageView) _view.findViewById(R.id.Img3);
            final android.widget.ImageView Img4 = (ImageView) _view.findViewById(R.id.Img4);
            final android.widget.TextView Tv9 = (TextView) _view.findViewById(R.id.Tv9);
            final android.widget.ImageView Img5 = (ImageView) _view.findViewById(R.id.Img5);
            final android.widget.ImageView Img7 = (ImageView) _view.findViewById(R.id.Img7);
            final android.widget.TextView textview7 = (TextView) _view.findViewById(R.id.textview7);
            final android.widget.TextView Day = (TextView) _view.findViewById(R.id.Day);
            final android.widget.TextView Hourse = (TextView) _view.findViewById(R.id.Hourse);
            final android.widget.TextView Minuet = (TextView) _view.findViewById(R.id.Minuet);
            final android.widget.TextView Sec = (TextView) _view.findViewById(R.id.Sec);

            // Get joining status for this match
            _JoiningStatus(_data.get(_position).get("id").toString());

            // Joined now holds this row's status and is read in the status branch further down;
            // nothing in between calls _JoiningStatus. Radii come in x/y pairs clockwise from
            // top-left: the timer strip rounds its bottom corners by 22 px and the card its top
            // corners, so together they form one rounded block.
            GradientDrawable timerDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor("#388E3C"), Color.parseColor("#388E3C")});
            timerDrawable.setCornerRadii(new float[]{0, 0, 0, 0, 22, 22, 22, 22});
            timerDrawable.setStroke(0, Color.parseColor("#FFFFFF"));
            TimerBG.setElevation(5);
            TimerBG.setBackground(timerDrawable);

            GradientDrawable cardDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor("#ffffff"), Color.parseColor("#ffffff")});
            cardDrawable.setCornerRadii(new float[]{22, 22, 22, 22, 0, 0, 0, 0});
            cardDrawable.setStroke(0, Color.parseColor("#000000"));
            Bg1.setElevation(5);
            Bg1.setBackground(cardDrawable);

            // The joined badge rounds only its top-right corner.
            GradientDrawable joinedDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor("#F67C01"), Color.parseColor("#F67C01")});
            joinedDrawable.setCornerRadii(new float[]{0, 0, 22, 22, 0, 0, 0, 0});
            joinedDrawable.setStroke(0, Color.parseColor("#000000"));
            Bg69.setElevation(0);
            Bg69.setBackground(joinedDrawable);

            _colorTransform(Img2, "#124595");
            _colorTransform(Img4, "#124595");
            _colorTransform(Img3, "#124595");
            _colorTransform(Img5, "#124595");
            MatchNumber.setText("#".concat(_data.get(_position).get("id").toString()));
            // Hidden by default and shown only for a joined match; resetting it matters because
            // recycled rows keep their earlier state.
            Bg69.setVisibility(View.INVISIBLE);
            // The row icon follows the intent's "Type"; a type not listed keeps whatever icon the
            // view already had.
            if (getIntent().getStringExtra("Type").equals("Classic")) {
                Img1.setImageResource(R.drawable.br_match);
            }
            if (getIntent().getStringExtra("Type").equals("Clash Squad")) {
                Img1.setImageResource(R.drawable.cs_match);
            }
            if (getIntent().getStringExtra("Type").equals("ClassicTour")) {
                Img1.setImageResource(R.drawable.lw_match);
            }
            if (getIntent().getStringExtra("Type").equals("Clash Squad Tour")) {
                Img1.setImageResource(R.drawable.verses_match);
            }
            if (getIntent().getStringExtra("Type").equals("LUDO")) {
                Img1.setImageResource(R.drawable.ludo_match);
            }
            if (getIntent().getStringExtra("Type").equals("Free Match")) {
                Img1.setImageResource(R.drawable.free_match);
            }
            Title.setText(_data.get(_position).get("match_title").toString());
            // Display form of match_time: slashes become dashes, "Time: " is removed and "At" is
            // lowercased.
            Time.setText(_data.get(_position).get("match_time").toString().replace("/", "-").replace("Time: ", "").replace("At", "at"));
            Prize.setText(_data.get(_position).get("total_prize").toString().concat(" TK"));
            Entry.setText(_data.get(_position).get("entry_type").toString());

            try {
                // Parses the stored timer with "dd/MM/yyyy HH:mm". parse(String) stops once the
                // pattern is satisfied, so the trailing ":00" seconds added in _GameDisplay are
                // ignored.
                String timerStr = String.valueOf(_data.get(_position).get("timer")).trim();
                SimpleDateFormat matchTimerFormatter = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                matchTimerFormatter.setTimeZone(TimeZone.getDefault());
                long diff = matchTimerFormatter.parse(timerStr).getTime() - System.currentTimeMillis();
                // A recycled row may still run the countdown of its previous match
                if (_view.getTag() instanceof CountDownTimer) {
                    ((CountDownTimer) _view.getTag()).cancel();
                }

                // A positive diff gets a ticking countdown, stored as the row's tag so a later
                // bind or onDestroy can cancel it. A time already reached shows the ready notice
                // at once.
                if (diff > 0) {
                    CountDownTimer timer = new CountDownTimer(diff, 1000) {
                        @Override
                        public void onTick(long leftMillis) {
                            // Units above the largest non-zero one are hidden. leftMillis
                            // 3,725,000 gives 3725 s, 62 min, 1 h and 0 days, so Day is gone and
                            // the row reads "01h:02m:05s".
                            long seconds = leftMillis / 1000;
                            long minutes = seconds / 60;
                            long hours = minutes / 60;
                            long days = hours / 24;

                            Day.setVisibility(days > 0 ? View.VISIBLE : View.GONE);
                            Hourse.setVisibility((days > 0 || (hours % 24) > 0) ? View.VISIBLE : View.GONE);
                            Minuet.setVisibility((days > 0 || (hours % 24) > 0 || (minutes % 60) > 0) ? View.VISIBLE : View.GONE);
                            Sec.setVisibility(View.VISIBLE);

                            Day.setText(String.format("%02dd:", days));
                            Hourse.setText(String.format("%02dh:", hours % 24));
                            Minuet.setText(String.format("%02dm:", minutes % 60));
                            Sec.setText(String.format("%02ds", seconds % 60));
                        }

                        @Override
                        public void onFinish() {
                            // At zero the countdown views give way to a fixed notice in Day,
                            // exactly as in the branch for a time already past.
                            Day.setVisibility(View.VISIBLE);
                            Hourse.setVisibility(View.GONE);
                            Minuet.setVisibility(View.GONE);
                            Sec.setVisibility(View.GONE);
                            textview7.setVisibility(View.GONE);
                            Img7.setVisibility(View.GONE);
                            Day.setText("কাস্টম Ready Room Details থেকে নিন");
                        }
                    };
                    timer.start();
                    _view.setTag(timer);
                } else {
                    Day.setVisibility(View.VISIBLE);
                    Hourse.setVisibility(View.GONE);
                    Minuet.setVisibility(View.GONE);
                    Sec.setVisibility(View.GONE);
                    textview7.setVisibility(View.GONE);
                    Img7.setVisibility(View.GONE);
                    Day.setText("কাস্টম Ready Room Details থেকে নিন");
                }
            } catch (Exception e) {
            }

            // If the timer text failed to parse above, the countdown block was skipped and those
            // views keep what the previous binding left.
            Kill.setText(_data.get(_position).get("per_kill").toString().concat(" TK"));
            Version.setText(_data.get(_position).get("version").toString());
            Fee.setText(_data.get(_position).get("entry_fee").toString().concat(" TK"));
            Fee.setTextColor(0xFF000000);
            Map.setText(_data.get(_position).get("play_map").toString());
            // Counts are parsed as doubles and then truncated, so "50" and "50.0" both work;
            // non-numeric text throws NumberFormatException, which nothing here catches.
            Progress.setMax((int) Double.parseDouble(_data.get(_position).get("total_player").toString()));
            Progress.setProgress((int) Double.parseDouble(_data.get(_position).get("total_joiner").toString()));
            Joiner.setText(_data.get(_position).get("total_joiner").toString().concat("/".concat(_data.get(_position).get("total_player").toString())));
            // Resets both handlers so a recycled row never keeps the previous match's action; the
            // branches below install the real ones.
            join_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View _v) {
                }
            });
            Room.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View _v) {
                }
            });
            Price.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View _v) {
                    _PrizePool(_data.get(_position).get("match_title").toString(), _data.get(_position).get("prize_details").toString());
                }
            });
            // Amounts to total_player greater than total_joiner: 48 players and 45 joiners show
            // "Only 3 spots are left", while equal or overfull counts show 0.
            if (Double.parseDouble(_data.get(_position).get("total_player").toString()) != Double.parseDouble(_data.get(_position).get("total_joiner").toString()) && !(Double.parseDouble(_data.get(_position).get("total_player").toString()) < Double.parseDouble(_data.get(_position).get("total_joiner").toString()))) {
                Spots.setText("Only ".concat(String.valueOf((long)(Double.parseDouble(_data.get(_position).get("total_player").toString()) - Double.parseDouble(_data.get(_position).get("total_joiner").toString()))).concat(" spots are left")));
                Spots.setTextColor(0xFF616161);
            } else {
                Spots.setText("Only 0 spots are left");
                Spots.setTextColor(0xFF616161);
            }
            // A joined row gets a disabled "Joined" button, the visible badge and a Room tap that
            // opens room details. The "Joined" text is also what the detail launchers test.
            if (Joined) {
                Bg69.setVisibility(View.VISIBLE);
                join_button.setEnabled(false);
                join_button.setText("Joined");
                Room.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View _v) {
                        // room_details "NO" means no room yet: the dialog opens without the
                        // details section. Refresh only shows "Loading..." for 100 ms and sends no
                        // request.
                        if (_data.get(_position).get("room_details").toString().equals("NO")) {
                            final AlertDialog Dialog = new AlertDialog.Builder(MehediFreefireActivity.this).create();
                            View dialogView = getLayoutInflater().inflate(R.layout.room_details, null);
                            Dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            Dialog.setView(dialogView);
                            TextView title = (TextView) dialogView.findViewById(R.id.title);
                            final MaterialButton Refresh = (MaterialButton) dialogView.findViewById(R.id.Refresh);
                            MaterialButton Close = (MaterialButton) dialogView.findViewById(R.id.Close);
                            title.setText(_data.get(_position).get("match_title").toString());
                            Close.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View _c) {
                                    Dialog.dismiss();
                                }
                            });
                            Refresh.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View _c) {
                                    Refresh.setText("Loading...");
                                    Timer = new TimerTask() {
                                        @Override
                                        public void run() {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Refresh.setText("Refresh");
                                                }
                                            });
                                        }
                                    };
                                    _timer.schedule(Timer, 100);
                                }
                            });
                            Dialog.setCancelable(true);
                            Dialog.show();
                            // Returns so that the details dialog below is not built as well.
                            return;
                        }
                        // Room released: the dialog hides smsBG, shows room_id and room_password
                        // and offers a copy button for each.
                        final AlertDialog Dialog = new AlertDialog.Builder(MehediFreefireActivity.this).create();
                        View dialogView = getLayoutInflater().inflate(R.layout.room_details, null);
                        Dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        Dialog.setView(dialogView);
                        ((LinearLayout) dialogView.findViewById(R.id.smsBG)).setVisibility(View.GONE);
                        TextView title = (TextView) dialogView.findViewById(R.id.title);
                        LinearLayout DetailsBG = (LinearLayout) dialogView.findViewById(R.id.DetailsBG);
                        final MaterialButton Refresh = (MaterialButton) dialogView.findViewById(R.id.Refresh);
                        MaterialButton Close = (MaterialButton) dialogView.findViewById(R.id.Close);
                        ImageView Copy = (ImageView) dialogView.findViewById(R.id.Copy);
                        ImageView Copy2 = (ImageView) dialogView.findViewById(R.id.Copy2);
                        DetailsBG.setVisibility(View.VISIBLE);
                        TextView Roomid = (TextView) dialogView.findViewById(R.id.Roomid);
                        TextView Pass = (TextView) dialogView.findViewById(R.id.Pass);
                        // Copies the value read at tap time from the row map, not the text shown
                        // in the dialog.
                        Copy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View _c) {
                                ((ClipboardManager) getSystemService(getApplicationContext().CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", _data.get(_position).get("room_id").toString()));
                                SketchwareUtil.showMessage(getApplicationContext(), "Room ID copied");
                            }
                        });
                        Copy2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View _c) {
                                ((ClipboardManager) getSystemService(getApplicationContext().CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", _data.get(_position).get("room_password").toString()));
                                SketchwareUtil.showMessage(getApplicationContext(), "Password copied");
                            }
                        });
                        Roomid.setText(_data.get(_position).get("room_id").toString());
                        Pass.setText(_data.get(_position).get("room_password").toString());
                        title.setText(_data.get(_position).get("match_title").toString());
                        Close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View _c) {
                                Dialog.dismiss();
                            }
                        });
                        // This Refresh restores its label after 200 ms and then hides itself, so
                        // it can be pressed once per dialog; it fetches no new data.
                        Refresh.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View _c) {
                                Refresh.setText("Loading...");
                                Timer = new TimerTask() {
                                    @Override
                                    public void run() {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Refresh.setText("Refresh");
                                                Refresh.setVisibility(View.INVISIBLE);
                                            }
                                        });
                                    }
                                };
                                _timer.schedule(Timer, 200);
                            }
                        });
                        Dialog.setCancelable(true);
                        Dialog.show();
                    }
                });
            } else {
                // A row that is not joined makes Room open the not_joined dialog, whose OK area
                // dismisses it.
                Room.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View _v) {
                        final AlertDialog Dialog = new AlertDialog.Builder(MehediFreefireActivity.this).create();
                        View dialogView = getLayoutInflater().inflate(R.layout.not_joined, null);
                        Dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        Dialog.setView(dialogView);
                        ((LinearLayout) dialogView.findViewById(R.id.OK)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View _c) {
                                Dialog.dismiss();
                            }
                        });
                        Dialog.setCancelable(true);
                        Dialog.show();
                    }
                });
                // "Closed" registration takes priority, then free spots enable joining, and
                // otherwise the button shows "Match Full". The comparison is exact, so any other
                // text counts as open.
                if (_data.get(_position).get("registration").toString().equals("Closed")) {
                    join_button.setEnabled(false);
                    join_button.setText("Registration Closed");
                } else if (Double.parseDouble(_data.get(_position).get("total_player").toString()) != Double.parseDouble(_data.get(_position).get("total_joiner").toString()) && !(Double.parseDouble(_data.get(_position).get("total_player").toString()) < Double.parseDouble(_data.get(_position).get("total_joiner").toString()))) {
                    join_button.setEnabled(true);
                    join_button.setText("  Join  ");
                    join_button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View _v) {
                            // Puts the match fields as string extras, plus the list's type as
                            // "MType", and launches MehediJoinActivity.
                            Screen.setClass(getApplicationContext(), MehediJoinActivity.class);
                            Screen.putExtra("Id", _data.get(_position).get("id").toString());
                            Screen.putExtra("Match Title", _data.get(_position).get("match_title").toString());
                            Screen.putExtra("Entry Fee", _data.get(_position).get("entry_fee").toString());
                            Screen.putExtra("Win", _data.get(_position).get("total_prize").toString());
                            Screen.putExtra("Time", _data.get(_position).get("match_time").toString());
                            Screen.putExtra("Entry Type", _data.get(_position).get("entry_type").toString());
                            Screen.putExtra("Total Player", _data.get(_position).get("total_player").toString());
                            Screen.putExtra("Total Joiner", _data.get(_position).get("total_joiner").toString());
                            Screen.putExtra("MType", getIntent().getStringExtra("Type"));
                            startActivity(Screen);
                        }
                    });
                } else {
                    join_button.setText("Match Full");
                    join_button.setEnabled(false);
                }
            }
            // Tapping the card body or the timer strip opens MehediDetailsActivity with the same
            // extras; "Status" is "True" only when this row's button reads "Joined".
            Bg1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View _v) {
                    Screen.setClass(getApplicationContext(), MehediDetailsActivity.class);
                    Screen.putExtra("Id", _data.get(_position).get("id").toString());
                    Screen.putExtra("Match Title", _data.get(_position).get("match_title").toString());
                    Screen.putExtra("Entry Fee", _data.get(_position).get("entry_fee").toString());
                    Screen.putExtra("Match Type", _data.get(_position).get("match_type").toString());
                    Screen.putExtra("Entry Type", _data.get(_position).get("entry_type").toString());
                    Screen.putExtra("Match Time", _data.get(_position).get("match_time").toString());
                    Screen.putExtra("Version", _data.get(_position).get("version").toString());
                    // Spots left is the player count minus the joiner count truncated to a long,
                    // so 48 and 45 give "3 Spots Left"; an overfull match gives a negative number.
                    Screen.putExtra("Spots Left", String.valueOf((long)(Double.parseDouble(_data.get(_position).get("total_player").toString()) - Double.parseDouble(_data.get(_position).get("total_joiner").toString()))).concat(" Spots Left"));
                    // RoomD packs the room id and password into one two-line string.
                    Screen.putExtra("RoomD", "Room ID: ".concat(_data.get(_position).get("room_id").toString().concat("\nPassword: ".concat(_data.get(_position).get("room_password").toString()))));
                    Screen.putExtra("Play Map", _data.get(_position).get("play_map").toString());
                    Screen.putExtra("Total Prize", _data.get(_position).get("total_prize").toString());
                    Screen.putExtra("Per Kill", _data.get(_position).get("per_kill").toString());
                    Screen.putExtra("Registration", _data.get(_position).get("registration").toString());
                    Screen.putExtra("Total Player", _data.get(_position).get("total_player").toString());
                    Screen.putExtra("Total Joiner", _data.get(_position).get("total_joiner").toString());
                    if (join_button.getText().toString().equals("Joined")) {
                        Screen.putExtra("Status", "True");
                    } else {
                        Screen.putExtra("Status", "False");
                    }
                    startActivity(Screen);
                }
            });
            // Same launch as the card body; the extras are put in a different order, which leaves
            // the resulting intent the same.
            TimerBG.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View _v) {
                    Screen.setClass(getApplicationContext(), MehediDetailsActivity.class);
                    Screen.putExtra("Id", _data.get(_position).get("id").toString());
                    Screen.putExtra("Match Title", _data.get(_position).get("match_title").toString());
                    Screen.putExtra("Entry Fee", _data.get(_position).get("entry_fee").toString());
                    Screen.putExtra("Match Type", _data.get(_position).get("match_type").toString());
                    Screen.putExtra("Entry Type", _data.get(_position).get("entry_type").toString());
                    Screen.putExtra("Match Time", _data.get(_position).get("match_time").toString());
                    Screen.putExtra("Version", _data.get(_position).get("version").toString());
                    Screen.putExtra("Spots Left", String.valueOf((long)(Double.parseDouble(_data.get(_position).get("total_player").toString()) - Double.parseDouble(_data.get(_position).get("total_joiner").toString()))).concat(" Spots Left"));
                    Screen.putExtra("Play Map", _data.get(_position).get("play_map").toString());
                    Screen.putExtra("Total Prize", _data.get(_position).get("total_prize").toString());
                    Screen.putExtra("RoomD", "Room ID: ".concat(_data.get(_position).get("room_id").toString().concat("\nPassword: ".concat(_data.get(_position).get("room_password").toString()))));
                    Screen.putExtra("Per Kill", _data.get(_position).get("per_kill").toString());
                    Screen.putExtra("Registration", _data.get(_position).get("registration").toString());
                    Screen.putExtra("Total Player", _data.get(_position).get("total_player").toString());
                    Screen.putExtra("Total Joiner", _data.get(_position).get("total_joiner").toString());
                    if (join_button.getText().toString().equals("Joined")) {
                        Screen.putExtra("Status", "True");
                    } else {
                        Screen.putExtra("Status", "False");
                    }
                    startActivity(Screen);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reads the size live from the list held by reference.
            return _data.size();
        }

        /**
         * Plain holder; every bind looks the row's views up again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public ViewHolder(View v) {
                super(v);
            }
        }
    }
}
