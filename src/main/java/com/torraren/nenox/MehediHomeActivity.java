/*
 * Runs the app's main screen. A bottom navigation bar switches between five panels: shop, play,
 * the user's own matches, results and profile. Each choice saves the tab name under "T" in the "t"
 * preferences and sends POST requests through RequestNetwork, built from the stored base URL,
 * e-mail and password. Response listeners parse JSON into shared fields: open and finished match
 * ids per type, joiner rows, finished-match rows, statistics rows and banner slides. The inner
 * adapters read these fields when they bind rows. One Timer runs the banner auto-advance and short
 * delayed reveal tasks, and each of them posts its work back to the UI thread. Most request paths
 * first ask VpnDetection and call finishAffinity instead of sending when a VPN is reported.
 */
package com.torraren.nenox;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The adapters read shared fields such as Type, Joined, Position and the row lists at bind time.
 * Any change to them shows only after a new adapter is set or the rows are bound again.
 */
public class MehediHomeActivity extends AppCompatActivity {
	
	/**
	 * Every scheduled task in this class shares this one Timer thread. onDestroy cancels it, and
	 * Timer.schedule throws IllegalStateException on a cancelled Timer, so nothing may be
	 * scheduled after destruction.
	 */
	private Timer _timer = new Timer();
	
	private LinearLayout linear1;
	private BottomNavigationView Navigation;
	private LinearLayout BG;
	private NestedScrollView Scroll;
	private LinearLayout ProfileBG;
	private LinearLayout MatchBG;
	private LinearLayout ShopBG;
	private LinearLayout ResultBG;
	private NestedScrollView NestedScroll;
	private FloatingActionButton _fab;
	private LinearLayout HomeBG;
	private LinearLayout Elevation;
	private LinearLayout NoticeBG;
	private LinearLayout Bg1;
	private LinearLayout Bg2;
	private LinearLayout Bg9;
	private LinearLayout linear14;
	private LinearLayout Bg17;
	private ViewPager ViewPage;
	private LinearLayout DotBG;
	private RecyclerView RecyclerView;
	private TextView Notice;
	private TextView Tv1;
	private LinearLayout linear66;
	private LinearLayout linear67;
	private LinearLayout linear68;
	private MaterialCardView mode1_card;
	private LinearLayout mehedi_mode1_txt_bg;
	private CardView mainCard;
	private TextView mode1_title;
	private TextView BrFound;
	private ImageView mode1_img;
	private MaterialCardView mode2_card;
	private LinearLayout mehedi_mode2_txt_bg;
	private CardView cardview35;
	private TextView mode2_title;
	private TextView CSFound;
	private ImageView mode2_img;
	private LinearLayout linear69;
	private LinearLayout linear70;
	private LinearLayout linear71;
	private MaterialCardView cardview36;
	private LinearLayout linear72;
	private CardView cardview37;
	private TextView textview2;
	private TextView LwFound;
	private ImageView imageview7;
	private MaterialCardView cardview38;
	private LinearLayout linear73;
	private CardView cardview39;
	private TextView textview4;
	private TextView CS2Found;
	private ImageView imageview8;
	private TextView textview1;
	private LinearLayout linear74;
	private LinearLayout linear75;
	private LinearLayout linear76;
	private MaterialCardView cardview40;
	private LinearLayout linear77;
	private CardView cardview41;
	private TextView textview6;
	private TextView LdFound;
	private ImageView imageview9;
	private MaterialCardView cardview42;
	private LinearLayout linear78;
	private CardView cardview43;
	private TextView textview8;
	private TextView FreeFound;
	private ImageView imageview10;
	private LinearLayout Bg28;
	private LinearLayout BgWallet;
	private LinearLayout Bg43;
	private LinearLayout BgWithdraw;
	private LinearLayout Bg42;
	private LinearLayout BgRefer;
	private LinearLayout Bg44;
	private LinearLayout BgProfile;
	private LinearLayout Bg41;
	private LinearLayout BgTop;
	private LinearLayout Bg40;
	private LinearLayout BgDeveloper;
	private LinearLayout Bg39;
	private Button mehedi_logout;
	private CircleImageView Img1;
	private TextView Name;
	private LinearLayout TotalBg;
	private LinearLayout Bg29;
	private LinearLayout Bg30;
	private LinearLayout Bg31;
	private TextView Played;
	private TextView Tv18;
	private TextView Balance;
	private TextView Won;
	private TextView Tv19;
	private ImageView Img2;
	private TextView Tv20;
	private LinearLayout Bg32;
	private ImageView Img3;
	private TextView Tv21;
	private LinearLayout Bg33;
	private ImageView Img4;
	private TextView Tv22;
	private LinearLayout Bg34;
	private ImageView Img5;
	private TextView Tv23;
	private LinearLayout Bg36;
	private ImageView imageview11;
	private ImageView Img6;
	private TextView Tv24;
	private LinearLayout Bg37;
	private ImageView Img7;
	private TextView Tv25;
	private LinearLayout Bg38;
	private LinearLayout Bg99;
	private LinearLayout LoadingView1;
	private LinearLayout FoundView1;
	private RecyclerView StatisticsView;
	private TextView Xxx;
	private TextView Tv9;
	private ProgressBar Load1;
	private TextView Tv27;
	private CardView cardview1;
	private LinearLayout linear3;
	private ImageView imageviewtopup;
	private TextView textview10;
	private LinearLayout Bg24;
	private LinearLayout Result;
	private LinearLayout LoadingView2;
	private RecyclerView ResultView;
	private LinearLayout FoundView2;
	private TextView Tv10;
	private HorizontalScrollView Scroll2;
	private ChipGroup rcg;
	private Chip cr1;
	private Chip cr2;
	private Chip cr3;
	private Chip cr4;
	private Chip cr5;
	private Chip cr6;
	private TextView Tv17;
	private ProgressBar Load2;
	private TextView Tv69;
	
	/**
	 * Caches the profile values shown before the network answers: Names and Name, WIN, PLAY and
	 * BDT. The listeners also write Username, Number, Fcm, Balance, Winning and FcmId here.
	 */
	private SharedPreferences User;
	/**
	 * Supplies the base URL under "Api" that every endpoint path is appended to, and the "Email"
	 * and "Password" sent with each POST. The user-record listener overwrites Email with the
	 * e-mail the server returns.
	 */
	private SharedPreferences Api;
	/**
	 * Each RequestNetwork instance is paired with one listener assigned in initialize. This one
	 * fetches the single user record, FreeFire fetches the match and joiner tables, and Statistics
	 * fetches the user's own match history.
	 */
	private RequestNetwork MySql;
	private RequestNetwork FreeFire;
	private RequestNetwork Statistics;
	/**
	 * Sends a GET to the bare base URL with tag "69x" or an empty tag; its listener ignores both
	 * the reply and any error.
	 */
	private RequestNetwork CK;
	/**
	 * "T" holds the last tab chosen (Shop, home, my, Result or profile), which initializeLogic
	 * uses to reopen that tab. "FF" controls the home notice dialog: any value except "NO" lets it
	 * appear, and every tab change writes "YES".
	 */
	private SharedPreferences t;
	private SharedPreferences Finish;
	private AlertDialog.Builder Mehedi_Logout;
	private AlertDialog.Builder Mehedi_Exit;
	/**
	 * Setting posts to setup.php for version, on/off switch and notice data. Admin posts to
	 * setting.php for the support and top-up links. Slider posts to slider.php for the banner
	 * list.
	 */
	private RequestNetwork Setting;
	private RequestNetwork Admin;
	private RequestNetwork Slider;
	
	/**
	 * The first task field holds the 1 ms repeating task from _ImagesSliders until a tab change
	 * cancels it; the profile tab then puts a one-shot reveal task in it. SliderTimer advances the
	 * banner. T is the pending results reveal, cancelled before a chip schedules a new one.
	 */
	private TimerTask Mehedi_Timer;
	private TimerTask SliderTimer;
	private TimerTask T;
	
	private RequestNetwork.RequestListener _MySql_request_listener;
	private RequestNetwork.RequestListener _FreeFire_request_listener;
	private RequestNetwork.RequestListener _Statistics_request_listener;
	private RequestNetwork.RequestListener _CK_request_listener;
	private OnCompleteListener Fcm_onCompleteListener;
	private RequestNetwork.RequestListener _Setting_request_listener;
	private RequestNetwork.RequestListener _Admin_request_listener;
	private RequestNetwork.RequestListener _Slider_request_listener;
	
	/**
	 * Position is the page the dot indicator highlights. SlideView is the page the auto-advance
	 * task shows next. Both are doubles but only ever hold whole page indexes.
	 */
	private double Position = 0;
	private double SlideView = 0;
	/**
	 * The installed package's versionName. The setup.php listener compares it numerically with the
	 * server versioncode, so it must parse as a double, such as "1.2".
	 */
	private String Version = "";
	/**
	 * The last notice text received from setup.php. It stays empty until that reply arrives, and
	 * while it is empty the home tab shows the fixed fallback text.
	 */
	private String NoticeText = "";
	private String Support = "";
	/**
	 * Map1 is used both as scratch for request parameters and as the row map in _DisplayGame. Each
	 * path assigns a fresh HashMap before filling it, so rows already added to ListMap2 are
	 * separate objects.
	 */
	private HashMap<String, Object> Map3 = new HashMap<>();
	private HashMap<String, Object> Map1 = new HashMap<>();
	private HashMap<String, Object> Map4 = new HashMap<>();
	/**
	 * Scratch for _JoiningStatus. Num2 walks ListMap3 by index, Num3 becomes 1 when a row matches,
	 * and Joined carries the answer to the result row being bound.
	 */
	private double Num2 = 0;
	private double Num3 = 0;
	private boolean Joined = false;
	private HashMap<String, Object> Map2 = new HashMap<>();
	/**
	 * The match type whose finished matches the results list shows. ResultViewAdapter collapses
	 * every row whose match_type differs from it.
	 */
	private String Type = "";
	private String CurrentTab = "";
	private String Ludo = "";
	private HashMap<String, Object> Set = new HashMap<>();
	private String TopUp = "";
	/**
	 * Banner rows from slider.php. Each row needs a "Url" key and may also carry a "Link" key.
	 */
	private ArrayList<HashMap<String, Object>> Slides = new ArrayList<>();
	/**
	 * ListMap3 holds one joiner row per entry of "Table 2". ListMap2 holds every finished match
	 * from "Table 1" and is the list each ResultViewAdapter wraps.
	 */
	private ArrayList<HashMap<String, Object>> ListMap3 = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> ListMap2 = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> ListMap4 = new ArrayList<>();
	/**
	 * ListString1 to ListString6 collect the ids of open matches (match_result "NO") for Classic,
	 * Clash Squad, ClassicTour, Clash Squad Tour, Free Match and LUDO, in that order. Their sizes
	 * feed the counters on the mode cards.
	 */
	private ArrayList<String> ListString1 = new ArrayList<>();
	private ArrayList<String> ListString2 = new ArrayList<>();
	private ArrayList<String> ListString3 = new ArrayList<>();
	private ArrayList<String> ListString4 = new ArrayList<>();
	private ArrayList<String> ListString5 = new ArrayList<>();
	/**
	 * Rows of the user's own match history from the statistics request. The My Matches panel shows
	 * the empty view when this list has no rows.
	 */
	private ArrayList<HashMap<String, Object>> ListMap1 = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> Sakibul = new ArrayList<>();
	private ArrayList<String> ListString6 = new ArrayList<>();
	/**
	 * BR, CS, LW, CS2, LD and FREE hold the ids of finished matches (match_result "YES") per type.
	 * The results chips use only their sizes to choose between the list and the empty view.
	 */
	private ArrayList<String> BR = new ArrayList<>();
	private ArrayList<String> CS = new ArrayList<>();
	private ArrayList<String> LW = new ArrayList<>();
	private ArrayList<String> CS2 = new ArrayList<>();
	private ArrayList<String> LD = new ArrayList<>();
	private ArrayList<String> FREE = new ArrayList<>();
	
	/**
	 * One Intent is reused for every in-app launch. Extras put for one target, such as Type, Id or
	 * the update fields, stay attached to later launches through it.
	 */
	private Intent Screen = new Intent();
	private Intent Website = new Intent();
	private Intent Help = new Intent();
	private Intent web = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.mehedi_home);
		// initialize looks up the views and assigns every listener field. initializeLogic comes
		// after it because its requests pass those listener fields, which are null until then.
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	/**
	 * Looks up every view, opens the four preference files and creates the request and dialog
	 * objects. It then assigns each click, navigation and network listener, and sends no request
	 * of its own.
	 */
	private void initialize(Bundle _savedInstanceState) {
		_fab = findViewById(R.id._fab);
		linear1 = findViewById(R.id.linear1);
		Navigation = findViewById(R.id.Navigation);
		BG = findViewById(R.id.BG);
		Scroll = findViewById(R.id.Scroll);
		ProfileBG = findViewById(R.id.ProfileBG);
		MatchBG = findViewById(R.id.MatchBG);
		ShopBG = findViewById(R.id.ShopBG);
		ResultBG = findViewById(R.id.ResultBG);
		NestedScroll = findViewById(R.id.NestedScroll);
		HomeBG = findViewById(R.id.HomeBG);
		Elevation = findViewById(R.id.Elevation);
		NoticeBG = findViewById(R.id.NoticeBG);
		Bg1 = findViewById(R.id.Bg1);
		Bg2 = findViewById(R.id.Bg2);
		Bg9 = findViewById(R.id.Bg9);
		linear14 = findViewById(R.id.linear14);
		Bg17 = findViewById(R.id.Bg17);
		ViewPage = findViewById(R.id.ViewPage);
		DotBG = findViewById(R.id.DotBG);
		RecyclerView = findViewById(R.id.RecyclerView);
		Notice = findViewById(R.id.Notice);
		Tv1 = findViewById(R.id.Tv1);
		linear66 = findViewById(R.id.linear66);
		linear67 = findViewById(R.id.linear67);
		linear68 = findViewById(R.id.linear68);
		mode1_card = findViewById(R.id.mode1_card);
		mehedi_mode1_txt_bg = findViewById(R.id.mehedi_mode1_txt_bg);
		mainCard = findViewById(R.id.mainCard);
		mode1_title = findViewById(R.id.mode1_title);
		BrFound = findViewById(R.id.BrFound);
		mode1_img = findViewById(R.id.mode1_img);
		mode2_card = findViewById(R.id.mode2_card);
		mehedi_mode2_txt_bg = findViewById(R.id.mehedi_mode2_txt_bg);
		cardview35 = findViewById(R.id.cardview35);
		mode2_title = findViewById(R.id.mode2_title);
		CSFound = findViewById(R.id.CSFound);
		mode2_img = findViewById(R.id.mode2_img);
		linear69 = findViewById(R.id.linear69);
		linear70 = findViewById(R.id.linear70);
		linear71 = findViewById(R.id.linear71);
		cardview36 = findViewById(R.id.cardview36);
		linear72 = findViewById(R.id.linear72);
		cardview37 = findViewById(R.id.cardview37);
		textview2 = findViewById(R.id.textview2);
		LwFound = findViewById(R.id.LwFound);
		imageview7 = findViewById(R.id.imageview7);
		cardview38 = findViewById(R.id.cardview38);
		linear73 = findViewById(R.id.linear73);
		cardview39 = findViewById(R.id.cardview39);
		textview4 = findViewById(R.id.textview4);
		CS2Found = findViewById(R.id.CS2Found);
		imageview8 = findViewById(R.id.imageview8);
		textview1 = findViewById(R.id.textview1);
		linear74 = findViewById(R.id.linear74);
		linear75 = findViewById(R.id.linear75);
		linear76 = findViewById(R.id.linear76);
		cardview40 = findViewById(R.id.cardview40);
		linear77 = findViewById(R.id.linear77);
		cardview41 = findViewById(R.id.cardview41);
		textview6 = findViewById(R.id.textview6);
		LdFound = findViewById(R.id.LdFound);
		imageview9 = findViewById(R.id.imageview9);
		cardview42 = findViewById(R.id.cardview42);
		linear78 = findViewById(R.id.linear78);
		cardview43 = findViewById(R.id.cardview43);
		textview8 = findViewById(R.id.textview8);
		FreeFound = findViewById(R.id.FreeFound);
		imageview10 = findViewById(R.id.imageview10);
		Bg28 = findViewById(R.id.Bg28);
		BgWallet = findViewById(R.id.BgWallet);
		Bg43 = findViewById(R.id.Bg43);
		BgWithdraw = findViewById(R.id.BgWithdraw);
		Bg42 = findViewById(R.id.Bg42);
		BgRefer = findViewById(R.id.BgRefer);
		Bg44 = findViewById(R.id.Bg44);
		BgProfile = findViewById(R.id.BgProfile);
		Bg41 = findViewById(R.id.Bg41);
		BgTop = findViewById(R.id.BgTop);
		Bg40 = findViewById(R.id.Bg40);
		BgDeveloper = findViewById(R.id.BgDeveloper);
		Bg39 = findViewById(R.id.Bg39);
		mehedi_logout = findViewById(R.id.mehedi_logout);
		Img1 = findViewById(R.id.Img1);
		Name = findViewById(R.id.Name);
		TotalBg = findViewById(R.id.TotalBg);
		Bg29 = findViewById(R.id.Bg29);
		Bg30 = findViewById(R.id.Bg30);
		Bg31 = findViewById(R.id.Bg31);
		Played = findViewById(R.id.Played);
		Tv18 = findViewById(R.id.Tv18);
		Balance = findViewById(R.id.Balance);
		Won = findViewById(R.id.Won);
		Tv19 = findViewById(R.id.Tv19);
		Img2 = findViewById(R.id.Img2);
		Tv20 = findViewById(R.id.Tv20);
		Bg32 = findViewById(R.id.Bg32);
		Img3 = findViewById(R.id.Img3);
		Tv21 = findViewById(R.id.Tv21);
		Bg33 = findViewById(R.id.Bg33);
		Img4 = findViewById(R.id.Img4);
		Tv22 = findViewById(R.id.Tv22);
		Bg34 = findViewById(R.id.Bg34);
		Img5 = findViewById(R.id.Img5);
		Tv23 = findViewById(R.id.Tv23);
		Bg36 = findViewById(R.id.Bg36);
		imageview11 = findViewById(R.id.imageview11);
		Img6 = findViewById(R.id.Img6);
		Tv24 = findViewById(R.id.Tv24);
		Bg37 = findViewById(R.id.Bg37);
		Img7 = findViewById(R.id.Img7);
		Tv25 = findViewById(R.id.Tv25);
		Bg38 = findViewById(R.id.Bg38);
		Bg99 = findViewById(R.id.Bg99);
		LoadingView1 = findViewById(R.id.LoadingView1);
		FoundView1 = findViewById(R.id.FoundView1);
		StatisticsView = findViewById(R.id.StatisticsView);
		Xxx = findViewById(R.id.Xxx);
		Tv9 = findViewById(R.id.Tv9);
		Load1 = findViewById(R.id.Load1);
		Tv27 = findViewById(R.id.Tv27);
		cardview1 = findViewById(R.id.cardview1);
		linear3 = findViewById(R.id.linear3);
		imageviewtopup = findViewById(R.id.imageviewtopup);
		textview10 = findViewById(R.id.textview10);
		Bg24 = findViewById(R.id.Bg24);
		Result = findViewById(R.id.Result);
		LoadingView2 = findViewById(R.id.LoadingView2);
		ResultView = findViewById(R.id.ResultView);
		FoundView2 = findViewById(R.id.FoundView2);
		Tv10 = findViewById(R.id.Tv10);
		Scroll2 = findViewById(R.id.Scroll2);
		rcg = findViewById(R.id.rcg);
		cr1 = findViewById(R.id.cr1);
		cr2 = findViewById(R.id.cr2);
		cr3 = findViewById(R.id.cr3);
		cr4 = findViewById(R.id.cr4);
		cr5 = findViewById(R.id.cr5);
		cr6 = findViewById(R.id.cr6);
		Tv17 = findViewById(R.id.Tv17);
		Load2 = findViewById(R.id.Load2);
		Tv69 = findViewById(R.id.Tv69);
		User = getSharedPreferences("User", Activity.MODE_PRIVATE);
		Api = getSharedPreferences("Api", Activity.MODE_PRIVATE);
		MySql = new RequestNetwork(this);
		FreeFire = new RequestNetwork(this);
		Statistics = new RequestNetwork(this);
		CK = new RequestNetwork(this);
		t = getSharedPreferences("t", Activity.MODE_PRIVATE);
		Finish = getSharedPreferences("Finish", Activity.MODE_PRIVATE);
		Setting = new RequestNetwork(this);
		Admin = new RequestNetwork(this);
		Slider = new RequestNetwork(this);
		Mehedi_Logout = new AlertDialog.Builder(this);
		Mehedi_Exit = new AlertDialog.Builder(this);
		
		// Menu item ids 0 to 4 are the ones added in initializeLogic: Shop, Play, My Matches,
		// Results and Profile. Each branch shows its own panel, hides the others and commits the
		// tab name to "t" so the next launch reopens it.
		Navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
			@Override
			public boolean onNavigationItemSelected(@NonNull MenuItem _menuItem) {
				int _id = _menuItem.getItemId();
				if (_id == 0) {
					Scroll.setVisibility(View.GONE);
					MatchBG.setVisibility(View.GONE);
					ResultBG.setVisibility(View.GONE);
					ProfileBG.setVisibility(View.GONE);
					ShopBG.setVisibility(View.VISIBLE);
					// commit writes synchronously, so the tab name is on disk before any reply
					// handler reads it. Setting "FF" to "YES" lets the next setup.php reply show
					// its home notice again.
					t.edit().putString("T", "Shop").commit();
					t.edit().putString("FF", "YES").commit();
				}
				if (_id == 1) {
					// Cancels whatever task the shared field holds: at first the repeating task
					// from _ImagesSliders, later a profile reveal that has not run yet.
					// TimerTask.cancel on a finished or already cancelled task does nothing.
					Mehedi_Timer.cancel();
					t.edit().putString("T", "home").commit();
					t.edit().putString("FF", "YES").commit();
					Scroll.setVisibility(View.VISIBLE);
					MatchBG.setVisibility(View.GONE);
					ResultBG.setVisibility(View.GONE);
					ProfileBG.setVisibility(View.GONE);
					ShopBG.setVisibility(View.GONE);
					Scroll.scrollTo(0, 0);
					CurrentTab = "home";
					
					// When no VPN is reported, the user record is requested again with type "one".
					// The endpoint path is appended to the stored base URL, and the reply updates
					// the cached name, totals and balance.
					if (VpnDetection.IsVpnConnected(getApplicationContext())) {
						finishAffinity();
					}else{
						Map1 = new HashMap<>();
						// user_check carries a fixed value built at run time from integer
						// constants. Every request that sends user_check builds it in exactly this
						// way.
						Map1.put("user_check", new Object(){int t;public String toString(){t=63127365;return new String(new byte[]{(byte)(1637522458>>>11),(byte)(2142282776>>>15),(byte)(2055433054>>>3),(byte)(2108134549>>>18),(byte)(-1941216939>>>21),(byte)(-1378498095>>>18),(byte)(-1764208545>>>17),(byte)(-507889456>>>19),(byte)(903309839>>>24),(byte)(63127365>>>19)});}}.toString());
						Map1.put("type", "one");
						Map1.put("email", Api.getString("Email", ""));
						Map1.put("password", Api.getString("Password", ""));
						MySql.setParams(Map1, RequestNetworkController.REQUEST_PARAM);
						MySql.startRequestNetwork("POST", Api.getString("Api", "").concat(new Object(){int Ds;public String toString(){Ds=-1017370062;return new String(new byte[]{(byte)(910783991>>>8),(byte)(1117580665>>>14),(byte)(-1120396941>>>6),(byte)(-1525634614>>>2),(byte)(658190804>>>20),(byte)(-189220657>>>18),(byte)(560865161>>>13),(byte)(-923339357>>>2),(byte)(-1017370062>>>14)});}}.toString()), "", _MySql_request_listener);
						Map1.clear();
					}
					// Asks for the match table and the joiner table. The reply listener reads the
					// arrays named "Table 1" and "Table 2" and refreshes the per-mode counters on
					// this tab.
					if (VpnDetection.IsVpnConnected(getApplicationContext())) {
						finishAffinity();
					}else{
						Map1 = new HashMap<>();
						Map1.put("user_check", new Object(){int t;public String toString(){t=63127365;return new String(new byte[]{(byte)(1637522458>>>11),(byte)(2142282776>>>15),(byte)(2055433054>>>3),(byte)(2108134549>>>18),(byte)(-1941216939>>>21),(byte)(-1378498095>>>18),(byte)(-1764208545>>>17),(byte)(-507889456>>>19),(byte)(903309839>>>24),(byte)(63127365>>>19)});}}.toString());
						Map1.put("table1", "freefire");
						Map1.put("table2", "joiners");
						Map1.put("email", Api.getString("Email", ""));
						Map1.put("password", Api.getString("Password", ""));
						FreeFire.setParams(Map1, RequestNetworkController.REQUEST_PARAM);
						FreeFire.startRequestNetwork("POST", Api.getString("Api", "").concat(new Object(){int Ds;public String toString(){Ds=-672588780;return new String(new byte[]{(byte)(1864558683>>>9),(byte)(1639172025>>>24),(byte)(-1311365038>>>12),(byte)(2105400092>>>6),(byte)(-1503713446>>>20),(byte)(-2140248633>>>5),(byte)(249660691>>>17),(byte)(2002854304>>>2),(byte)(-672588780>>>6)});}}.toString()), "", _FreeFire_request_listener);
						Map1.clear();
					}
					CK.startRequestNetwork("GET", Api.getString("Api", ""), "69x", _CK_request_listener);
					// Before setup.php has answered, NoticeText is empty and the marquee shows the
					// fixed fallback text; afterwards it shows the server notice.
					if (NoticeText.equals("")) {
						Notice.setText("\u09af\u09c7\u0995\u09cb\u09a8 \u09aa\u09cd\u09b0\u09df\u09cb\u099c\u09a8\u09c7 \u099f\u09c7\u09b2\u09bf\u0997\u09cd\u09b0\u09be\u09ae\u09c7 \u09af\u09cb\u0997\u09be\u09af\u09cb\u0997 \u0995\u09b0\u09c1\u09a8 \u098f\u09ac\u0982 \u098f\u09a1\u09ae\u09bf\u09a8\u0995\u09c7 \u0987\u09a8\u09ac\u0995\u09cd\u09b8 \u0995\u09b0\u09c7 \u0985\u09aa\u09c7\u0995\u09cd\u09b7\u09be \u0995\u09b0\u09c1\u09a8 \u09b8\u09ae\u09be\u09a7\u09be\u09a8 \u09aa\u09be\u09ac\u09c7\u09a8 \u0987\u09a8\u09b6\u09be\u0986\u09b2\u09cd\u09b2\u09be\u09b9 \u0964");
					}else{
						Notice.setText(NoticeText);
					}
				}
				// My Matches shows LoadingView1 until the statistics reply picks between the list
				// and the empty view. The reply changes visibility only while "T" still reads
				// "my", so a late reply after switching tabs hides nothing.
				if (_id == 2) {
					Mehedi_Timer.cancel();
					t.edit().putString("T", "my").commit();
					t.edit().putString("FF", "YES").commit();
					CurrentTab = "my";
					if (VpnDetection.IsVpnConnected(getApplicationContext())) {
						finishAffinity();
					}else{
						Map1 = new HashMap<>();
						Map1.put("user_check", new Object(){int t;public String toString(){t=63127365;return new String(new byte[]{(byte)(1637522458>>>11),(byte)(2142282776>>>15),(byte)(2055433054>>>3),(byte)(2108134549>>>18),(byte)(-1941216939>>>21),(byte)(-1378498095>>>18),(byte)(-1764208545>>>17),(byte)(-507889456>>>19),(byte)(903309839>>>24),(byte)(63127365>>>19)});}}.toString());
						Map1.put("type", "statistics");
						Map1.put("email", Api.getString("Email", ""));
						Map1.put("password", Api.getString("Password", ""));
						Statistics.setParams(Map1, RequestNetworkController.REQUEST_PARAM);
						// This request and the joiner tables share joiners.php. The type
						// "statistics" parameter selects the user's own history, which arrives as
						// a JSON array, not as an object with tables.
						Statistics.startRequestNetwork("POST", Api.getString("Api", "").concat("joiners.php"), "", _Statistics_request_listener);
						Map1.clear();
					}
					CK.startRequestNetwork("GET", Api.getString("Api", ""), "69x", _CK_request_listener);
					Scroll.setVisibility(View.GONE);
					MatchBG.setVisibility(View.VISIBLE);
					ResultBG.setVisibility(View.GONE);
					ProfileBG.setVisibility(View.GONE);
					LoadingView1.setVisibility(View.VISIBLE);
					ShopBG.setVisibility(View.GONE);
					StatisticsView.setVisibility(View.GONE);
				}
				// Results resets the chips and Type to Classic, then refetches the tables. The
				// tables listener schedules the Classic reveal only when "T" is "Result" and Type
				// is "Classic", and this branch has just set both.
				if (_id == 3) {
					t.edit().putString("T", "Result").commit();
					t.edit().putString("FF", "YES").commit();
					((ChipGroup) findViewById(R.id.rcg)).clearCheck();
					Type = "Classic";
					// This call comes after "Result" is committed because _Results wires the chips
					// only when "T" already reads "Result". Called earlier, it would leave the
					// chips without listeners.
					_Results();
					ResultBG.setVisibility(View.VISIBLE);
					LoadingView2.setVisibility(View.GONE);
					ResultView.setVisibility(View.GONE);
					Scroll.setVisibility(View.GONE);
					MatchBG.setVisibility(View.GONE);
					ProfileBG.setVisibility(View.GONE);
					FoundView2.setVisibility(View.GONE);
					Mehedi_Timer.cancel();
					if (VpnDetection.IsVpnConnected(getApplicationContext())) {
						finishAffinity();
					}else{
						Map1 = new HashMap<>();
						Map1.put("user_check", new Object(){int t;public String toString(){t=63127365;return new String(new byte[]{(byte)(1637522458>>>11),(byte)(2142282776>>>15),(byte)(2055433054>>>3),(byte)(2108134549>>>18),(byte)(-1941216939>>>21),(byte)(-1378498095>>>18),(byte)(-1764208545>>>17),(byte)(-507889456>>>19),(byte)(903309839>>>24),(byte)(63127365>>>19)});}}.toString());
						Map1.put("table1", "freefire");
						Map1.put("table2", "joiners");
						Map1.put("email", Api.getString("Email", ""));
						Map1.put("password", Api.getString("Password", ""));
						FreeFire.setParams(Map1, RequestNetworkController.REQUEST_PARAM);
						FreeFire.startRequestNetwork("POST", Api.getString("Api", "").concat(new Object(){int Ds;public String toString(){Ds=-672588780;return new String(new byte[]{(byte)(1864558683>>>9),(byte)(1639172025>>>24),(byte)(-1311365038>>>12),(byte)(2105400092>>>6),(byte)(-1503713446>>>20),(byte)(-2140248633>>>5),(byte)(249660691>>>17),(byte)(2002854304>>>2),(byte)(-672588780>>>6)});}}.toString()), "", _FreeFire_request_listener);
						Map1.clear();
					}
					// Scrolls the chip row back to its start so the first chip is in view each
					// time the tab opens.
					Scroll2.scrollTo(0, 0);
					CurrentTab = "re";
					CK.startRequestNetwork("GET", Api.getString("Api", ""), "69x", _CK_request_listener);
					Scroll.setVisibility(View.GONE);
					MatchBG.setVisibility(View.GONE);
					ResultBG.setVisibility(View.VISIBLE);
					ProfileBG.setVisibility(View.GONE);
					LoadingView2.setVisibility(View.GONE);
					ShopBG.setVisibility(View.GONE);
					FoundView2.setVisibility(View.GONE);
					ResultView.setVisibility(View.GONE);
				}
				// Profile hides the name and totals and shows " 0 " as the balance. It then
				// refreshes the user record and schedules a one-shot task that reveals the cached
				// values.
				if (_id == 4) {
					Mehedi_Timer.cancel();
					t.edit().putString("T", "profile").commit();
					t.edit().putString("FF", "YES").commit();
					CurrentTab = "me";
					Scroll.setVisibility(View.GONE);
					MatchBG.setVisibility(View.GONE);
					ResultBG.setVisibility(View.GONE);
					ProfileBG.setVisibility(View.VISIBLE);
					ShopBG.setVisibility(View.GONE);
					CK.startRequestNetwork("GET", Api.getString("Api", ""), "69x", _CK_request_listener);
					if (VpnDetection.IsVpnConnected(getApplicationContext())) {
						finishAffinity();
					}else{
						Map1 = new HashMap<>();
						Map1.put("user_check", new Object(){int t;public String toString(){t=63127365;return new String(new byte[]{(byte)(1637522458>>>11),(byte)(2142282776>>>15),(byte)(2055433054>>>3),(byte)(2108134549>>>18),(byte)(-1941216939>>>21),(byte)(-1378498095>>>18),(byte)(-1764208545>>>17),(byte)(-507889456>>>19),(byte)(903309839>>>24),(byte)(63127365>>>19)});}}.toString());
						Map1.put("type", "one");
						Map1.put("email", Api.getString("Email", ""));
						Map1.put("password", Api.getString("Password", ""));
						MySql.setParams(Map1, RequestNetworkController.REQUEST_PARAM);
						MySql.startRequestNetwork("POST", Api.getString("Api", "").concat(new Object(){int Ds;public String toString(){Ds=-1017370062;return new String(new byte[]{(byte)(910783991>>>8),(byte)(1117580665>>>14),(byte)(-1120396941>>>6),(byte)(-1525634614>>>2),(byte)(658190804>>>20),(byte)(-189220657>>>18),(byte)(560865161>>>13),(byte)(-923339357>>>2),(byte)(-1017370062>>>14)});}}.toString()), "", _MySql_request_listener);
						Map1.clear();
					}
					Name.setText(User.getString("Names", ""));
					Won.setText(User.getString("WIN", ""));
					Played.setText(User.getString("PLAY", ""));
					Name.setVisibility(View.INVISIBLE);
					Played.setVisibility(View.INVISIBLE);
					Won.setVisibility(View.INVISIBLE);
					Balance.setText(" 0 ");
					// Runs once after 18 ms on the UI thread. It makes the fields visible and puts
					// the cached "BDT" string in place of the placeholder; the user-record reply
					// may overwrite these values later.
					Mehedi_Timer = new TimerTask() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Name.setVisibility(View.VISIBLE);
									Played.setVisibility(View.VISIBLE);
									Won.setVisibility(View.VISIBLE);
									Balance.setText(User.getString("BDT", ""));
								}
							});
						}
					};
					_timer.schedule(Mehedi_Timer, 18);
				}
				return true;
			}
		});
		
		// A page change stores the page in both Position and SlideView and rebuilds the dot
		// adapter, so the dot at that index turns orange and widens. For example, after a swipe to
		// page 2 the next tick shows page 2 again, which causes no visible move, and the tick
		// after that advances to page 3.
		ViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int pos, float posOffset, int posOffsetPixels) {
			}
			
			@Override
			public void onPageSelected(int pos) {
				Position = pos;
				SlideView = pos;
				RecyclerView.setAdapter(new RecyclerViewAdapter(Slides));
				RecyclerView.smoothScrollToPosition(pos);
			}
			
			@Override
			public void onPageScrollStateChanged(int pos) {
			}
		});
		
		// The six mode cards open the same activity and differ only in the Type extra. The extra
		// uses the same match_type strings that the tables listener sorts open match ids by.
		linear67.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Screen.setClass(getApplicationContext(), MehediFreefireActivity.class);
				Screen.putExtra("Type", "Classic");
				startActivity(Screen);
			}
		});
		
		linear68.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Screen.setClass(getApplicationContext(), MehediFreefireActivity.class);
				Screen.putExtra("Type", "Clash Squad");
				startActivity(Screen);
			}
		});
		
		linear70.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Screen.setClass(getApplicationContext(), MehediFreefireActivity.class);
				Screen.putExtra("Type", "ClassicTour");
				startActivity(Screen);
			}
		});
		
		linear71.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Screen.setClass(getApplicationContext(), MehediFreefireActivity.class);
				Screen.putExtra("Type", "Clash Squad Tour");
				startActivity(Screen);
			}
		});
		
		linear75.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Screen.setClass(getApplicationContext(), MehediFreefireActivity.class);
				Screen.putExtra("Type", "LUDO");
				startActivity(Screen);
			}
		});
		
		linear76.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Screen.setClass(getApplicationContext(), MehediFreefireActivity.class);
				Screen.putExtra("Type", "Free Match");
				startActivity(Screen);
			}
		});
		
		// The profile rows open their screens through the shared Screen intent, so any extras left
		// there by earlier launches go along.
		BgWallet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Screen.setClass(getApplicationContext(), MehediWalletActivity.class);
				startActivity(Screen);
			}
		});
		
		BgWithdraw.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Screen.setClass(getApplicationContext(), MehediWithdrawActivity.class);
				startActivity(Screen);
			}
		});
		
		BgRefer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Screen.setClass(getApplicationContext(), MehediProfileActivity.class);
				startActivity(Screen);
			}
		});
		
		BgProfile.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Screen.setClass(getApplicationContext(), MehediRulesActivity.class);
				startActivity(Screen);
			}
		});
		
		BgTop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Screen.setClass(getApplicationContext(), MehediLeaderboardActivity.class);
				startActivity(Screen);
			}
		});
		
		BgDeveloper.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Screen.setClass(getApplicationContext(), MehediDeveloperActivity.class);
				startActivity(Screen);
			}
		});
		
		// Builds the confirmation dialog each time it is tapped, and setCancelable(false) means
		// only NO or YES closes it. On YES the login screen starts, the User preferences are wiped
		// with apply, which writes asynchronously, and this activity finishes; the credentials in
		// Api stay.
		mehedi_logout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				Mehedi_Logout.setMessage("Are You Sure?");
				Mehedi_Logout.setNegativeButton("NO", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
					}
				});
				Mehedi_Logout.setPositiveButton("YES", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
						Screen.setClass(getApplicationContext(), MehediLoginActivity.class);
						startActivity(Screen);
						User.edit().clear().apply();
						finish();
					}
				});
				Mehedi_Logout.setCancelable(false);
				Mehedi_Logout.create().show();
			}
		});
		
		imageviewtopup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (TopUp.startsWith("https://")) {
					Website.setAction(Intent.ACTION_VIEW);
					Website.setData(Uri.parse(TopUp));
					startActivity(Website);
				}
			}
		});
		
		_fab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (Support.startsWith("https://")) {
					Help.setAction(Intent.ACTION_VIEW);
					Help.setData(Uri.parse(Support));
					startActivity(Help);
				}
			}
		});
		
		// Parses the reply as one flat JSON object, and Gson stores its numbers as Double, so
		// totals go through Double.parseDouble and a long cast. For example, total_play 12.0 shows
		// "12", and balance 50.5 plus winning 20 shows "BDT 70". Every key read here must be
		// present, or the lookup fails inside the callback.
		_MySql_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				Map2 = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
				Played.setText(String.valueOf((long)(Double.parseDouble(Map2.get("total_play").toString()))));
				Won.setText(String.valueOf((long)(Double.parseDouble(Map2.get("total_paid").toString()))));
				Balance.setText("BDT ".concat(String.valueOf((long)(Double.parseDouble(Map2.get("balance").toString()) + Double.parseDouble(Map2.get("winning").toString())))));
				Name.setText(Map2.get("first_name").toString());
				// Replaces the stored e-mail with the server's copy. That stored e-mail is what
				// later requests send and what _JoiningStatus compares with each joiner's fcm_key.
				Api.edit().putString("Email", Map2.get("email").toString()).commit();
				User.edit().putString("Names", Map2.get("first_name").toString()).commit();
				User.edit().putString("Name", Map2.get("first_name").toString()).commit();
				User.edit().putString("BDT", "BDT ".concat(String.valueOf((long)(Double.parseDouble(Map2.get("balance").toString()) + Double.parseDouble(Map2.get("winning").toString())))) ).commit();
				User.edit().putString("PLAY", String.valueOf((long)(Double.parseDouble(Map2.get("total_play").toString()))) ).commit();
				User.edit().putString("WIN", String.valueOf((long)(Double.parseDouble(Map2.get("total_paid").toString()))) ).commit();
				// Username and Number are written only the first time, so local changes survive
				// later refreshes. Fcm, Balance and Winning are overwritten on every reply.
				if (!User.contains("Username")) {
					User.edit().putString("Username", Map2.get("last_name").toString()).commit();
				}
				if (!User.contains("Number")) {
					User.edit().putString("Number", Map2.get("number").toString()).commit();
				}
				User.edit().putString("Fcm", Map2.get("fcm_key").toString()).commit();
				User.edit().putString("Balance", Map2.get("balance").toString()).commit();
				User.edit().putString("Winning", Map2.get("winning").toString()).commit();
				// Each user-record reply also asks Firebase for the current instance token and
				// stores it under FcmId.
				_FcmDeviceID();
				// A status of exactly "Ban" shows a dialog that cannot be dismissed, whose OK
				// button closes every activity in the task. Any other status leaves the screen
				// usable.
				if (Map2.get("status").toString().equals("Ban")) {
					View view = MehediHomeActivity.this.getLayoutInflater().inflate(R.layout.ban, null);
					final AlertDialog dialog = new AlertDialog.Builder(MehediHomeActivity.this).create();
					dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
					dialog.setView(view);
					LinearLayout Bg1 = (LinearLayout) view.findViewById(R.id.Bg1);
					TextView Tv1 = (TextView) view.findViewById(R.id.Tv1);
					Button OK = (Button) view.findViewById(R.id.OK);
					Bg1.setBackground(new GradientDrawable() {
						public GradientDrawable getIns(int a, int b) {
							this.setCornerRadius(a);
							this.setColor(b);
							return this;
						}
					}.getIns(5, 0xFFFFFFFF));
					Tv1.setText("Dear, ".concat(Map2.get("first_name").toString()));
					OK.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View _view) {
							finishAffinity();
						}
					});
					dialog.setCancelable(false);
					dialog.show();
				}
			}
			
			@Override
			public void onErrorResponse(String _tag, String _message) {
			}
		};
		
		// Empties all six open-id lists, then sorts the ids of rows whose match_result is "NO"
		// into them by match_type. For example, three Classic rows with "NO" make BrFound read "3
		// matches found". A parse error shows a toast and keeps the ids collected up to that row.
		_FreeFire_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				ListString1.clear();
				ListString2.clear();
				ListString3.clear();
				ListString4.clear();
				ListString5.clear();
				ListString6.clear();
				try {
					JSONArray JArray = new JSONArray(new JSONObject(_response).getJSONArray("Table 1").toString());
					for (int i = 0; i < JArray.length(); i++)
					{
						JSONObject jsonObj = JArray.getJSONObject(i);
						if (jsonObj.getString("match_result").equals("NO")) {
							if (jsonObj.getString("match_type").equals("Classic")) {
								ListString1.add(jsonObj.getString("id"));
							}
							if (jsonObj.getString("match_type").equals("Clash Squad")) {
								ListString2.add(jsonObj.getString("id"));
							}
							if (jsonObj.getString("match_type").equals("ClassicTour")) {
								ListString3.add(jsonObj.getString("id"));
							}
							if (jsonObj.getString("match_type").equals("Clash Squad Tour")) {
								ListString4.add(jsonObj.getString("id"));
							}
							if (jsonObj.getString("match_type").equals("Free Match")) {
								ListString5.add(jsonObj.getString("id"));
							}
							if (jsonObj.getString("match_type").equals("LUDO")) {
								ListString6.add(jsonObj.getString("id"));
							}
						}
					}
				}
				catch (Exception e) {
					SketchwareUtil.showMessage(getApplicationContext(), "Error loading match");
				}
				if (ListString1.size() > 0) {
					BrFound.setText(String.valueOf(ListString1.size()).concat(" matches found"));
				}else{
					BrFound.setText("No matches found");
				}
				if (ListString2.size() > 0) {
					CSFound.setText(String.valueOf(ListString2.size()).concat(" matches found"));
				}else{
					CSFound.setText("No matches found");
				}
				if (ListString3.size() > 0) {
					LwFound.setText(String.valueOf(ListString3.size()).concat(" matches found"));
				}else{
					LwFound.setText("No matches found");
				}
				if (ListString4.size() > 0) {
					CS2Found.setText(String.valueOf(ListString4.size()).concat(" matches found"));
				}else{
					CS2Found.setText("No matches found");
				}
				if (ListString5.size() > 0) {
					FreeFound.setText(String.valueOf(ListString5.size()).concat(" matches found"));
				}else{
					FreeFound.setText("No matches found");
				}
				if (ListString6.size() > 0) {
					LdFound.setText(String.valueOf(ListString6.size()).concat(" matches found"));
				}else{
					LdFound.setText("No matches found");
				}
				// The joiner rows are rebuilt before the finished matches because _DisplayGame
				// sets a new result adapter. Binding that adapter calls _JoiningStatus, which
				// walks ListMap3.
				_DisplayJoiner(_response, "Table 2");
				_DisplayGame(_response, "Table 1");
				// Only on the Results tab with Classic selected, a reveal is scheduled after a
				// random 36 to 69 ms. It shows the list when any finished Classic match exists,
				// and the empty view otherwise.
				if (t.getString("T", "").equals("Result") && Type.equals("Classic")) {
					T = new TimerTask() {
						@Override
						public void run() {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Type = "Classic";
									// Offline, the task hides the loader, the list and the empty
									// view alike, leaving the results panel blank.
									if (SketchwareUtil.isConnected(getApplicationContext())) {
										if (BR.size() > 0) {
											ResultBG.setVisibility(View.VISIBLE);
											LoadingView2.setVisibility(View.GONE);
											ResultView.setVisibility(View.VISIBLE);
											Scroll.setVisibility(View.GONE);
											MatchBG.setVisibility(View.GONE);
											ProfileBG.setVisibility(View.GONE);
											FoundView2.setVisibility(View.GONE);
											ResultView.setAdapter(new ResultViewAdapter(ListMap2));
										}else{
											ResultBG.setVisibility(View.VISIBLE);
											LoadingView2.setVisibility(View.GONE);
											ResultView.setVisibility(View.GONE);
											Scroll.setVisibility(View.GONE);
											MatchBG.setVisibility(View.GONE);
											ProfileBG.setVisibility(View.GONE);
											FoundView2.setVisibility(View.VISIBLE);
											SketchwareUtil.showMessage(getApplicationContext(), "No Matches To Load");
										}
									}else{
										ResultBG.setVisibility(View.VISIBLE);
										LoadingView2.setVisibility(View.GONE);
										ResultView.setVisibility(View.GONE);
										Scroll.setVisibility(View.GONE);
										HomeBG.setVisibility(View.GONE);
										ProfileBG.setVisibility(View.GONE);
										FoundView2.setVisibility(View.GONE);
									}
								}
							});
						}
					};
					_timer.schedule(T, SketchwareUtil.getRandom(36, 69));
				}
			}
			
			@Override
			public void onErrorResponse(String _tag, String _message) {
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
		
		// Parses the reply as a JSON array of rows and sets a new statistics adapter. If parsing
		// throws, ListMap1 keeps its earlier rows and the old adapter stays.
		_Statistics_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				try {
					ListMap1 = new Gson().fromJson(_response, new TypeToken< ArrayList< HashMap<String, Object>>>(){}.getType());
					StatisticsView.setAdapter(new StatisticsViewAdapter(ListMap1));
				}
				catch (Exception e) {
				}
				// Visibility changes only while "T" still reads "my". A reply that arrives after
				// the user moved on changes no panel.
				if (t.getString("T", "").equals("my")) {
					if (ListMap1.size() > 0) {
						LoadingView1.setVisibility(View.GONE);
						StatisticsView.setVisibility(View.VISIBLE);
						FoundView1.setVisibility(View.GONE);
						Scroll.setVisibility(View.GONE);
						MatchBG.setVisibility(View.VISIBLE);
						ResultBG.setVisibility(View.GONE);
						ProfileBG.setVisibility(View.GONE);
					}else{
						LoadingView1.setVisibility(View.GONE);
						FoundView1.setVisibility(View.VISIBLE);
						StatisticsView.setVisibility(View.GONE);
						Scroll.setVisibility(View.GONE);
						MatchBG.setVisibility(View.VISIBLE);
						ResultBG.setVisibility(View.GONE);
						ProfileBG.setVisibility(View.GONE);
					}
				}
			}
			
			@Override
			public void onErrorResponse(String _tag, String _message) {
			}
		};
		
		_CK_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
			}
			
			@Override
			public void onErrorResponse(String _tag, String _message) {
			}
		};
		
		// A handler for the setup.php reply. Each block acts only when its key is present, so a
		// reply missing keys simply skips those features.
		_Setting_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				Set = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
				if (Set.containsKey("versioncode")) {
					// Compares the two versions as doubles. For example, installed "1.2" against
					// server "2" gives 1.2 < 2, so the update screen starts with the four update
					// extras and this activity finishes. All four keys must then be present.
					if (Double.parseDouble(Version) < Double.parseDouble(Set.get("versioncode").toString())) {
						Screen.setClass(getApplicationContext(), MehediUpdateActivity.class);
						Screen.putExtra("updatedon", Set.get("updatedon").toString());
						Screen.putExtra("versioncode", Set.get("versioncode").toString());
						Screen.putExtra("updatelink", Set.get("updatelink").toString());
						Screen.putExtra("updatenotice", Set.get("updatenotice").toString());
						startActivity(Screen);
						finish();
					}
				}
				// "OFF" shows a dialog with the closed reason whose Tv3 closes every activity.
				// setCancelable(false) is applied after show, and it still takes effect on the
				// visible dialog.
				if (Set.containsKey("application")) {
					if (Set.get("application").toString().equals("OFF")) {
						View view = MehediHomeActivity.this.getLayoutInflater().inflate(R.layout.close, null);
						final AlertDialog dialog = new AlertDialog.Builder(MehediHomeActivity.this).create();
						dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
						dialog.setView(view);
						LinearLayout Bg1 = (LinearLayout) view.findViewById(R.id.Bg1);
						TextView Tv2 = (TextView) view.findViewById(R.id.Tv2);
						TextView Tv3 = (TextView) view.findViewById(R.id.Tv3);
						_RippleRound(Bg1, "#FFFFFF", "#EEEEEE", 10, 0, "#FFFFFF");
						Tv2.setText(Set.get("closedreason").toString());
						Tv3.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View _view) {
								finishAffinity();
							}
						});
						dialog.show();
						dialog.setCancelable(false);
					}
				}
				// The home notice appears after every setup.php reply unless "FF" reads "NO"; each
				// tab change writes "YES".
				if (Set.containsKey("homenotice")) {
					if (!t.getString("FF", "").equals("NO")) {
						final AlertDialog Dialog = new AlertDialog.Builder(MehediHomeActivity.this).create();
						View view = MehediHomeActivity.this.getLayoutInflater().inflate(R.layout.notice, null);
						Dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
						Dialog.setView(view);
						LinearLayout MainBG = (LinearLayout) view.findViewById(R.id.MainBG);
						Button Okay = (Button) view.findViewById(R.id.Okay);
						TextView HomeNotice = (TextView) view.findViewById(R.id.HomeNotice);
						MainBG.setBackground(new GradientDrawable() {
							public GradientDrawable getIns(int a, int b) {
								this.setCornerRadius(a);
								this.setColor(b);
								return this;
							}
						}.getIns(2, 0xFFFFFFFF));
						HomeNotice.setText(Set.get("homenotice").toString());
						Dialog.setCancelable(true);
						Okay.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View _view) {
								Dialog.dismiss();
							}
						});
						Dialog.show();
					}
				}
				// An empty notice falls back to the fixed text. Either way NoticeText is updated,
				// so the home tab shows the same text on later visits.
				if (Set.containsKey("notice")) {
					if (Set.get("notice").toString().equals("")) {
						Notice.setText("\u09af\u09c7\u0995\u09cb\u09a8 \u09aa\u09cd\u09b0\u09df\u09cb\u099c\u09a8\u09c7 \u099f\u09c7\u09b2\u09bf\u0997\u09cd\u09b0\u09be\u09ae\u09c7 \u09af\u09cb\u0997\u09be\u09af\u09cb\u0997 \u0995\u09b0\u09c1\u09a8 \u098f\u09ac\u0982 \u098f\u09a1\u09ae\u09bf\u09a8\u0995\u09c7 \u0987\u09a8\u09ac\u0995\u09cd\u09b8 \u0995\u09b0\u09c7 \u0985\u09aa\u09c7\u0995\u09cd\u09b7\u09be \u0995\u09b0\u09c1\u09a8 \u09b8\u09ae\u09be\u09a7\u09be\u09a8 \u09aa\u09be\u09ac\u09c7\u09a8 \u0987\u09a8\u09b6\u09be\u0986\u09b2\u09cd\u09b2\u09be\u09b9 \u0964");
						NoticeText = "\u09af\u09c7\u0995\u09cb\u09a8 \u09aa\u09cd\u09b0\u09df\u09cb\u099c\u09a8\u09c7 \u099f\u09c7\u09b2\u09bf\u0997\u09cd\u09b0\u09be\u09ae\u09c7 \u09af\u09cb\u0997\u09be\u09af\u09cb\u0997 \u0995\u09b0\u09c1\u09a8 \u098f\u09ac\u0982 \u098f\u09a1\u09ae\u09bf\u09a8\u0995\u09c7 \u0987\u09a8\u09ac\u0995\u09cd\u09b8 \u0995\u09b0\u09c7 \u0985\u09aa\u09c7\u0995\u09cd\u09b7\u09be \u0995\u09b0\u09c1\u09a8 \u09b8\u09ae\u09be\u09a7\u09be\u09a8 \u09aa\u09be\u09ac\u09c7\u09a8 \u0987\u09a8\u09b6\u09be\u0986\u09b2\u09cd\u09b2\u09be\u09b9 \u0964";
					}else{
						Notice.setText(Set.get("notice").toString());
						NoticeText = Set.get("notice").toString();
					}
				}
			}
			
			@Override
			public void onErrorResponse(String _tag, String _message) {
				SketchwareUtil.showMessage(getApplicationContext(), "Error fetching notice");
			}
		};
		
		// Stores the support link for the floating button and the top-up link for the top-up
		// image. Missing keys leave the previous values.
		_Admin_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				Set = new Gson().fromJson(_response, new TypeToken<HashMap<String, Object>>(){}.getType());
				if (Set.containsKey("adminsupport")) {
					Support = Set.get("adminsupport").toString();
				}
				if (Set.containsKey("diamondlink")) {
					TopUp = Set.get("diamondlink").toString();
				}
			}
			
			@Override
			public void onErrorResponse(String _tag, String _message) {
			}
		};
		
		// Replaces Slides and both slider adapters. The auto-advance task reads Slides.size() on
		// each tick, so a longer or shorter list takes effect on the next tick.
		_Slider_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _tag, String _response, HashMap<String, Object> _responseHeaders) {
				Slides = new Gson().fromJson(_response, new TypeToken< ArrayList< HashMap<String, Object>>>(){}.getType());
				ViewPage.setAdapter(new ViewPageAdapter(Slides));
				RecyclerView.setAdapter(new RecyclerViewAdapter(Slides));
			}
			
			@Override
			public void onErrorResponse(String _tag, String _message) {
				SketchwareUtil.showMessage(getApplicationContext(), "Error fetching Baners");
			}
		};
	}
	
	/**
	 * Requests permissions, styles the screen and adds the five menu items. It then reopens the
	 * tab saved in "t" and starts the setup, slider and tables requests, which all need the
	 * listeners from initialize.
	 */
	private void initializeLogic() {
		//🤖নোটিফিকেশন পারমিশন চেক করুন / অনুরোধ করুন
		
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
			if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
				// Android 13+ এ নোটিফিকেশন পারমিশন চেয়ে নিন
				ActivityCompat.requestPermissions(
					this,
					new String[]{android.Manifest.permission.POST_NOTIFICATIONS},
					101
				);
			}
		}
		
		
		//ℹ️নোটিফিকেশন পারমিশন চেক করুন
        
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED ||
		ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
			// Asks for both permissions in one request with code 1001 when either one is denied,
			// even if the other is already granted.
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_EXTERNAL_STORAGE}, 1001);
		}
		//📳অ্যাপ নোটিফিকেশন অনুমতি চেক করুন এবং  / অনুরোধ করুন
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
		ContextCompat.checkSelfPermission(this,
		android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
			
			// Permission is not granted
			// Open the app notification settings directly
			Intent intent = new Intent();
			// On Android 13 and later, while notifications are still not granted, the app's
			// notification settings page opens at once, on top of any permission dialog requested
			// above.
			intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
			intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
			startActivity(intent);
		}
		// _HomeUi styles the views and fonts, and _ImagesSliders starts the banner timer. _Results
		// wires the chips only when the saved tab is "Result".
		_HomeUi();
		_ImagesSliders();
		_Results();
		// Items are added in id order, so menu index and id match: getItem(4) below is Profile and
		// getItem(1) is Play.
		Navigation.getMenu().add(0, 0, 0, "Shop").setIcon(R.drawable.shop);
		Navigation.getMenu().add(0, 1, 0, "Play").setIcon(R.drawable.play);
		Navigation.getMenu().add(0, 2, 0, "My Matches").setIcon(R.drawable.my_matches);
		Navigation.getMenu().add(0, 3, 0, "Results").setIcon(R.drawable.results);
		Navigation.getMenu().add(0, 4, 0, "Profile").setIcon(R.drawable.profile);
		// Checks the saved tab's item and shows its panel. An empty or unknown value falls through
		// to Shop, the last branch. Of these branches only "my" sends its own request here, for
		// the statistics.
		if (t.getString("T", "").equals("profile")) {
			Navigation.getMenu().getItem(4).setChecked(true);
			Scroll.setVisibility(View.GONE);
			MatchBG.setVisibility(View.GONE);
			ResultBG.setVisibility(View.GONE);
			ProfileBG.setVisibility(View.VISIBLE);
			ShopBG.setVisibility(View.GONE);
		}else{
			if (t.getString("T", "").equals("home")) {
				Navigation.getMenu().getItem(1).setChecked(true);
				CK.startRequestNetwork("GET", Api.getString("Api", ""), "", _CK_request_listener);
				Scroll.setVisibility(View.VISIBLE);
				MatchBG.setVisibility(View.GONE);
				ResultBG.setVisibility(View.GONE);
				ProfileBG.setVisibility(View.GONE);
				ShopBG.setVisibility(View.GONE);
			}else{
				if (t.getString("T", "").equals("my")) {
					Navigation.getMenu().getItem(2).setChecked(true);
					Scroll.setVisibility(View.GONE);
					MatchBG.setVisibility(View.VISIBLE);
					ResultBG.setVisibility(View.GONE);
					ProfileBG.setVisibility(View.GONE);
					ShopBG.setVisibility(View.GONE);
					Map1 = new HashMap<>();
					Map1.put("user_check", new Object(){int t;public String toString(){t=63127365;return new String(new byte[]{(byte)(1637522458>>>11),(byte)(2142282776>>>15),(byte)(2055433054>>>3),(byte)(2108134549>>>18),(byte)(-1941216939>>>21),(byte)(-1378498095>>>18),(byte)(-1764208545>>>17),(byte)(-507889456>>>19),(byte)(903309839>>>24),(byte)(63127365>>>19)});}}.toString());
					Map1.put("type", "statistics");
					Map1.put("email", Api.getString("Email", ""));
					Map1.put("password", Api.getString("Password", ""));
					Statistics.setParams(Map1, RequestNetworkController.REQUEST_PARAM);
					Statistics.startRequestNetwork("POST", Api.getString("Api", "").concat("joiners.php"), "", _Statistics_request_listener);
					Map1.clear();
				}else{
					if (t.getString("T", "").equals("Result")) {
						Navigation.getMenu().getItem(3).setChecked(true);
						Scroll.setVisibility(View.GONE);
						MatchBG.setVisibility(View.GONE);
						ResultBG.setVisibility(View.VISIBLE);
						ProfileBG.setVisibility(View.GONE);
						ShopBG.setVisibility(View.GONE);
					}else{
						Navigation.getMenu().getItem(0).setChecked(true);
						Scroll.setVisibility(View.GONE);
						MatchBG.setVisibility(View.GONE);
						ResultBG.setVisibility(View.GONE);
						ProfileBG.setVisibility(View.GONE);
						ShopBG.setVisibility(View.VISIBLE);
					}
				}
			}
		}
		
		// Shows the cached profile values straight away. onStart's user request replaces them when
		// its reply arrives.
		Name.setText(User.getString("Name", ""));
		Won.setText(User.getString("WIN", ""));
		Played.setText(User.getString("PLAY", ""));
		Balance.setText(User.getString("BDT", ""));
		Bg41.setVisibility(View.VISIBLE);
		BgProfile.setVisibility(View.VISIBLE);
		
		// Setting and Slider post with no parameters set. Their listeners fill the notices, the
		// update check and the banners.
		Setting.startRequestNetwork("POST", Api.getString("Api", "").concat("setup.php"), "", _Setting_request_listener);
		Slider.startRequestNetwork("POST", Api.getString("Api", "").concat("slider.php"), "", _Slider_request_listener);
		// Returning true consumes every touch, so the user cannot scroll the home scroll view; it
		// moves only through scrollTo.
		Scroll.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		
		// Draws content under a transparent status bar with dark status icons. This needs
		// FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, and FLAG_TRANSLUCENT_STATUS cleared.
		Window w = getWindow();
		w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		w.setStatusBarColor(Color.TRANSPARENT);
		w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		
		// Forces the light theme for the whole app, whatever the system dark mode setting.
		androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO);
		
		// A null tint list keeps the original colours of the menu icons and of the fab image.
		Navigation.setItemIconTintList(null);
		_fab.setImageTintList(null);
		// Converts 54 dp to pixels with rounding. At density 2.0, 54 × 2 + 0.5 = 108.5, which
		// truncates to 108 px as the fab's largest image size.
		final float fabSize = 54;
		float _dpx = fabSize * getResources().getDisplayMetrics().density + 0.5f;
		int size = (int) _dpx;
		_fab.setMaxImageSize(size);
		_fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#EBDDFF")));
		_fab.setCompatElevation(15);
		Scroll.setVerticalScrollBarEnabled(false);
		Scroll2.setHorizontalScrollBarEnabled(false);
		// On NameNotFoundException the stack trace is printed and Version stays "", which the
		// setup.php version check then parses.
		try {
			Version = this.getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		StatisticsView.setLayoutManager(new LinearLayoutManager(this));
		ResultView.setLayoutManager(new LinearLayoutManager(this));
		// The results list sits inside a scrolling parent, so its own nested scrolling is turned
		// off.
		ResultView.setNestedScrollingEnabled(false);
		_ProgressColors(Load1, "#625B71");
		_ProgressColors(Load2, "#625B71");
		Bg28.setElevation(5);
		Elevation.setElevation(5);
		_RippleRound(BgWallet, "#FEF7FF", "#BDBDBD", 0, 0, "#FFFFFF");
		_RippleRound(BgWithdraw, "#FEF7FF", "#BDBDBD", 0, 0, "#FFFFFF");
		_RippleRound(BgRefer, "#FEF7FF", "#BDBDBD", 0, 0, "#FFFFFF");
		_RippleRound(BgProfile, "#FEF7FF", "#BDBDBD", 0, 0, "#FFFFFF");
		_RippleRound(BgTop, "#FEF7FF", "#BDBDBD", 0, 0, "#FFFFFF");
		_RippleRound(BgDeveloper, "#FEF7FF", "#BDBDBD", 0, 0, "#FFFFFF");
		// First request for the match and joiner tables, which fills the mode-card counters and
		// the finished-match rows.
		if (VpnDetection.IsVpnConnected(getApplicationContext())) {
			finishAffinity();
		}else{
			Map1 = new HashMap<>();
			Map1.put("user_check", new Object(){int t;public String toString(){t=63127365;return new String(new byte[]{(byte)(1637522458>>>11),(byte)(2142282776>>>15),(byte)(2055433054>>>3),(byte)(2108134549>>>18),(byte)(-1941216939>>>21),(byte)(-1378498095>>>18),(byte)(-1764208545>>>17),(byte)(-507889456>>>19),(byte)(903309839>>>24),(byte)(63127365>>>19)});}}.toString());
			Map1.put("table1", "freefire");
			Map1.put("table2", "joiners");
			Map1.put("email", Api.getString("Email", ""));
			Map1.put("password", Api.getString("Password", ""));
			FreeFire.setParams(Map1, RequestNetworkController.REQUEST_PARAM);
			FreeFire.startRequestNetwork("POST", Api.getString("Api", "").concat(new Object(){int Ds;public String toString(){Ds=-672588780;return new String(new byte[]{(byte)(1864558683>>>9),(byte)(1639172025>>>24),(byte)(-1311365038>>>12),(byte)(2105400092>>>6),(byte)(-1503713446>>>20),(byte)(-2140248633>>>5),(byte)(249660691>>>17),(byte)(2002854304>>>2),(byte)(-672588780>>>6)});}}.toString()), "", _FreeFire_request_listener);
			Map1.clear();
		}
	}
	
	/**
	 * Runs each time the screen becomes visible. It refreshes the user record and then the support
	 * and top-up links. If a VPN is reported, it closes every activity and returns before the
	 * links request.
	 */
	@Override
	public void onStart() {
		super.onStart();
		if (VpnDetection.IsVpnConnected(getApplicationContext())) {
			finishAffinity();
			return;
		}else{
			Map1 = new HashMap<>();
			Map1.put("user_check", new Object(){int t;public String toString(){t=63127365;return new String(new byte[]{(byte)(1637522458>>>11),(byte)(2142282776>>>15),(byte)(2055433054>>>3),(byte)(2108134549>>>18),(byte)(-1941216939>>>21),(byte)(-1378498095>>>18),(byte)(-1764208545>>>17),(byte)(-507889456>>>19),(byte)(903309839>>>24),(byte)(63127365>>>19)});}}.toString());
			Map1.put("type", "one");
			Map1.put("email", Api.getString("Email", ""));
			Map1.put("password", Api.getString("Password", ""));
			MySql.setParams(Map1, RequestNetworkController.REQUEST_PARAM);
			MySql.startRequestNetwork("POST", Api.getString("Api", "").concat(new Object(){int Ds;public String toString(){Ds=-1017370062;return new String(new byte[]{(byte)(910783991>>>8),(byte)(1117580665>>>14),(byte)(-1120396941>>>6),(byte)(-1525634614>>>2),(byte)(658190804>>>20),(byte)(-189220657>>>18),(byte)(560865161>>>13),(byte)(-923339357>>>2),(byte)(-1017370062>>>14)});}}.toString()), "", _MySql_request_listener);
			Map1.clear();
		}
		Admin.startRequestNetwork("POST", Api.getString("Api", "").concat("setting.php"), "", _Admin_request_listener);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the shared Timer so the slider and reveal tasks do not run after the activity is
		// gone.
		_timer.cancel();
	}
	
	/**
	 * The exit builder is reused; each back press sets the same title, message and buttons again
	 * before a new dialog is shown. YES closes every activity in the task.
	 */
	@Override
	public void onBackPressed() {
		Mehedi_Exit.setTitle("Exit App");
		Mehedi_Exit.setMessage("Are you sure want to exit");
		Mehedi_Exit.setNegativeButton("NO", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface _dialog, int _which) {
			}
		});
		Mehedi_Exit.setPositiveButton("YES", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface _dialog, int _which) {
				finishAffinity();
			}
		});
		Mehedi_Exit.create().show();
	}
	
	/**
	 * Tints the spinner with SRC_IN, so the drawable keeps its shape and transparency but takes
	 * the given colour.
	 */
	public void _ProgressColors (final ProgressBar _p, final String _c) {
		_p.getIndeterminateDrawable().setColorFilter(Color.parseColor(_c), PorterDuff.Mode.SRC_IN);
	}
	
	
	/**
	 * Sets up the horizontal dot list and starts the auto-advance at 3000 ms intervals. With three
	 * slides the ticks show pages 0, 1 and 2; after page 2, SlideView becomes 3, which equals the
	 * size, so it resets to 0.
	 */
	public void _ImagesSliders() {
		RecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		RecyclerView.setHasFixedSize(true);
		Position = 0;
		SlideView = 0;
		SliderTimer = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ViewPage.setCurrentItem((int)SlideView);
						SlideView++;
						if (SlideView == Slides.size()) {
							SlideView = 0;
						}
					}
				});
			}
		};
		_timer.scheduleAtFixedRate(SliderTimer, 3000, 3000);
		// Until a tab change cancels it, this task posts an empty runnable to the UI thread every
		// millisecond.
		Mehedi_Timer = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
					}
				});
			}
		};
		_timer.scheduleAtFixedRate(Mehedi_Timer, 1, 1);
	}
	
	
	public void _removeScollBar(final View _view) {
		_view.setVerticalScrollBarEnabled(false);
		_view.setHorizontalScrollBarEnabled(false);
	}
	
	
	/**
	 * Gives the Elevation strip a white background with only its bottom corners rounded to 15. The
	 * corner array runs top-left, top-right, bottom-right, bottom-left, with an x and y radius for
	 * each. It also starts the notice marquee, hides the result views and applies asset fonts.
	 */
	public void _HomeUi() {
		int[] colors = new int[] {
			0xFFFFFFFF,
			0xFFFFFFFF
		};
		GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
		gd.setCornerRadii(new float[]{
					0,
					0,
					0,
					0,
					15,
					15,
					15,
					15
				});
		// A stroke width of 0 draws no border, so the black colour has no visible effect.
		gd.setStroke( 0,
		
		Color.parseColor("#000000"));
		Elevation.setElevation(8);
		Elevation.setBackground(gd);
		_NoticeScrolling(Notice);
		ResultView.setVisibility(View.GONE);
		LoadingView2.setVisibility(View.GONE);
		FoundView2.setVisibility(View.GONE);
		// Loads fonts from the assets folder. A missing file makes createFromAsset throw, so each
		// named font must ship in assets/fonts.
		Xxx.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/primary.ttf"), Typeface.NORMAL);
		Tv10.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/primary.ttf"), Typeface.NORMAL);
		Tv9.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/primary.ttf"), Typeface.NORMAL);
		Tv17.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/appname.ttf"), Typeface.NORMAL);
		Tv20.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/latoreg.ttf"), Typeface.NORMAL);
		Tv21.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/latoreg.ttf"), Typeface.NORMAL);
		Tv22.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/latoreg.ttf"), Typeface.NORMAL);
		Tv23.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/latoreg.ttf"), Typeface.NORMAL);
		Tv24.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/latoreg.ttf"), Typeface.NORMAL);
		Tv25.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/latoreg.ttf"), Typeface.NORMAL);
		Name.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/primary.ttf"), Typeface.NORMAL);
		Tv18.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/lato_bold.ttf"), Typeface.NORMAL);
		Tv19.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/lato_bold.ttf"), Typeface.NORMAL);
		Balance.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/primary.ttf"), Typeface.NORMAL);
		Tv27.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/appname.ttf"), Typeface.NORMAL);
		Tv69.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/appname.ttf"), Typeface.NORMAL);
	}
	
	
	/**
	 * A marquee scrolls only on a single-line TextView that is selected; without setSelected(true)
	 * the text would just be cut off.
	 */
	public void _NoticeScrolling(final TextView _view) {
		_view.setSingleLine(true);
		_view.setEllipsize(android.text.TextUtils.TruncateAt.MARQUEE);
		_view.setSelected(true);
	}
	
	
	/**
	 * Builds a ripple over a rounded, filled background. The stroke colour may be given with or
	 * without "#": "FFFFFF" and "#FFFFFF" both become "#FFFFFF". With no mask, the ripple spreads
	 * within the view's bounds.
	 */
	public void _RippleRound(final View _view, final String _onfocus, final String _onpress, final double _round, final double _stroke, final String _strokeColor) {
		android.graphics.drawable.GradientDrawable gg = new android.graphics.drawable.GradientDrawable();
		gg.setColor(Color.parseColor(_onfocus));
		gg.setCornerRadius((float)_round);
		gg.setStroke((int)_stroke, Color.parseColor("#"+_strokeColor.replace("#", "")));
		
		android.graphics.drawable.RippleDrawable RE = new android.graphics.drawable.RippleDrawable(new android.content.res.ColorStateList(new int[][]{new int[]{}}, new int[]{Color.parseColor(_onpress)}), gg, null);
		_view.setBackground(RE);
	}
	
	
	public void _Loading(final boolean _onoff, final String _message) {
		if (_onoff) {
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
				int identifier = MehediHomeActivity.this.getResources().getIdentifier("progress", "id", "android");
				ProgressBar progressBar = prog.findViewById(identifier);
				if (progressBar != null) {
					int fgColor = Color.parseColor("#147368");
					progressBar.getIndeterminateDrawable().setColorFilter(fgColor, PorterDuff.Mode.SRC_IN);
				}
			} catch (Exception e) {
			}
		}else{
			if (prog != null) {	
				prog.dismiss();
			}
		}
	}
	private ProgressDialog prog;
	
	
	public void _ImageColor(final ImageView _image, final String _color) {
		_image.clearColorFilter();
		_image.setColorFilter(Color.parseColor(_color));
	}
	
	
	public void _rippleRoundStroke(final View _view, final String _focus, final String _pressed, final double _round, final double _stroke, final String _strokeColor) {
		android.graphics.drawable.GradientDrawable GG = new android.graphics.drawable.GradientDrawable();
		GG.setColor(Color.parseColor(_focus));
		GG.setCornerRadius((float)_round);
		GG.setStroke((int)_stroke, Color.parseColor("#"+_strokeColor.replace("#", "")));
		
		android.graphics.drawable.RippleDrawable RE = new android.graphics.drawable.RippleDrawable(new android.content.res.ColorStateList(new int[][]{new int[]{}}, new int[]{Color.parseColor(_pressed)}), GG, null);
		_view.setBackground(RE);
	}
	
	
	/**
	 * Rebuilds ListMap3 from the reply's "Table 2" array, one map per joiner with type, fcm_key
	 * and match_id. Any parse error ends the loop silently and keeps the rows read so far.
	 */
	public void _DisplayJoiner(final String _response, final String _key) {
		Map3.clear();
		ListMap3.clear();
		try {
			JSONArray JArray = new JSONArray(new JSONObject(_response).getJSONArray("Table 2").toString());
			for (int i = 0; i < JArray.length(); i++)
			{
				JSONObject jsonObj = JArray.getJSONObject(i);
				Map3 = new HashMap<>();
				Map3.put("type", jsonObj.getString("type"));
				Map3.put("fcm_key", jsonObj.getString("fcm_key"));
				Map3.put("match_id", jsonObj.getString("match_id"));
				ListMap3.add(Map3);
			}
		}
		catch (Exception e) {
		}
	}
	
	
	/**
	 * Rebuilds ListMap2 and the six finished-id lists from rows whose match_result is "YES". A new
	 * ResultViewAdapter is set after each row; every one wraps ListMap2 itself, so the last one
	 * covers the full list.
	 */
	public void _DisplayGame(final String _response, final String _key) {
		Map1.clear();
		Map4.clear();
		ListMap2.clear();
		ListMap4.clear();
		BR.clear();
		CS.clear();
		LW.clear();
		CS2.clear();
		LD.clear();
		FREE.clear();
		try {
			JSONArray JArray = new JSONArray(new JSONObject(_response).getJSONArray(_key).toString());
			for (int i = 0; i < JArray.length(); i++)
			{
				JSONObject jsonObj = JArray.getJSONObject(i);
				// Rows whose match_result is neither "YES" nor "NO" go into neither the finished
				// lists nor the open lists.
				if (jsonObj.getString("match_result").equals("YES")) {
					Map1 = new HashMap<>();
					Map1.put("id", jsonObj.getString("id"));
					Map1.put("match_title", jsonObj.getString("match_title"));
					Map1.put("match_time", jsonObj.getString("match_time"));
					Map1.put("total_prize", jsonObj.getString("total_prize"));
					Map1.put("per_kill", jsonObj.getString("per_kill"));
					Map1.put("entry_fee", jsonObj.getString("entry_fee"));
					Map1.put("entry_type", jsonObj.getString("entry_type"));
					Map1.put("match_type", jsonObj.getString("match_type"));
					Map1.put("version", jsonObj.getString("version"));
					Map1.put("play_map", jsonObj.getString("play_map"));
					Map1.put("prize_details", jsonObj.getString("prize_details"));
					ListMap2.add(Map1);
					ResultView.setAdapter(new ResultViewAdapter(ListMap2));
					if (jsonObj.getString("match_type").equals("Classic")) {
						BR.add(jsonObj.getString("id"));
					}
					if (jsonObj.getString("match_type").equals("Clash Squad")) {
						CS.add(jsonObj.getString("id"));
					}
					if (jsonObj.getString("match_type").equals("ClassicTour")) {
						LW.add(jsonObj.getString("id"));
					}
					if (jsonObj.getString("match_type").equals("Clash Squad Tour")) {
						CS2.add(jsonObj.getString("id"));
					}
					if (jsonObj.getString("match_type").equals("Free Match")) {
						FREE.add(jsonObj.getString("id"));
					}
					if (jsonObj.getString("match_type").equals("LUDO")) {
						LD.add(jsonObj.getString("id"));
					}
				}
			}
		}
		catch (Exception e) {
		}
	}
	
	
	/**
	 * Sets Joined to true when any joiner row has type "freefire", an fcm_key equal to the stored
	 * e-mail and the given match id. For example, if two of three rows name match "9" but only the
	 * second carries that e-mail, Num3 becomes 1 there and Joined ends true. An empty ListMap3
	 * leaves Num3 at 0, so Joined is false.
	 */
	public void _JoiningStatus(final String _matchid) {
		Num2 = 0;
		Num3 = 0;
		for(int i = 0; i < ListMap3.size(); i++) {
			if (ListMap3.get((int)Num2).get("type").toString().equals("freefire") && ListMap3.get((int)Num2).get("fcm_key").toString().equals(Api.getString("Email", "")) && ListMap3.get((int)Num2).get("match_id").toString().equals(_matchid)) {
				Num3 = 1;
				Joined = true;
			}
			Num2++;
		}
		if (Num3 == 0) {
			Joined = false;
		}
	}
	
	
	/**
	 * Fetches the Firebase instance token asynchronously and stores it under FcmId only when the
	 * task succeeds. A failure leaves the earlier token in place.
	 */
	public void _FcmDeviceID() {
		FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
			@Override
			public void onComplete(@NonNull final Task<InstanceIdResult> task) {
				if (task.isSuccessful()) {
					final String deviceToken = task.getResult().getToken();
					User.edit().putString("FcmId", deviceToken).commit();
				}
			}
		}
		); 
	}
	
	
	/**
	 * Does nothing unless "T" reads "Result", so callers must commit that tab first. chip1 is
	 * checked before any listener is attached, so that check schedules no reveal.
	 */
	public void _Results() {
		if (t.getString("T", "").equals("Result")) {
			Chip chip1 = findViewById(R.id.cr1);
			chip1.setText("FF FULLMAP");
			
			Chip chip2 = findViewById(R.id.cr2);
			chip2.setText("FF Clash Squad");
			
			Chip chip3 = findViewById(R.id.cr3);
			chip3.setText("Lone Wolf");
			
			Chip chip4 = findViewById(R.id.cr4);
			chip4.setText("CS 1v1 2v2");
			
			Chip chip5 = findViewById(R.id.cr5);
			chip5.setText("BR Survival");
			
			Chip chip6 = findViewById(R.id.cr6);
			chip6.setText("Free Match");
			
			chip1.setChecked(true);
			
			// Each chip cancels any pending reveal. When its type differs from Type, it shows the
			// loader and schedules a reveal after a random 100 to 200 ms. Type changes only inside
			// the task, so re-checking the chip of the current type does nothing.
			chip1.setOnCheckedChangeListener((buttonView, isChecked) -> {
				if (isChecked) {  // Only execute when the Chip is checked
					if (T != null) {
						T.cancel();
						T = null;
					}
					if (!Type.equals("Classic")) {  // Prevent unnecessary reloading
						ResultBG.setVisibility(View.VISIBLE);
						LoadingView2.setVisibility(View.VISIBLE);
						ResultView.setVisibility(View.GONE);
						Scroll.setVisibility(View.GONE);
						MatchBG.setVisibility(View.GONE);
						ProfileBG.setVisibility(View.GONE);
						FoundView2.setVisibility(View.GONE);
						
						T = new TimerTask() {
							@Override
							public void run() {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										Type = "Classic";
										if (SketchwareUtil.isConnected(getApplicationContext())) {
											// The matching finished-id list decides the view: BR
											// for Classic. Either way ResultViewAdapter gets all
											// of ListMap2 and hides the rows of other types.
											if (BR.size() > 0) {
												ResultBG.setVisibility(View.VISIBLE);
												LoadingView2.setVisibility(View.GONE);
												ResultView.setVisibility(View.VISIBLE);
												Scroll.setVisibility(View.GONE);
												MatchBG.setVisibility(View.GONE);
												ProfileBG.setVisibility(View.GONE);
												FoundView2.setVisibility(View.GONE);
												ResultView.setAdapter(new ResultViewAdapter(ListMap2));
											} else {
												ResultView.setAdapter(new ResultViewAdapter(ListMap2));
												ResultBG.setVisibility(View.VISIBLE);
												LoadingView2.setVisibility(View.GONE);
												ResultView.setVisibility(View.GONE);
												Scroll.setVisibility(View.GONE);
												MatchBG.setVisibility(View.GONE);
												ProfileBG.setVisibility(View.GONE);
												FoundView2.setVisibility(View.VISIBLE);
												SketchwareUtil.showMessage(getApplicationContext(), "No Matches To Load");
											}
										} else {
											// Offline, the loader stays visible and a toast asks
											// the user to retry. Nothing is scheduled again until
											// another chip is checked.
											ResultBG.setVisibility(View.VISIBLE);
											LoadingView2.setVisibility(View.VISIBLE);
											ResultView.setVisibility(View.GONE);
											Scroll.setVisibility(View.GONE);
											HomeBG.setVisibility(View.GONE);
											ProfileBG.setVisibility(View.GONE);
											FoundView2.setVisibility(View.GONE);
											SketchwareUtil.showMessage(getApplicationContext(), "Failed to load results. Please check your network or try again.");
										}
									}
								});
							}
						};
						_timer.schedule(T, SketchwareUtil.getRandom(100, 200));
					}
				}
			});
			
			// chip2 selects ClassicTour and checks the LW list in its reveal.
			chip2.setOnCheckedChangeListener((buttonView, isChecked) -> {
				if (isChecked) {  // Only execute when the Chip is checked
					if (T != null) {
						T.cancel();
						T = null;
					}
					if (!Type.equals("ClassicTour")) {  // Prevent unnecessary reloading
						ResultBG.setVisibility(View.VISIBLE);
						LoadingView2.setVisibility(View.VISIBLE);
						ResultView.setVisibility(View.GONE);
						Scroll.setVisibility(View.GONE);
						MatchBG.setVisibility(View.GONE);
						ProfileBG.setVisibility(View.GONE);
						FoundView2.setVisibility(View.GONE);
						
						T = new TimerTask() {
							@Override
							public void run() {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										Type = "ClassicTour";
										if (SketchwareUtil.isConnected(getApplicationContext())) {
											if (LW.size() > 0) {
												ResultBG.setVisibility(View.VISIBLE);
												LoadingView2.setVisibility(View.GONE);
												ResultView.setVisibility(View.VISIBLE);
												Scroll.setVisibility(View.GONE);
												MatchBG.setVisibility(View.GONE);
												ProfileBG.setVisibility(View.GONE);
												FoundView2.setVisibility(View.GONE);
												ResultView.setAdapter(new ResultViewAdapter(ListMap2));
											} else {
												ResultView.setAdapter(new ResultViewAdapter(ListMap2));
												ResultBG.setVisibility(View.VISIBLE);
												LoadingView2.setVisibility(View.GONE);
												ResultView.setVisibility(View.GONE);
												Scroll.setVisibility(View.GONE);
												MatchBG.setVisibility(View.GONE);
												ProfileBG.setVisibility(View.GONE);
												FoundView2.setVisibility(View.VISIBLE);
												SketchwareUtil.showMessage(getApplicationContext(), "No Matches To Load");
											}
										} else {
											ResultBG.setVisibility(View.VISIBLE);
											LoadingView2.setVisibility(View.VISIBLE);
											ResultView.setVisibility(View.GONE);
											Scroll.setVisibility(View.GONE);
											HomeBG.setVisibility(View.GONE);
											ProfileBG.setVisibility(View.GONE);
											FoundView2.setVisibility(View.GONE);
											SketchwareUtil.showMessage(getApplicationContext(), "Failed to load results. Please check your network or try again.");
										}
									}
								});
							}
						};
						_timer.schedule(T, SketchwareUtil.getRandom(100, 200));
					}
				}
			});
			
			
			// chip3 selects LUDO and checks the LD list in its reveal.
			chip3.setOnCheckedChangeListener((buttonView, isChecked) -> {
				if (isChecked) {  // Only execute when the Chip is checked
					if (T != null) {
						T.cancel();
						T = null;
					}
					if (!Type.equals("LUDO")) {  // Prevent unnecessary reloading
						ResultBG.setVisibility(View.VISIBLE);
						LoadingView2.setVisibility(View.VISIBLE);
						ResultView.setVisibility(View.GONE);
						Scroll.setVisibility(View.GONE);
						MatchBG.setVisibility(View.GONE);
						ProfileBG.setVisibility(View.GONE);
						FoundView2.setVisibility(View.GONE);
						
						T = new TimerTask() {
							@Override
							public void run() {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										Type = "LUDO";
										if (SketchwareUtil.isConnected(getApplicationContext())) {
											if (LD.size() > 0) {
												ResultBG.setVisibility(View.VISIBLE);
												LoadingView2.setVisibility(View.GONE);
												ResultView.setVisibility(View.VISIBLE);
												Scroll.setVisibility(View.GONE);
												MatchBG.setVisibility(View.GONE);
												ProfileBG.setVisibility(View.GONE);
												FoundView2.setVisibility(View.GONE);
												ResultView.setAdapter(new ResultViewAdapter(ListMap2));
											} else {
												ResultView.setAdapter(new ResultViewAdapter(ListMap2));
												ResultBG.setVisibility(View.VISIBLE);
												LoadingView2.setVisibility(View.GONE);
												ResultView.setVisibility(View.GONE);
												Scroll.setVisibility(View.GONE);
												MatchBG.setVisibility(View.GONE);
												ProfileBG.setVisibility(View.GONE);
												FoundView2.setVisibility(View.VISIBLE);
												SketchwareUtil.showMessage(getApplicationContext(), "No Matches To Load");
											}
										} else {
											ResultBG.setVisibility(View.VISIBLE);
											LoadingView2.setVisibility(View.VISIBLE);
											ResultView.setVisibility(View.GONE);
											Scroll.setVisibility(View.GONE);
											HomeBG.setVisibility(View.GONE);
											ProfileBG.setVisibility(View.GONE);
											FoundView2.setVisibility(View.GONE);
											SketchwareUtil.showMessage(getApplicationContext(), "Failed to load results. Please check your network or try again.");
										}
									}
								});
							}
						};
						_timer.schedule(T, SketchwareUtil.getRandom(100, 200));
					}
				}
			});
			// chip4 selects Clash Squad Tour and checks the CS2 list in its reveal.
			chip4.setOnCheckedChangeListener((buttonView, isChecked) -> {
				if (isChecked) {  // Only execute when the Chip is checked
					if (T != null) {
						T.cancel();
						T = null;
					}
					if (!Type.equals("Clash Squad Tour")) {  // Prevent unnecessary reloading
						ResultBG.setVisibility(View.VISIBLE);
						LoadingView2.setVisibility(View.VISIBLE);
						ResultView.setVisibility(View.GONE);
						Scroll.setVisibility(View.GONE);
						MatchBG.setVisibility(View.GONE);
						ProfileBG.setVisibility(View.GONE);
						FoundView2.setVisibility(View.GONE);
						
						T = new TimerTask() {
							@Override
							public void run() {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										Type = "Clash Squad Tour";
										if (SketchwareUtil.isConnected(getApplicationContext())) {
											if (CS2.size() > 0) {
												ResultBG.setVisibility(View.VISIBLE);
												LoadingView2.setVisibility(View.GONE);
												ResultView.setVisibility(View.VISIBLE);
												Scroll.setVisibility(View.GONE);
												MatchBG.setVisibility(View.GONE);
												ProfileBG.setVisibility(View.GONE);
												FoundView2.setVisibility(View.GONE);
												ResultView.setAdapter(new ResultViewAdapter(ListMap2));
											} else {
												ResultView.setAdapter(new ResultViewAdapter(ListMap2));
												ResultBG.setVisibility(View.VISIBLE);
												LoadingView2.setVisibility(View.GONE);
												ResultView.setVisibility(View.GONE);
												Scroll.setVisibility(View.GONE);
												MatchBG.setVisibility(View.GONE);
												ProfileBG.setVisibility(View.GONE);
												FoundView2.setVisibility(View.VISIBLE);
												SketchwareUtil.showMessage(getApplicationContext(), "No Matches To Load");
											}
										} else {
											ResultBG.setVisibility(View.VISIBLE);
											LoadingView2.setVisibility(View.VISIBLE);
											ResultView.setVisibility(View.GONE);
											Scroll.setVisibility(View.GONE);
											HomeBG.setVisibility(View.GONE);
											ProfileBG.setVisibility(View.GONE);
											FoundView2.setVisibility(View.GONE);
											SketchwareUtil.showMessage(getApplicationContext(), "Failed to load results. Please check your network or try again.");
										}
									}
								});
							}
						};
						_timer.schedule(T, SketchwareUtil.getRandom(100, 200));
					}
				}
			});
			// chip5 selects Clash Squad and checks the CS list in its reveal.
			chip5.setOnCheckedChangeListener((buttonView, isChecked) -> {
				if (isChecked) {  // Only execute when the Chip is checked
					if (T != null) {
						T.cancel();
						T = null;
					}
					if (!Type.equals("Clash Squad")) {  // Prevent unnecessary reloading
						ResultBG.setVisibility(View.VISIBLE);
						LoadingView2.setVisibility(View.VISIBLE);
						ResultView.setVisibility(View.GONE);
						Scroll.setVisibility(View.GONE);
						MatchBG.setVisibility(View.GONE);
						ProfileBG.setVisibility(View.GONE);
						FoundView2.setVisibility(View.GONE);
						
						T = new TimerTask() {
							@Override
							public void run() {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										Type = "Clash Squad";
										if (SketchwareUtil.isConnected(getApplicationContext())) {
											if (CS.size() > 0) {
												ResultBG.setVisibility(View.VISIBLE);
												LoadingView2.setVisibility(View.GONE);
												ResultView.setVisibility(View.VISIBLE);
												Scroll.setVisibility(View.GONE);
												MatchBG.setVisibility(View.GONE);
												ProfileBG.setVisibility(View.GONE);
												FoundView2.setVisibility(View.GONE);
												ResultView.setAdapter(new ResultViewAdapter(ListMap2));
											} else {
												ResultView.setAdapter(new ResultViewAdapter(ListMap2));
												ResultBG.setVisibility(View.VISIBLE);
												LoadingView2.setVisibility(View.GONE);
												ResultView.setVisibility(View.GONE);
												Scroll.setVisibility(View.GONE);
												MatchBG.setVisibility(View.GONE);
												ProfileBG.setVisibility(View.GONE);
												FoundView2.setVisibility(View.VISIBLE);
												SketchwareUtil.showMessage(getApplicationContext(), "No Matches To Load");
											}
										} else {
											ResultBG.setVisibility(View.VISIBLE);
											LoadingView2.setVisibility(View.VISIBLE);
											ResultView.setVisibility(View.GONE);
											Scroll.setVisibility(View.GONE);
											HomeBG.setVisibility(View.GONE);
											ProfileBG.setVisibility(View.GONE);
											FoundView2.setVisibility(View.GONE);
											SketchwareUtil.showMessage(getApplicationContext(), "Failed to load results. Please check your network or try again.");
										}
									}
								});
							}
						};
						_timer.schedule(T, SketchwareUtil.getRandom(100, 200));
					}
				}
			});
			// chip6 selects Free Match and checks the FREE list in its reveal.
			chip6.setOnCheckedChangeListener((buttonView, isChecked) -> {
				if (isChecked) {  // Only execute when the Chip is checked
					if (T != null) {
						T.cancel();
						T = null;
					}
					if (!Type.equals("Free Match")) {  // Prevent unnecessary reloading
						ResultBG.setVisibility(View.VISIBLE);
						LoadingView2.setVisibility(View.VISIBLE);
						ResultView.setVisibility(View.GONE);
						Scroll.setVisibility(View.GONE);
						MatchBG.setVisibility(View.GONE);
						ProfileBG.setVisibility(View.GONE);
						FoundView2.setVisibility(View.GONE);
						
						T = new TimerTask() {
							@Override
							public void run() {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										Type = "Free Match";
										if (SketchwareUtil.isConnected(getApplicationContext())) {
											if (FREE.size() > 0) {
												ResultBG.setVisibility(View.VISIBLE);
												LoadingView2.setVisibility(View.GONE);
												ResultView.setVisibility(View.VISIBLE);
												Scroll.setVisibility(View.GONE);
												MatchBG.setVisibility(View.GONE);
												ProfileBG.setVisibility(View.GONE);
												FoundView2.setVisibility(View.GONE);
												ResultView.setAdapter(new ResultViewAdapter(ListMap2));
											} else {
												ResultView.setAdapter(new ResultViewAdapter(ListMap2));
												ResultBG.setVisibility(View.VISIBLE);
												LoadingView2.setVisibility(View.GONE);
												ResultView.setVisibility(View.GONE);
												Scroll.setVisibility(View.GONE);
												MatchBG.setVisibility(View.GONE);
												ProfileBG.setVisibility(View.GONE);
												FoundView2.setVisibility(View.VISIBLE);
												SketchwareUtil.showMessage(getApplicationContext(), "No Matches To Load");
											}
										} else {
											ResultBG.setVisibility(View.VISIBLE);
											LoadingView2.setVisibility(View.VISIBLE);
											ResultView.setVisibility(View.GONE);
											Scroll.setVisibility(View.GONE);
											HomeBG.setVisibility(View.GONE);
											ProfileBG.setVisibility(View.GONE);
											FoundView2.setVisibility(View.GONE);
											SketchwareUtil.showMessage(getApplicationContext(), "Failed to load results. Please check your network or try again.");
										}
									}
								});
							}
						};
						_timer.schedule(T, SketchwareUtil.getRandom(100, 200));
					}
				}
			});
		}
	}
	
	
	/**
	 * Draws one dot per slide. The onPageSelected handler sets a new adapter on each page change,
	 * so every dot is bound again against the new Position.
	 */
	public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public RecyclerViewAdapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public ViewHolder onCreateViewHolder(ViewGroup _viewGroup, int _viewType) {
			LayoutInflater _inflater = getLayoutInflater();
			View _v = _inflater.inflate(R.layout.dots, null);
			RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			_v.setLayoutParams(_lp);
			return new ViewHolder(_v);
		}
		
		@Override
		public void onBindViewHolder(ViewHolder _holder, final int _position) {
			View _view = _holder.itemView;
			
			final LinearLayout Dev = (LinearLayout) _view.findViewById(R.id.Dev);
			
			// Replaces the layout params from onCreateViewHolder so each dot wraps its width and
			// fills the list's height.
			_view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
			// Position is a double and _position an int, so the comparison widens the int. It
			// holds only on the highlighted page.
			if (Position == _position) {
				Dev.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b) {
						this.setCornerRadius(a);
						this.setColor(b);
						return this;
					}
				}.getIns(4, 0xFFFF8800));
				// Animates the active dot's width from 5 to 10 dp in pixels. At density 3.0 that
				// is 15 to 30 px over 200 ms.
				ValueAnimator animator = ValueAnimator.ofInt(5, 10);
				animator.setDuration(200);
				animator.setInterpolator(new AccelerateDecelerateInterpolator());
				animator.addUpdateListener(animation -> {
					LinearLayout.LayoutParams shape = (LinearLayout.LayoutParams) Dev.getLayoutParams();
					shape.width = (int)((int) animation.getAnimatedValue() * getResources().getDisplayMetrics().density);
					Dev.setLayoutParams(shape);
				});
				animator.start();
			}else{
				// A corner radius of 90 on a 5 dp dot rounds it fully. ofInt(5, 5) keeps inactive
				// dots at 5 dp while running the same update path.
				Dev.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b) {
						this.setCornerRadius(a);
						this.setColor(b);
						return this;
					}
				}.getIns(90, 0xFF9E9E9E));
				ValueAnimator animator = ValueAnimator.ofInt(5, 5);
				animator.setDuration(200);
				animator.setInterpolator(new AccelerateDecelerateInterpolator());
				animator.addUpdateListener(animation -> {
					LinearLayout.LayoutParams shape = (LinearLayout.LayoutParams) Dev.getLayoutParams();
					shape.width = (int)((int) animation.getAnimatedValue() * getResources().getDisplayMetrics().density);
					Dev.setLayoutParams(shape);
				});
				animator.start();
			}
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
	 * Binds every finished match in ListMap2 but fills only rows whose match_type equals Type.
	 * getItemCount therefore counts all finished matches, while rows of other types collapse.
	 */
	public class ResultViewAdapter extends RecyclerView.Adapter<ResultViewAdapter.ViewHolder> {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public ResultViewAdapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public ViewHolder onCreateViewHolder(ViewGroup _viewGroup, int _viewType) {
			LayoutInflater _inflater = getLayoutInflater();
			View _v = _inflater.inflate(R.layout.result, null);
			RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			_v.setLayoutParams(_lp);
			return new ViewHolder(_v);
		}
		
		@Override
		public void onBindViewHolder(ViewHolder _holder, final int _position) {
			View _view = _holder.itemView;
			
			final LinearLayout BG = (LinearLayout) _view.findViewById(R.id.BG);
			final LinearLayout Bg1 = (LinearLayout) _view.findViewById(R.id.Bg1);
			final LinearLayout Bg2 = (LinearLayout) _view.findViewById(R.id.Bg2);
			final LinearLayout Bg4 = (LinearLayout) _view.findViewById(R.id.Bg4);
			final ImageView Img1 = (ImageView) _view.findViewById(R.id.Img1);
			final LinearLayout Bg3 = (LinearLayout) _view.findViewById(R.id.Bg3);
			final LinearLayout Bg69 = (LinearLayout) _view.findViewById(R.id.Bg69);
			final TextView Title = (TextView) _view.findViewById(R.id.Title);
			final TextView Time = (TextView) _view.findViewById(R.id.Time);
			final TextView MatchNumber = (TextView) _view.findViewById(R.id.MatchNumber);
			final LinearLayout Bg5 = (LinearLayout) _view.findViewById(R.id.Bg5);
			final LinearLayout Bg6 = (LinearLayout) _view.findViewById(R.id.Bg6);
			final LinearLayout Bg7 = (LinearLayout) _view.findViewById(R.id.Bg7);
			final TextView Tv1 = (TextView) _view.findViewById(R.id.Tv1);
			final TextView Prize = (TextView) _view.findViewById(R.id.Prize);
			final TextView Tv2 = (TextView) _view.findViewById(R.id.Tv2);
			final TextView Kill = (TextView) _view.findViewById(R.id.Kill);
			final TextView Tv3 = (TextView) _view.findViewById(R.id.Tv3);
			final TextView Entry = (TextView) _view.findViewById(R.id.Entry);
			final TextView Tv4 = (TextView) _view.findViewById(R.id.Tv4);
			final TextView Map = (TextView) _view.findViewById(R.id.Map);
			final TextView Tv5 = (TextView) _view.findViewById(R.id.Tv5);
			final TextView Fee = (TextView) _view.findViewById(R.id.Fee);
			final TextView Tv6 = (TextView) _view.findViewById(R.id.Tv6);
			final TextView Version = (TextView) _view.findViewById(R.id.Version);
			
			if (_data.get(_position).get("match_type").toString().equals(Type)) {
				// Must run before Joined is read below, because Joined is shared and still holds
				// the answer for the row bound before this one.
				_JoiningStatus(_data.get(_position).get("id").toString());
				BG.setVisibility(View.VISIBLE);
				Title.setText(_data.get(_position).get("match_title").toString());
				// Reformats the time text by replacing "/" with "-", removing "Time: " and
				// changing "At" to "at". For example, "Time: 9 At 3/4" becomes "9 at 3-4".
				Time.setText(_data.get(_position).get("match_time").toString().replace("/", "-").replace("Time: ", "").replace("At", "at"));
				Prize.setText(_data.get(_position).get("total_prize").toString().concat(" TK"));
				MatchNumber.setText("#".concat(_data.get(_position).get("id").toString()));
				Kill.setText(_data.get(_position).get("per_kill").toString());
				Entry.setText(_data.get(_position).get("entry_type").toString());
				Map.setText(_data.get(_position).get("play_map").toString());
				Fee.setText(_data.get(_position).get("entry_fee").toString());
				Version.setText(_data.get(_position).get("version").toString());
				{
					int[] colors = new int[] {
						0xFFFFFFFF,
						0xFFFFFFFF
					};
					GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
					gd.setCornerRadii(new float[]{
								22,
								22,
								22,
								22,
								22,
								22,
								22,
								22
							});
					gd.setStroke(0, Color.parseColor("#000000"));
					Bg1.setElevation(5);
					Bg1.setBackground(gd);
				}
				{
					int[] colors = new int[] {
						0xFFF67C01,
						0xFFF67C01
					};
					GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
					// Rounds only Bg69's top-right corner, which is array positions 2 and 3, to
					// 22; the other three corners stay square.
					gd.setCornerRadii(new float[]{
								0,
								0,
								22,
								22,
								0,
								0,
								0,
								0
							});
					gd.setStroke(0, Color.parseColor("#000000"));
					Bg69.setElevation(0);
					Bg69.setBackground(gd);
				}
				// The match icon follows the selected Type, which equals this row's match_type
				// here.
				if (Type.equals("Classic")) {
					Img1.setImageResource(R.drawable.br_match);
				}
				if (Type.equals("Clash Squad")) {
					Img1.setImageResource(R.drawable.cs_match);
				}
				if (Type.equals("ClassicTour")) {
					Img1.setImageResource(R.drawable.lw_match);
				}
				if (Type.equals("Clash Squad Tour")) {
					Img1.setImageResource(R.drawable.verses_match);
				}
				if (Type.equals("LUDO")) {
					Img1.setImageResource(R.drawable.ludo_match);
				}
				if (Type.equals("Free Match")) {
					Img1.setImageResource(R.drawable.free_match);
				}
				// The joined badge starts hidden on every bind, because recycled views keep old
				// visibility, and is shown only when _JoiningStatus found the user.
				Bg69.setVisibility(View.INVISIBLE);
				// Opens the result activity with the row's id, title, time, prize, per-kill and
				// entry details, plus Type "freefire".
				Bg1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						Screen.setClass(getApplicationContext(), MehediResultActivity.class);
						Screen.putExtra("Id", _data.get(_position).get("id").toString());
						Screen.putExtra("Type", "freefire");
						Screen.putExtra("Match Title", _data.get(_position).get("match_title").toString());
						Screen.putExtra("Match Time", _data.get(_position).get("match_time").toString());
						Screen.putExtra("Total Prize", _data.get(_position).get("total_prize").toString());
						Screen.putExtra("Per Kill", _data.get(_position).get("per_kill").toString());
						Screen.putExtra("Entry Fee", _data.get(_position).get("entry_fee").toString());
						Screen.putExtra("Entry Type", _data.get(_position).get("entry_type").toString());
						startActivity(Screen);
					}
				});
				if (Joined) {
					Bg69.setVisibility(View.VISIBLE);
				}
			}else{
				BG.setVisibility(View.GONE);
			}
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
	 * Binds the user's match history rows. Each row needs match_title, paid, played_on, winnings
	 * and match_id; a missing key fails the bind.
	 */
	public class StatisticsViewAdapter extends RecyclerView.Adapter<StatisticsViewAdapter.ViewHolder> {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public StatisticsViewAdapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public ViewHolder onCreateViewHolder(ViewGroup _viewGroup, int _viewType) {
			LayoutInflater _inflater = getLayoutInflater();
			View _v = _inflater.inflate(R.layout.my_match, null);
			RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			_v.setLayoutParams(_lp);
			return new ViewHolder(_v);
		}
		
		@Override
		public void onBindViewHolder(ViewHolder _holder, final int _position) {
			View _view = _holder.itemView;
			
			final LinearLayout BG = (LinearLayout) _view.findViewById(R.id.BG);
			final LinearLayout Bg1 = (LinearLayout) _view.findViewById(R.id.Bg1);
			final LinearLayout Bg2 = (LinearLayout) _view.findViewById(R.id.Bg2);
			final LinearLayout Bg3 = (LinearLayout) _view.findViewById(R.id.Bg3);
			final TextView Position = (TextView) _view.findViewById(R.id.Position);
			final TextView sakibul_match_title = (TextView) _view.findViewById(R.id.sakibul_match_title);
			final TextView Time = (TextView) _view.findViewById(R.id.Time);
			final TextView Won = (TextView) _view.findViewById(R.id.Won);
			final TextView MatchID = (TextView) _view.findViewById(R.id.MatchID);
			final LinearLayout Bg4 = (LinearLayout) _view.findViewById(R.id.Bg4);
			final TextView EntryFee = (TextView) _view.findViewById(R.id.EntryFee);
			
			sakibul_match_title.setText(_data.get(_position).get("match_title").toString());
			// Shows a 1-based rank, so the first row reads "1".
			Position.setText(String.valueOf(_position + 1));
			EntryFee.setText("TK ".concat(_data.get(_position).get("paid").toString()));
			Time.setText(_data.get(_position).get("played_on").toString());
			// Builds the winnings text, such as "Won Amount: 40 TK" for winnings "40".
			Won.setText("Won Amount: ".concat(_data.get(_position).get("winnings").toString().concat(" TK")));
			MatchID.setText("#".concat(_data.get(_position).get("match_id").toString()));
			MatchID.setTextColor(0xFF283037);
			Won.setTextColor(0xFF656565);
			sakibul_match_title.setTextColor(0xFF008000);
			{
				int[] colors = new int[] {
					0xFFFFFFFF,
					0xFFFFFFFF
				};
				GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
				gd.setCornerRadii(new float[]{
							16,
							16,
							16,
							16,
							16,
							16,
							16,
							16
						});
				gd.setStroke(0, Color.parseColor("#FFFFFF"));
				BG.setElevation(10);
				BG.setBackground(gd);
			}
			{
				int[] colors = new int[] {
					0xFF273238,
					0xFF273238
				};
				GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
				// The dark strip gets only its top-right corner rounded to 16.
				gd.setCornerRadii(new float[]{
							0,
							0,
							16,
							16,
							0,
							0,
							0,
							0
						});
				gd.setStroke(0, Color.parseColor("#000000"));
				Bg4.setElevation(0);
				Bg4.setBackground(gd);
			}
			// setTextSize with one argument uses sp, so these sizes follow the user's font scale.
			Position.setTextSize(15);
			sakibul_match_title.setTextSize(14);
			Time.setTextSize(12);
			Won.setTextSize(12);
			MatchID.setTextSize(14);
			EntryFee.setTextSize(12);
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
	
	
	public class ViewPageAdapter extends PagerAdapter {
		Context _context;
		ArrayList<HashMap<String, Object>> _data;
		
		public ViewPageAdapter(Context _ctx, ArrayList<HashMap<String, Object>> _arr) {
			_context = _ctx;
			_data = _arr;
		}
		
		/**
		 * The one-argument constructor, used by the slider listener, inflates pages with the
		 * application context.
		 */
		public ViewPageAdapter(ArrayList<HashMap<String, Object>> _arr) {
			_context = getApplicationContext();
			_data = _arr;
		}
		
		@Override
		public int getCount() {
			return _data.size();
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
		
		@Override
		public int getItemPosition(Object object) {
			// The default PagerAdapter answer, POSITION_UNCHANGED, never asks for pages to be
			// rebuilt; the slider listener sets a new adapter instead.
			return super.getItemPosition(object);
		}
		
		@Override
		public CharSequence getPageTitle(int position) {
			return "page " + String.valueOf(position);
		}
		
		@Override
		public Object instantiateItem(ViewGroup _container, final int _position) {
			LayoutInflater inflater = LayoutInflater.from(_context);
			// Inflates without attaching, then adds the page to the container itself. destroyItem
			// removes that same view, and isViewFromObject matches on it.
			View _view = inflater.inflate(R.layout.slider, _container, false);
			
			ImageView Image = _view.findViewById(R.id.Image);
			
			Glide.with(getApplicationContext()).load(Uri.parse(_data.get(_position).get("Url").toString())).into(Image);
			Image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					if (_data.get(_position).containsKey("Link")) {
						if (_data.get(_position).get("Link").toString().contains("https://")) {
							web.setAction(Intent.ACTION_VIEW);
							web.setData(Uri.parse(_data.get(_position).get("Link").toString()));
							startActivity(web);
						}
					}
				}
			});
			
			_container.addView(_view);
			return _view;
		}
		
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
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
}
