/*
 * Shows the results screen for one finished match, with a winners list and a full results list.
 * onCreate binds the views and builds the network listener in initialize, then initializeLogic
 * fills the header from Intent extras and posts a "getdata" request to the "joiners.php" endpoint
 * under the stored Api base URL. When the JSON reply arrives, the listener parses it into ListMap,
 * sorts it by "winning", and hands that same list to both WinnerAdapter and ResultAdapter. A modal
 * progress dialog from _Loading stays up from the start of initializeLogic until the reply or the
 * error arrives.
 */
package com.torraren.nenox;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The activity's fields hold the views, the preferences and the request state, and the inner
 * adapter classes read its Intent and layout inflater.
 */
public class MehediResultActivity extends AppCompatActivity {

/**
 * This timer is only cancelled in onDestroy and is never scheduled in this class.
 */
private Timer _timer = new Timer();

private LinearLayout BG;
private NestedScrollView Scroll;
private LinearLayout ResultBG;
private LinearLayout TopBar;
private CardView cardview2;
private CardView cardview1;
private CardView cardview3;
private CardView cardview4;
private ImageView Img1;
private TextView Tv1;
private LinearLayout Bg1;
private TextView Title;
private TextView Time;
private LinearLayout Bg2;
private LinearLayout Bg3;
private LinearLayout Bg4;
private LinearLayout Bg5;
private TextView Tv1971;
private TextView Total_Prize;
private TextView Tv2;
private TextView perkill;
private TextView Tv3;
private TextView EntryFee;
private LinearLayout Bg6;
private LinearLayout M1;
private LinearLayout Bg7;
private RecyclerView Winner;
private TextView Tv4;
private LinearLayout Bg8;
private TextView Tv6;
private LinearLayout Bg9;
private LinearLayout Bg10;
private TextView Tv5;
private TextView Tv7;
private TextView Tv8;
private LinearLayout Bg11;
private LinearLayout M2;
private LinearLayout Bg12;
private LinearLayout linear_results;
private TextView Tv9;
private LinearLayout Bg13;
private TextView Tv11;
private LinearLayout Bg14;
private LinearLayout Bg16;
private TextView Tv10;
private TextView Tv12;
private TextView Tv13;
private RecyclerView Result;

/**
 * The "Api" preferences supply the base URL, the domain shown in error messages, and the email and
 * password sent with the request.
 */
private SharedPreferences Api;
private SharedPreferences User;
private RequestNetwork MySql;
private ProgressDialog prog;
private TimerTask Timer;

/**
 * Map1 is reused as the request parameter map and is rebuilt with new HashMap before each fill.
 */
private HashMap<String, Object> Map1 = new HashMap<>();
/**
 * ListMap is replaced on each response, and both adapters keep a reference to the list they were
 * given, not to this field.
 */
private ArrayList<HashMap<String, Object>> ListMap = new ArrayList<>();

private RequestNetwork.RequestListener _MySql_request_listener;

@Override
protected void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
setContentView(R.layout.mehedi_result);
initialize(savedInstanceState);
FirebaseApp.initializeApp(this);
initializeLogic();
}

private void initialize(Bundle _savedInstanceState) {

BG = (LinearLayout) findViewById(R.id.BG);
Scroll = (NestedScrollView) findViewById(R.id.Scroll);
ResultBG = (LinearLayout) findViewById(R.id.ResultBG);
TopBar = (LinearLayout) findViewById(R.id.TopBar);
cardview2 = (CardView) findViewById(R.id.cardview2);
cardview1 = (CardView) findViewById(R.id.cardview1);
cardview3 = (CardView) findViewById(R.id.cardview3);
cardview4 = (CardView) findViewById(R.id.cardview4);
Img1 = (ImageView) findViewById(R.id.Img1);
Tv1 = (TextView) findViewById(R.id.Tv1);
Bg1 = (LinearLayout) findViewById(R.id.Bg1);
Title = (TextView) findViewById(R.id.Title);
Time = (TextView) findViewById(R.id.Time);
Bg2 = (LinearLayout) findViewById(R.id.Bg2);
Bg3 = (LinearLayout) findViewById(R.id.Bg3);
Bg4 = (LinearLayout) findViewById(R.id.Bg4);
Bg5 = (LinearLayout) findViewById(R.id.Bg5);
Tv1971 = (TextView) findViewById(R.id.Tv1971);
Total_Prize = (TextView) findViewById(R.id.Total_Prize);
Tv2 = (TextView) findViewById(R.id.Tv2);
perkill = (TextView) findViewById(R.id.perkill);
Tv3 = (TextView) findViewById(R.id.Tv3);
EntryFee = (TextView) findViewById(R.id.EntryFee);
Bg6 = (LinearLayout) findViewById(R.id.Bg6);
M1 = (LinearLayout) findViewById(R.id.M1);
Bg7 = (LinearLayout) findViewById(R.id.Bg7);
Winner = (RecyclerView) findViewById(R.id.Winner);
Tv4 = (TextView) findViewById(R.id.Tv4);
Bg8 = (LinearLayout) findViewById(R.id.Bg8);
Tv6 = (TextView) findViewById(R.id.Tv6);
Bg9 = (LinearLayout) findViewById(R.id.Bg9);
Bg10 = (LinearLayout) findViewById(R.id.Bg10);
Tv5 = (TextView) findViewById(R.id.Tv5);
Tv7 = (TextView) findViewById(R.id.Tv7);
Tv8 = (TextView) findViewById(R.id.Tv8);
Bg11 = (LinearLayout) findViewById(R.id.Bg11);
M2 = (LinearLayout) findViewById(R.id.M2);
Bg12 = (LinearLayout) findViewById(R.id.Bg12);
linear_results = (LinearLayout) findViewById(R.id.linear_results);
Tv9 = (TextView) findViewById(R.id.Tv9);
Bg13 = (LinearLayout) findViewById(R.id.Bg13);
Tv11 = (TextView) findViewById(R.id.Tv11);
Bg14 = (LinearLayout) findViewById(R.id.Bg14);
Bg16 = (LinearLayout) findViewById(R.id.Bg16);
Tv10 = (TextView) findViewById(R.id.Tv10);
Tv12 = (TextView) findViewById(R.id.Tv12);
Tv13 = (TextView) findViewById(R.id.Tv13);
Result = (RecyclerView) findViewById(R.id.Result);
Api = getSharedPreferences("Api", Activity.MODE_PRIVATE);
User = getSharedPreferences("User", Activity.MODE_PRIVATE);
MySql = new RequestNetwork(this);

Img1.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View _view) {
finish();
}
});

// The listener is built here but is used only when initializeLogic starts the request, so
// initialize must run first.
_MySql_request_listener = new RequestNetwork.RequestListener() {
@Override
public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
try {
// The response body must be a JSON array of objects; any parse failure, or an exception in the
// sort or adapter setup, falls into the catch, which shows the raw body as a message.
ListMap = new Gson().fromJson(_param2, new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
// The list is sorted in place before both adapters are created, so both lists show the same order.
SketchwareUtil.sortListMap(ListMap, "winning", true, false);
Winner.setAdapter(new WinnerAdapter(ListMap));
Result.setAdapter(new ResultAdapter(ListMap));
} catch(Exception e) {SketchwareUtil.showMessage(getApplicationContext(), _param2);}
// The dialog is dismissed whether or not parsing succeeded, so a bad body never leaves the screen
// blocked.
_Loading(false, "Please Wait...");
}

@Override
public void onErrorResponse(String _param1, String _param2) {
// The message always names the host from the stored "Domain" preference, whatever the error passed
// in _param2 says.
SketchwareUtil.showMessage(getApplicationContext(), "Network error: java.net.UnknownHostException: Unable to resolve host \"".concat(Api.getString("Domain", "").concat("\": No address associated with hostname")));
_Loading(false, "Please Wait...");
}
};
}

private void initializeLogic() {
// Status bar colouring needs API 23 or later; the light-status-bar flag makes the icons dark so
// they show against the near-white colour.
if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
Window w = getWindow();
w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
w.setStatusBarColor(0xFFFEF7FF);
w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
}
// Night mode is forced off for the whole app process, not just this screen.
androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO);
_Loading(true, "Please Wait...");
Title.setText(getIntent().getStringExtra("Match Title"));
// The "Match Time" extra must be present, because replace is called on it; for example "Time: a/b
// At c" becomes "Organised On a-b at c".
Time.setText(getIntent().getStringExtra("Match Time").replace("Time:", "Organised On").replace("/", "-").replace("At", "at"));
Total_Prize.setText(getIntent().getStringExtra("Total Prize").concat(" TK"));
// The "Type" extra must be non-null; only "freefire" matches show a per-kill prize, and other
// types hide the whole Bg6 row.
if (getIntent().getStringExtra("Type").equals("freefire")) {
perkill.setText(getIntent().getStringExtra("Per Kill").concat(" TK"));
} else {
Bg6.setVisibility(View.GONE);
}
EntryFee.setText(getIntent().getStringExtra("Entry Fee").concat(" TK"));
// When a VPN is detected, the dialog is dismissed and finishAffinity closes this task's
// activities, so no request is sent.
if (VpnDetection.IsVpnConnected(getApplicationContext())) {
_Loading(false, "Please Wait...");
finishAffinity();
} else {
Map1 = new HashMap<>();
// The "user_check" value is produced by the anonymous object's toString, which assembles a
// ten-byte buffer at call time and decodes it with the platform default charset.
Map1.put("user_check", new Object() {
int t;
public String toString() {
t = 63127365;
byte[] buf = new byte[10];
buf[0] = (byte) ((1637522458) >>> 11);
buf[1] = (byte) ((2142282776) >>> 15);
buf[2] = (byte) ((2055433054) >>> 3);
buf[3] = (byte) ((2108134549) >>> 18);
buf[4] = (byte) ((-1941216939) >>> 21);
buf[5] = (byte) ((-1378498095) >>> 18);
buf[6] = (byte) ((-1764208545) >>> 17);
buf[7] = (byte) ((-507889456) >>> 19);
buf[8] = (byte) ((903309839) >>> 24);
buf[9] = (byte) ((63127365) >>> 19);
return new String(buf);
}
}.toString());
Map1.put("type", "getdata");
Map1.put("id", getIntent().getStringExtra("Id"));
Map1.put("match_type", getIntent().getStringExtra("Type"));
Map1.put("email", Api.getString("Email", ""));
Map1.put("password", Api.getString("Password", ""));
// The parameters are attached before startRequestNetwork and the map is cleared only after it, so
// the request is issued with the filled map.
MySql.setParams(Map1, RequestNetworkController.REQUEST_PARAM);
MySql.startRequestNetwork("POST", Api.getString("Api", "").concat("joiners.php"), "", _MySql_request_listener);
Map1.clear();
}
// Layout managers are set on both RecyclerViews after the request call, in the same onCreate pass.
Winner.setLayoutManager(new LinearLayoutManager(this));
Result.setLayoutManager(new LinearLayoutManager(this));
}

@Override
public void onDestroy() {
super.onDestroy();
_timer.cancel();
}

/**
 * _color1 and _color2 go straight to Color.parseColor, so they need their own leading '#'. The
 * stroke colour has any '#' stripped and one re-added, so "FF0000" and "#FF0000" both work. The
 * single empty state set applies the ripple colour to every state, and the null mask bounds the
 * ripple to the drawable's own bounds.
 */
public void _RippleRound(final View _view, final String _color1, final String _color2, final double _radius, final double _stroke, final String _strokeColor) {
android.graphics.drawable.GradientDrawable gr = new android.graphics.drawable.GradientDrawable();
gr.setColor(Color.parseColor(_color1));
gr.setCornerRadius((float) _radius);
gr.setStroke((int) _stroke, Color.parseColor("#" + _strokeColor.replace("#", "")));
android.content.res.ColorStateList clrS = new android.content.res.ColorStateList(new int[][] {new int[]{}}, new int[] {Color.parseColor(_color2)});
android.graphics.drawable.RippleDrawable ripdr = new android.graphics.drawable.RippleDrawable(clrS, gr, null);
_view.setBackground(ripdr);
}

/**
 * Only one dialog is ever created and it is reused on later calls; hiding when it was never
 * created does nothing.
 */
public void _Loading(final boolean _state, final String _message) {
if (_state == true) {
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
// The tint targets the platform's internal "progress" view id; if that view is missing or tinting
// throws, the dialog still shows untinted.
int progressId = getResources().getIdentifier("progress", "id", "android");
ProgressBar progressBar = (ProgressBar) prog.findViewById(progressId);
if (progressBar != null) {
progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#147368"), android.graphics.PorterDuff.Mode.SRC_IN);
}
} catch (Exception e) {
}
} else {
if (prog != null) {
prog.dismiss();
}
}
}

// Deprecated Method 
@Deprecated
public void showMessage(String _s) {
Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
}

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

@Deprecated
public int getRandom(int _min, int _max) {
Random random = new Random();
// Both ends are inclusive; for _min 1 and _max 6, nextInt(6) gives 0 to 5, and adding 1 gives 1 to
// 6.
return random.nextInt(_max - _min + 1) + _min;
}

@Deprecated
public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
ArrayList<Double> _result = new ArrayList<Double>();
// The sparse array may hold positions that were later unchecked, so only entries whose value is
// true are copied, as doubles.
SparseBooleanArray _arr = _list.getCheckedItemPositions();
for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
if (_arr.valueAt(_iIdx))
_result.add((double)_arr.keyAt(_iIdx));
}
return _result;
}

@Deprecated
public float getDip(int _input) {
// The value converts dp to pixels with the current density, for example 10 dp at density 2.0 gives
// 20.0.
return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
}

@Deprecated
public int getDisplayWidthPixels() {
return getResources().getDisplayMetrics().widthPixels;
}

@Deprecated
public int getDisplayHeightPixels() {
return getResources().getDisplayMetrics().heightPixels;
}


/**
 * Each row uses the shared "results" layout, and only the top rows of the sorted list are left
 * visible.
 */
public class WinnerAdapter extends RecyclerView.Adapter<WinnerAdapter.ViewHolder> {
ArrayList<HashMap<String, Object>> _data;

public WinnerAdapter(ArrayList<HashMap<String, Object>> _arr) {
_data = _arr;
}

@Override
public ViewHolder onCreateViewHolder(ViewGroup _v, int _vt) {
// A null parent is passed to inflate, so the layout params are set by hand to give full-width,
// content-height rows.
View _view = getLayoutInflater().inflate(R.layout.results, null);
RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
_view.setLayoutParams(_lp);
return new ViewHolder(_view);
}

@Override
public void onBindViewHolder(ViewHolder _holder, final int _position) {
View _view = _holder.itemView;

final LinearLayout BG = (LinearLayout) _view.findViewById(R.id.BG);
final LinearLayout Bg1 = (LinearLayout) _view.findViewById(R.id.Bg1);
final LinearLayout Bg2 = (LinearLayout) _view.findViewById(R.id.Bg2);
final LinearLayout Bg3 = (LinearLayout) _view.findViewById(R.id.Bg3);
final LinearLayout Bg4 = (LinearLayout) _view.findViewById(R.id.Bg4);
final LinearLayout Bg5 = (LinearLayout) _view.findViewById(R.id.Bg5);
final LinearLayout Bg6 = (LinearLayout) _view.findViewById(R.id.Bg6);
final TextView Serial = (TextView) _view.findViewById(R.id.Serial);
final TextView Name = (TextView) _view.findViewById(R.id.Name);
final TextView Kill = (TextView) _view.findViewById(R.id.Kill);
final TextView Win = (TextView) _view.findViewById(R.id.Win);

// The "Entry Type" extra must be present. "Solo" shows only position 0, "Duo" shows positions 0
// and 1, and any other value shows positions 0 to 3; every later row hides BG and Bg2.
if (getIntent().getStringExtra("Entry Type").equals("Solo")) {
if (_position < 1) {
BG.setVisibility(View.VISIBLE);
Bg2.setVisibility(View.VISIBLE);
} else {
BG.setVisibility(View.GONE);
Bg2.setVisibility(View.GONE);
}
} else {
if (getIntent().getStringExtra("Entry Type").equals("Duo")) {
if (_position < 2) {
BG.setVisibility(View.VISIBLE);
Bg2.setVisibility(View.VISIBLE);
} else {
BG.setVisibility(View.GONE);
Bg2.setVisibility(View.GONE);
}
} else {
if (_position < 4) {
BG.setVisibility(View.VISIBLE);
Bg2.setVisibility(View.VISIBLE);
} else {
BG.setVisibility(View.GONE);
Bg2.setVisibility(View.GONE);
}
}
}
// Serial numbers start at 1, so position 0 shows "1".
Serial.setText(String.valueOf(_position + 1));
// Each entry needs "name", "total_kill" and "winning" keys with non-null values, because toString
// is called on each lookup.
Name.setText(_data.get(_position).get("name").toString());
Kill.setText(_data.get(_position).get("total_kill").toString());
Win.setText(_data.get(_position).get("winning").toString());
}

@Override
public int getItemCount() {
return _data.size();
}

public class ViewHolder extends RecyclerView.ViewHolder {
public ViewHolder(View v) {
super(v);
}
}
}

/**
 * This adapter binds the same fields and layout as WinnerAdapter, but it never hides rows, so
 * every parsed entry is listed.
 */
public class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.ViewHolder> {
ArrayList<HashMap<String, Object>> _data;

public ResultAdapter(ArrayList<HashMap<String, Object>> _arr) {
_data = _arr;
}

@Override
public ViewHolder onCreateViewHolder(ViewGroup _v, int _vt) {
View _view = getLayoutInflater().inflate(R.layout.results, null);
RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
_view.setLayoutParams(_lp);
return new ViewHolder(_view);
}

@Override
public void onBindViewHolder(ViewHolder _holder, final int _position) {
View _view = _holder.itemView;

final LinearLayout BG = (LinearLayout) _view.findViewById(R.id.BG);
final LinearLayout Bg1 = (LinearLayout) _view.findViewById(R.id.Bg1);
final LinearLayout Bg2 = (LinearLayout) _view.findViewById(R.id.Bg2);
final LinearLayout Bg3 = (LinearLayout) _view.findViewById(R.id.Bg3);
final LinearLayout Bg4 = (LinearLayout) _view.findViewById(R.id.Bg4);
final LinearLayout Bg5 = (LinearLayout) _view.findViewById(R.id.Bg5);
final LinearLayout Bg6 = (LinearLayout) _view.findViewById(R.id.Bg6);
final TextView Serial = (TextView) _view.findViewById(R.id.Serial);
final TextView Name = (TextView) _view.findViewById(R.id.Name);
final TextView Kill = (TextView) _view.findViewById(R.id.Kill);
final TextView Win = (TextView) _view.findViewById(R.id.Win);

// Rows are numbered in the sorted order set in the response listener, starting at 1.
Serial.setText(String.valueOf(_position + 1));
Name.setText(_data.get(_position).get("name").toString());
Kill.setText(_data.get(_position).get("total_kill").toString());
Win.setText(_data.get(_position).get("winning").toString());
}

@Override
public int getItemCount() {
return _data.size();
}

public class ViewHolder extends RecyclerView.ViewHolder {
public ViewHolder(View v) {
super(v);
}
}
}
}
