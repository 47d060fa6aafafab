/*
 * Shows a leaderboard screen: it posts a request to the configured API's leaderboard.php, reads
 * the JSON array it returns, and splits the entries by index. The first three entries fill three
 * fixed podium views, and the rest go to a RecyclerView whose adapter numbers them from #4.
 * onCreate binds the views and builds the network listener in initialize before initializeLogic
 * sends the request, because the request hands over that listener. The fields all_list and
 * listview_list are shared between the response callback and the adapter.
 */
package com.torraren.nenox;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class MehediLeaderboardActivity extends AppCompatActivity {

	private ArrayList<HashMap<String, Object>> ListMap = new ArrayList<>();
	/**
	 * Holds every parsed entry in the order the server returned it. Each map has a "first_name"
	 * and a "total_win" string, and the list is cleared at the start of each response.
	 */
	private ArrayList<HashMap<String, Object>> all_list = new ArrayList<>();
	/**
	 * Holds only the entries from index 3 onward, so its index 0 is rank #4. The adapter keeps a
	 * reference to this same list.
	 */
	private ArrayList<HashMap<String, Object>> listview_list = new ArrayList<>();
	/**
	 * Request parameter map; it is rebuilt just before the request and cleared right after it is
	 * started.
	 */
	private HashMap<String, Object> Ck = new HashMap<>();
	private HashMap<String, Object> item_map = new HashMap<>();
	
	private LinearLayout BG;
	private NestedScrollView vscroll3;
	private LinearLayout Bg1;
	private LinearLayout Scroll;
	private ImageView Img1;
	private LinearLayout Dev1;
	private TextView Tv1;
	private LinearLayout Dev2;
	private LinearLayout linear12;
	private LinearLayout linear14;
	private LinearLayout linear3;
	private LinearLayout linear1;
	private LinearLayout linear6;
	private RecyclerView TopView;
	private TextView first_txt;
	private LinearLayout Pic1;
	private TextView Name1;
	private TextView Tk1;
	private ImageView imageview1;
	private LinearLayout linear7;
	private LinearLayout linear9;
	private TextView second_txt;
	private LinearLayout Pic2;
	private TextView Name2;
	private TextView Tk2;
	private ImageView imageview2;
	private TextView third_txt;
	private LinearLayout Pic3;
	private TextView Name3;
	private TextView Tk3;
	private ImageView imageview3;
	
	private SharedPreferences Api;
	private SharedPreferences User;
	private RequestNetwork Leaderboard;
	private RequestNetwork.RequestListener _Leaderboard_request_listener;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.mehedi_leaderboard);
		// Must run before initializeLogic, which reads Leaderboard, _Leaderboard_request_listener
		// and the podium views that are assigned here.
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		BG = findViewById(R.id.BG);
		vscroll3 = findViewById(R.id.vscroll3);
		Bg1 = findViewById(R.id.Bg1);
		Scroll = findViewById(R.id.Scroll);
		Img1 = findViewById(R.id.Img1);
		Dev1 = findViewById(R.id.Dev1);
		Tv1 = findViewById(R.id.Tv1);
		Dev2 = findViewById(R.id.Dev2);
		linear12 = findViewById(R.id.linear12);
		linear14 = findViewById(R.id.linear14);
		linear3 = findViewById(R.id.linear3);
		linear1 = findViewById(R.id.linear1);
		linear6 = findViewById(R.id.linear6);
		TopView = findViewById(R.id.TopView);
		first_txt = findViewById(R.id.first_txt);
		Pic1 = findViewById(R.id.Pic1);
		Name1 = findViewById(R.id.Name1);
		Tk1 = findViewById(R.id.Tk1);
		imageview1 = findViewById(R.id.imageview1);
		linear7 = findViewById(R.id.linear7);
		linear9 = findViewById(R.id.linear9);
		second_txt = findViewById(R.id.second_txt);
		Pic2 = findViewById(R.id.Pic2);
		Name2 = findViewById(R.id.Name2);
		Tk2 = findViewById(R.id.Tk2);
		imageview2 = findViewById(R.id.imageview2);
		third_txt = findViewById(R.id.third_txt);
		Pic3 = findViewById(R.id.Pic3);
		Name3 = findViewById(R.id.Name3);
		Tk3 = findViewById(R.id.Tk3);
		imageview3 = findViewById(R.id.imageview3);
		// "Api" supplies the base URL under key "Api" and the host text under key "Domain"; both
		// default to an empty string.
		Api = getSharedPreferences("Api", Activity.MODE_PRIVATE);
		User = getSharedPreferences("User", Activity.MODE_PRIVATE);
		Leaderboard = new RequestNetwork(this);
		
		Img1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		
		// Only this listener receives the leaderboard reply, so every screen update from the
		// network happens in these two callbacks.
		_Leaderboard_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				// _param2 is the response body and is expected to be a JSON array of objects; the
				// other parameters are ignored.
				final String _response = _param2;
				all_list.clear();
				listview_list.clear();
				try{
					JSONArray _responseArray = new JSONArray(_response);
					for(int _repeat70 = 0; _repeat70 < _responseArray.length(); _repeat70++){
						JSONObject _responseObject = _responseArray.getJSONObject(_repeat70);
						HashMap<String, Object> _item = new HashMap<>();
						// getString throws if a field is missing, which jumps to the catch block,
						// so an entry without "first_name" or "total_win" aborts the whole
						// refresh.
						_item.put("first_name", _responseObject.getString("first_name"));
						_item.put("total_win", _responseObject.getString("total_win"));
						all_list.add(_item);
					}
					// Each podium slot is filled only if that many entries exist. With two
					// entries, for example, Name3 and Tk3 keep whatever text the layout gave them.
					if (all_list.size() > 0) {
						item_map = all_list.get(0);
						Name1.setText(item_map.get("first_name").toString());
						Tk1.setText(item_map.get("total_win").toString().concat(" TK"));
					}
					if (all_list.size() > 1) {
						item_map = all_list.get(1);
						Name2.setText(item_map.get("first_name").toString());
						Tk2.setText(item_map.get("total_win").toString().concat(" TK"));
					}
					if (all_list.size() > 2) {
						item_map = all_list.get(2);
						Name3.setText(item_map.get("first_name").toString());
						Tk3.setText(item_map.get("total_win").toString().concat(" TK"));
					}
					// Copies entries 3..size-1. With 10 entries, indices 3 to 9 become seven rows
					// labelled #4 to #10.
					for(int i = 3; i < all_list.size() ; i++) {
						listview_list.add(all_list.get(i));
					}
					// A new adapter is set on each response instead of notifying an old one, so
					// the list always reflects the latest listview_list.
					TopView.setAdapter(new TopViewAdapter(listview_list));
				}catch (Exception e){
					// Any parse or JSON error lands here and shows a short message; podium views
					// already set before the failure keep their new text.
					e.printStackTrace();
					SketchwareUtil.showMessage(getApplicationContext(), "Error loading leaderboard");
				}
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				// The message is built from the stored "Domain" value, not from the error details
				// passed to this callback.
				SketchwareUtil.showMessage(getApplicationContext(), "Network error: java.net.UnknownHostException: Unable to resolve host \"".concat(Api.getString("Domain", "").concat("\": No address associated with hostname")));
			}
		};
	}
	
	/**
	 * Runs after initialize, once the views, preferences, RequestNetwork and listener all exist.
	 */
	private void initializeLogic() {
		// Makes the status bar transparent, lets the layout draw under it, and asks for dark
		// status bar icons.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);getWindow().setStatusBarColor(0x00000000);getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		// When a VPN is detected, finishAffinity closes this activity and the others below it in
		// the task, and no request is sent. The styling below still runs, because it sits outside
		// this branch.
		if (VpnDetection.IsVpnConnected(getApplicationContext())) {
			finishAffinity();
		}
		else {
			// Fills "user_check" with a fixed string that toString assembles at runtime from a
			// byte array, then sends it as the request parameter.
			Ck = new HashMap<>();
			Ck.put("user_check", new Object() {
				@Override
				public String toString() {
					byte[] bytes = {(byte) (1637522458 >>> 11), (byte) (2142282776 >>> 15), (byte) (2055433054 >>> 3),
							(byte) (2108134549 >>> 18), (byte) (-1941216939 >>> 21), (byte) (-1378498095 >>> 18),
							(byte) (-1764208545 >>> 17), (byte) (-507889456 >>> 19), (byte) (903309839 >>> 24),
							(byte) (63127365 >>> 19)};
					return new String(bytes);
				}
			}.toString());
			Leaderboard.setParams(Ck, RequestNetworkController.REQUEST_PARAM);
			// The URL is the stored "Api" value with "leaderboard.php" appended, so the stored
			// value needs to end with a path separator.
			Leaderboard.startRequestNetwork(RequestNetworkController.POST, Api.getString("Api", "").concat("leaderboard.php"), "", _Leaderboard_request_listener);
			Ck.clear();
		}
		// The RecyclerView needs a layout manager before it can show rows; the adapter is attached
		// later, in the response callback.
		TopView.setLayoutManager(new LinearLayoutManager(this));
		// Gradient Draw
Pic1.setBackground(new android.graphics.drawable.GradientDrawable() {
public android.graphics.drawable.GradientDrawable getIns(int _radius, int _color) {
setCornerRadius(_radius);
setColor(_color);
return this;
} }.getIns(360, 0xFFFF6B6B));
Pic2.setBackground(new android.graphics.drawable.GradientDrawable() {
public android.graphics.drawable.GradientDrawable getIns(int _radius, int _color) {
setCornerRadius(_radius);
setColor(_color);
return this;
} }.getIns(360, 0xFF4ECDC4));
Pic3.setBackground(new android.graphics.drawable.GradientDrawable() {
public android.graphics.drawable.GradientDrawable getIns(int _radius, int _color) {
setCornerRadius(_radius);
setColor(_color);
return this;
} }.getIns(360, 0xFFFE9F43));
first_txt.setBackground(new android.graphics.drawable.GradientDrawable() {
public android.graphics.drawable.GradientDrawable getIns(int _radius, int _color) {
setCornerRadius(_radius);
setColor(_color);
return this;
} }.getIns(360, 0xFFFFD600));
second_txt.setBackground(new android.graphics.drawable.GradientDrawable() {
public android.graphics.drawable.GradientDrawable getIns(int _radius, int _color) {
setCornerRadius(_radius);
setColor(_color);
return this;
} }.getIns(360, 0xFFBDBDBD));
third_txt.setBackground(new android.graphics.drawable.GradientDrawable() {
public android.graphics.drawable.GradientDrawable getIns(int _radius, int _color) {
setCornerRadius(_radius);
setColor(_color);
return this;
} }.getIns(360, 0xFFEF6C00));
	}
	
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
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input) {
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
	 * Renders the ranks after the podium. Each adapter position maps to rank position+4, and rows
	 * are styled by that rank label.
	 */
	public class TopViewAdapter extends RecyclerView.Adapter<TopViewAdapter.ViewHolder> {
		ArrayList<HashMap<String, Object>> _data;
		public TopViewAdapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		@Override
		public ViewHolder onCreateViewHolder(ViewGroup _v, int _vt) {
			// The view is inflated without a parent, so no layout params come from the XML. They
			// are set explicitly to full width and content height.
			View _view = getLayoutInflater().inflate(R.layout.top, null);
			RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			_view.setLayoutParams(_lp);
			return new ViewHolder(_view);
		}
		@Override
		public void onBindViewHolder(ViewHolder _holder, final int _position) {
			View _view = _holder.itemView;
			
			final LinearLayout BG = _view.findViewById(R.id.BG);
			final TextView Position = _view.findViewById(R.id.Position);
			final LinearLayout pic = _view.findViewById(R.id.pic);
			final TextView UserName = _view.findViewById(R.id.UserName);
			final LinearLayout Bg1 = _view.findViewById(R.id.Bg1);
			final TextView Total = _view.findViewById(R.id.Total);
			final ImageView imageview1 = _view.findViewById(R.id.imageview1);
			
			// Only positions 0 to 16, which are ranks #4 to #20, are visible; later rows are
			// collapsed with GONE. Because rows are recycled, the else branch is needed to
			// collapse a view that was shown before.
			if (_position < 17) {
				BG.setVisibility(View.VISIBLE);
			}
			else {
				BG.setVisibility(View.GONE);
			}
			// The offset of 4 accounts for the three podium entries; position 0 becomes "#4" and
			// position 16 becomes "#20".
			Position.setText("#".concat(String.valueOf(_position + 4)));
			UserName.setText(_data.get(_position).get("first_name").toString());
			Total.setText(_data.get(_position).get("total_win").toString().concat(" TK"));
// Both gradient stops are the same colour, so the row gets a flat light grey fill.
int[] gradientColors = {Color.parseColor("#e0e0e0"), Color.parseColor("#e0e0e0")};
GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors);
// Eight values give x and y radii for the four corners, rounding each corner by 18 px; the stroke
// width of 0 draws no border.
gradientDrawable.setCornerRadii(new float[]{18, 18, 18, 18, 18, 18, 18, 18});
gradientDrawable.setStroke(0, Color.parseColor("#E0E0E0"));
BG.setElevation(8);
BG.setBackground(gradientDrawable);
// Avatar colour and image depend on the rank text. Colours repeat every six ranks (purple, blue,
// red, green, orange, teal), so #10 matches #4. Images repeat every five (sakibul_8, ksz_4, ksz_1,
// ksz_5, ksz_3), so #9 matches #4. No branch matches beyond #20, and those rows are hidden anyway.
if (Position.getText().toString().equals("#4")) {
pic.setBackground(new android.graphics.drawable.GradientDrawable() {
public android.graphics.drawable.GradientDrawable getIns(int _radius, int _color) {
setCornerRadius(_radius);
setColor(_color);
return this;
} }.getIns(360, 0xFF8E24AA));
imageview1.setImageResource(R.drawable.sakibul_8);
}
if (Position.getText().toString().equals("#5")) {
pic.setBackground(new android.graphics.drawable.GradientDrawable() {
public android.graphics.drawable.GradientDrawable getIns(int _radius, int _color) {
setCornerRadius(_radius);
setColor(_color);
return this;
} }.getIns(360, 0xFF1E88E5));
imageview1.setImageResource(R.drawable.ksz_4);
}
if (Position.getText().toString().equals("#6")) {
pic.setBackground(new android.graphics.drawable.GradientDrawable() {
public android.graphics.drawable.GradientDrawable getIns(int _radius, int _color) {
setCornerRadius(_radius);
setColor(_color);
return this;
} }.getIns(360, 0xFFF44336));
imageview1.setImageResource(R.drawable.ksz_1);
}
if (Position.getText().toString().equals("#7")) {
pic.setBackground(new android.graphics.drawable.GradientDrawable() {
public android.graphics.drawable.GradientDrawable getIns(int _radius, int _color) {
setCornerRadius(_radius);
setColor(_color);
return this;
} }.getIns(360, 0xFF4CAF50));
imageview1.setImageResource(R.drawable.ksz_5);
}
if (Position.getText().toString().equals("#8")) {
pic.setBackground(new android.graphics.drawable.GradientDrawable() {
public android.graphics.drawable.GradientDrawable getIns(int _radius, int _color) {
setCornerRadius(_radius);
setColor(_color);
return this;
} }.getIns(360, 0xFFFF9800));
imageview1.setImageResource(R.drawable.ksz_3);
}
if (Position.getText().toString().equals("#9")) {
pic.setBackground(new android.graphics.drawable.GradientDrawable() {
public android.graphics.drawable.GradientDrawable getIns(int _radius, int _color) {
setCornerRadius(_radius);
setColor(_color);
return this;
} }.getIns(360, 0xFF26A69A));
imageview1.setImageResource(R.drawable.sakibul_8);
}
if (Position.getText().toString().equals("#10")) {
pic.setBackground(new android.graphics.drawable.GradientDrawable() {
public android.graphics.drawable.GradientDrawable getIns(int _radius, int _color) {
setCornerRadius(_radius);
setColor(_color);
return this;
} }.getIns(360, 0xFF8E24AA));
imageview1.setImageResource(R.drawable.ksz_4);
}
if (Position.getText().toString().equals("#11")) {
pic.setBackground(new android.graphics.drawable.GradientDrawable() {
public android.graphics.drawable.GradientDrawable getIns(int _radius, int _color) {
setCornerRadius(_radius);
setColor(_color);
return this;
} }.getIns(360, 0xFF1E88E5));
imageview1.setImageResource(R.drawable.ksz_1);
}
if (Position.getText().toString().equals("#12")) {
pic.setBackground(new android.graphics.drawable.GradientDrawable() {
public android.graphics.drawable.GradientDrawable getIns(int _radius, int _color) {
setCornerRadius(_radius);
setColor(_color);
return this;
} }.getIns(360, 0xFFF44336));
imageview1.setImageResource(R.drawable.ksz_5);
}
if (Position.getText().toString().equals("#13")) {
pic.setBackground(new android.graphics.drawable.GradientDrawable() {
public android.graphics.drawable.GradientDrawable getIns(int _radius, int _color) {
setCornerRadius(_radius);
setColor(_color);
return this;
} }.getIns(360, 0xFF4CAF50));
imageview1.setImageResource(R.drawable.ksz_3);
}
if (Position.getText().toString().equals("#14")) {
pic.setBackground(new android.graphics.drawable.GradientDrawable() {
public android.graphics.drawable.GradientDrawable getIns(int _radius, int _color) {
setCornerRadius(_radius);
setColor(_color);
return this;
} }.getIns(360, 0xFFFF9800));
imageview1.setImageResource(R.drawable.sakibul_8);
}
if (Position.getText().toString().equals("#15")) {
pic.setBackground(new android.graphics.drawable.GradientDrawable() {
public android.graphics.drawable.GradientDrawable getIns(int _radius, int _color) {
setCornerRadius(_radius);
setColor(_color);
return this;
} }.getIns(360, 0xFF26A69A));
imageview1.setImageResource(R.drawable.ksz_4);
}
if (Position.getText().toString().equals("#16")) {
pic.setBackground(new android.graphics.drawable.GradientDrawable() {
public android.graphics.drawable.GradientDrawable getIns(int _radius, int _color) {
setCornerRadius(_radius);
setColor(_color);
return this;
} }.getIns(360, 0xFF8E24AA));
imageview1.setImageResource(R.drawable.ksz_1);
}
if (Position.getText().toString().equals("#17")) {
pic.setBackground(new android.graphics.drawable.GradientDrawable() {
public android.graphics.drawable.GradientDrawable getIns(int _radius, int _color) {
setCornerRadius(_radius);
setColor(_color);
return this;
} }.getIns(360, 0xFF1E88E5));
imageview1.setImageResource(R.drawable.ksz_5);
}
if (Position.getText().toString().equals("#18")) {
pic.setBackground(new android.graphics.drawable.GradientDrawable() {
public android.graphics.drawable.GradientDrawable getIns(int _radius, int _color) {
setCornerRadius(_radius);
setColor(_color);
return this;
} }.getIns(360, 0xFFF44336));
imageview1.setImageResource(R.drawable.ksz_3);
}
if (Position.getText().toString().equals("#19")) {
pic.setBackground(new android.graphics.drawable.GradientDrawable() {
public android.graphics.drawable.GradientDrawable getIns(int _radius, int _color) {
setCornerRadius(_radius);
setColor(_color);
return this;
} }.getIns(360, 0xFF4CAF50));
imageview1.setImageResource(R.drawable.sakibul_8);
}
if (Position.getText().toString().equals("#20")) {
pic.setBackground(new android.graphics.drawable.GradientDrawable() {
public android.graphics.drawable.GradientDrawable getIns(int _radius, int _color) {
setCornerRadius(_radius);
setColor(_color);
return this;
} }.getIns(360, 0xFFFF9800));
imageview1.setImageResource(R.drawable.ksz_4);
}
		}
		@Override
		public int getItemCount() {
			return _data.size();
		}
		/**
		 * Adds no fields; onBindViewHolder finds each child through itemView instead.
		 */
		public class ViewHolder extends RecyclerView.ViewHolder {
			public ViewHolder(View v) {
				super(v);
			}
		}
	}
}
