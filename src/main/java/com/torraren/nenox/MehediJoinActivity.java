/*
 * Lets a signed-in user join a match in Solo, Duo or Squad mode by sending the entry and fee to a
 * server. Match details arrive as Intent extras and are shown by _GetMatchesDetails; onStart then
 * posts the stored credentials to fetch the user's balance. Picking a mode chip sets Entry and a
 * multiplied EntryFee, Join checks the needed player names and swaps in a confirmation view, and
 * confirm_and_pay passes the player count to _PlayerJoining. Entry, EntryFee and BalanceStatus are
 * fields shared by these handlers, and the join reply reaches _MySql_request_listener, which shows
 * an error or opens MehediJoinSuccessActivity.
 */
package com.torraren.nenox;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class MehediJoinActivity extends AppCompatActivity {

	private Timer _timer = new Timer();

	/**
	 * Fee for the chosen mode as a whole-number string; _GetMatchesDetails sets it to the base
	 * extra and each chip listener overwrites it with the base times the player count.
	 */
	private String EntryFee = "";
	/**
	 * Selected mode, "Solo", "Duo" or "Squad", set only by the chip listeners; while it is empty,
	 * Join matches no branch and confirm_and_pay shows the unknown-error message.
	 */
	private String Entry = "";
	private String Fee = "";
	/**
	 * Request parameters, rebuilt as a new map before each POST in onStart and _PlayerJoining.
	 */
	private HashMap<String, Object> Map1 = new HashMap<>();
	private String refer_by = "";
	private String username = "";
	private HashMap<String, Object> Map2 = new HashMap<>();
	/**
	 * Sum of the server's balance and winning values, truncated to a whole number by the users
	 * response handler.
	 */
	private String Balance = "";
	private String FcmId = "";
	/**
	 * Set to "yes" or "error" by the users response; the join response checks it before looking at
	 * the server's reply text.
	 */
	private String BalanceStatus = "";
	private String link = "";
	private String Bonus = "";

	/**
	 * Reused Intent that carries the confirmed entry to the success screen.
	 */
	private Intent Screen = new Intent();

	private ImageView ivBack;
	private LinearLayout BG;
	private LinearLayout JoinView;
	private LinearLayout loading_bg;
	private CardView card_details_join;
	private LinearLayout Bg10;
	private Button Join;
	private LinearLayout linear7;
	private TextView title;
	private TextView date;
	private LinearLayout linear8;
	private View view9;
	private TextView textview2;
	private ChipGroup chip_bg;
	private LinearLayout edit_layout;
	private LinearLayout confirm_layout_view;
	private TextView win_join;
	private TextView entryfee_join;
	private Chip chip_1;
	private Chip chip_2;
	private Chip chip_3;
	private EditText player_1;
	private EditText player_2;
	private EditText player_3;
	private EditText player_4;
	private LinearLayout linear10;
	private View view11;
	private LinearLayout linear12;
	private TextView confirm_player1;
	private TextView confirm_player2;
	private TextView confirm_player3;
	private TextView confirm_player4;
	private Button id_edit_players;
	private Button confirm_and_pay;
	private LinearLayout pw_2nd_bg;
	private TextView pw;
	private ProgressBar progressbar1;

	/**
	 * Api holds the server base URL plus the Email and Password sent with every request; User
	 * holds FcmId; Finish and t receive flags written by this activity.
	 */
	private SharedPreferences Api;
	private SharedPreferences User;
	/**
	 * MySql sends the join request and Users fetches the account; each has its own listener below.
	 */
	private RequestNetwork MySql;
	private RequestNetwork Users;
	private SharedPreferences Finish;
	private SharedPreferences t;
	private TimerTask Timer;

	private RequestNetwork.RequestListener _MySql_request_listener;
	private RequestNetwork.RequestListener _Users_request_listener;

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.mehedi_join);
		// Views must be bound before initializeLogic, which writes match details into them.
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}

	private void initialize(Bundle _savedInstanceState) {

		ivBack = (ImageView) findViewById(R.id.ivBack);
		BG = (LinearLayout) findViewById(R.id.BG);
		JoinView = (LinearLayout) findViewById(R.id.JoinView);
		loading_bg = (LinearLayout) findViewById(R.id.loading_bg);
		card_details_join = (CardView) findViewById(R.id.card_details_join);
		Bg10 = (LinearLayout) findViewById(R.id.Bg10);
		Join = (Button) findViewById(R.id.Join);
		linear7 = (LinearLayout) findViewById(R.id.linear7);
		title = (TextView) findViewById(R.id.title);
		date = (TextView) findViewById(R.id.date);
		linear8 = (LinearLayout) findViewById(R.id.linear8);
		view9 = findViewById(R.id.view9);
		textview2 = (TextView) findViewById(R.id.textview2);
		chip_bg = (ChipGroup) findViewById(R.id.chip_bg);
		edit_layout = (LinearLayout) findViewById(R.id.edit_layout);
		confirm_layout_view = (LinearLayout) findViewById(R.id.confirm_layout_view);
		win_join = (TextView) findViewById(R.id.win_join);
		entryfee_join = (TextView) findViewById(R.id.entryfee_join);
		chip_1 = (Chip) findViewById(R.id.chip_1);
		chip_2 = (Chip) findViewById(R.id.chip_2);
		chip_3 = (Chip) findViewById(R.id.chip_3);
		player_1 = (EditText) findViewById(R.id.player_1);
		player_2 = (EditText) findViewById(R.id.player_2);
		player_3 = (EditText) findViewById(R.id.player_3);
		player_4 = (EditText) findViewById(R.id.player_4);
		linear10 = (LinearLayout) findViewById(R.id.linear10);
		view11 = findViewById(R.id.view11);
		linear12 = (LinearLayout) findViewById(R.id.linear12);
		confirm_player1 = (TextView) findViewById(R.id.confirm_player1);
		confirm_player2 = (TextView) findViewById(R.id.confirm_player2);
		confirm_player3 = (TextView) findViewById(R.id.confirm_player3);
		confirm_player4 = (TextView) findViewById(R.id.confirm_player4);
		id_edit_players = (Button) findViewById(R.id.id_edit_players);
		confirm_and_pay = (Button) findViewById(R.id.confirm_and_pay);
		pw_2nd_bg = (LinearLayout) findViewById(R.id.pw_2nd_bg);
		pw = (TextView) findViewById(R.id.pw);
		progressbar1 = (ProgressBar) findViewById(R.id.progressbar1);
		Api = getSharedPreferences("Api", MODE_PRIVATE);
		User = getSharedPreferences("User", MODE_PRIVATE);
		MySql = new RequestNetwork(this);
		Users = new RequestNetwork(this);
		Finish = getSharedPreferences("Finish", MODE_PRIVATE);
		t = getSharedPreferences("t", MODE_PRIVATE);

		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});

		// First step of joining: checks that every name field the mode needs is filled, copies the
		// names into the confirmation rows and hides the editing controls.
		Join.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Fields are checked in order, so only the first empty one gets an error; e.g. Duo
				// with both names empty marks player_1 only and keeps the form open.
				if (Entry.equals("Solo")) {
					if (String.valueOf(player_1.getText().toString()).trim().equals("")) {
						player_1.setError("This field is required");
					} else {
						// Each row reads "Player N: name", e.g. "Player 1: Alex"; these texts
						// later become the P1 to P4 extras.
						confirm_player1.setText("Player 1:".concat(" ".concat(player_1.getText().toString())));
						confirm_player1.setVisibility(View.VISIBLE);
						// Rows beyond the mode's player count are hidden so the confirmation
						// matches the selected mode.
						confirm_player2.setVisibility(View.GONE);
						confirm_player3.setVisibility(View.GONE);
						confirm_player4.setVisibility(View.GONE);
						chip_bg.setVisibility(View.GONE);
						edit_layout.setVisibility(View.GONE);
						Join.setVisibility(View.GONE);
						confirm_layout_view.setVisibility(View.VISIBLE);
					}
				} else {
					if (Entry.equals("Duo")) {
						if (String.valueOf(player_1.getText().toString()).trim().equals("")) {
							player_1.setError("This field is required");
						} else {
							if (String.valueOf(player_2.getText().toString()).trim().equals("")) {
								player_2.setError("This field is required");
							} else {
								confirm_player1.setText("Player 1:".concat(" ".concat(player_1.getText().toString())));
								confirm_player2.setText("Player 2:".concat(" ".concat(player_2.getText().toString())));
								confirm_player1.setVisibility(View.VISIBLE);
								confirm_player2.setVisibility(View.VISIBLE);
								confirm_player3.setVisibility(View.GONE);
								confirm_player4.setVisibility(View.GONE);
								chip_bg.setVisibility(View.GONE);
								edit_layout.setVisibility(View.GONE);
								Join.setVisibility(View.GONE);
								confirm_layout_view.setVisibility(View.VISIBLE);
							}
						}
					} else {
						if (Entry.equals("Squad")) {
							if (String.valueOf(player_1.getText().toString()).trim().equals("")) {
								player_1.setError("This field is required");
							} else {
								if (String.valueOf(player_2.getText().toString()).trim().equals("")) {
									player_2.setError("This field is required");
								} else {
									if (String.valueOf(player_3.getText().toString()).trim().equals("")) {
										player_3.setError("This field is required");
									} else {
										if (String.valueOf(player_4.getText().toString()).trim().equals("")) {
											player_4.setError("This field is required");
										} else {
											confirm_player1.setText("Player 1:".concat(" ".concat(player_1.getText().toString())));
											confirm_player2.setText("Player 2:".concat(" ".concat(player_2.getText().toString())));
											confirm_player3.setText("Player 3:".concat(" ".concat(player_3.getText().toString())));
											confirm_player4.setText("Player 4:".concat(" ".concat(player_4.getText().toString())));
											confirm_player1.setVisibility(View.VISIBLE);
											confirm_player2.setVisibility(View.VISIBLE);
											confirm_player3.setVisibility(View.VISIBLE);
											confirm_player4.setVisibility(View.VISIBLE);
											chip_bg.setVisibility(View.GONE);
											edit_layout.setVisibility(View.GONE);
											Join.setVisibility(View.GONE);
											confirm_layout_view.setVisibility(View.VISIBLE);
										}
									}
								}
							}
						}
					}
				}
			}
		});

		// Returns from confirmation to editing without clearing the typed names or the chosen
		// chip.
		id_edit_players.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				confirm_layout_view.setVisibility(View.GONE);
				chip_bg.setVisibility(View.VISIBLE);
				edit_layout.setVisibility(View.VISIBLE);
				Join.setVisibility(View.VISIBLE);
			}
		});

		// Maps the mode to the player count that _PlayerJoining expects: Solo 1, Duo 2, Squad 4.
		confirm_and_pay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (Entry.equals("Solo")) {
					_PlayerJoining(1);
				} else {
					if (Entry.equals("Duo")) {
						_PlayerJoining(2);
					} else {
						if (Entry.equals("Squad")) {
							_PlayerJoining(4);
						} else {
							SketchwareUtil.showMessage(getApplicationContext(), "Error: Unknown error");
						}
					}
				}
			}
		});

		// Handles the join POST reply, whose second argument is used as the response text.
		_MySql_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				// A low balance found earlier wins over any server reply: the message is built
				// from EntryFee and Balance, and the loading dialog is closed.
				if (BalanceStatus.equals("error")) {
					SketchwareUtil.showMessage(getApplicationContext(), "\ud83d\udcb0 Low Balance!\n\u0986\u09aa\u09a8\u09be\u09b0 \u09aa\u09cd\u09b0\u09df\u09cb\u099c\u09a8 \u09f3".concat(EntryFee.concat(" \u0995\u09bf\u09a8\u09cd\u09a4\u09c1 \u0986\u09aa\u09a8\u09be\u09b0 \u09f3".concat(Balance.concat(" \u0986\u099b\u09c7")))));
					_Loading(false, "Confirming your joining...");
				} else {
					// Only this exact reply text counts as success; any other text is shown to the
					// user as a toast.
					if (_param2.equals("Join Successfully")) {
						_Loading(false, "Confirming your joining...");
						// Records a completed join under "Join" in the Finish preferences before
						// moving on.
						Finish.edit().putString("Join", "True").commit();
						Screen.setClass(getApplicationContext(), MehediJoinSuccessActivity.class);
						Screen.putExtra("P1", confirm_player1.getText().toString());
						Screen.putExtra("P2", confirm_player2.getText().toString());
						Screen.putExtra("P3", confirm_player3.getText().toString());
						Screen.putExtra("P4", confirm_player4.getText().toString());
						Screen.putExtra("Win", "Total ".concat(win_join.getText().toString()));
						Screen.putExtra("type", Entry);
						Screen.putExtra("Title", title.getText().toString());
						Screen.putExtra("fee", "Paid: ".concat(EntryFee.concat("TK")));
						// Reformats the Time extra for the success screen: slashes become dashes,
						// the "Time: " prefix is dropped and "At" is lowercased.
						Screen.putExtra("Time", getIntent().getStringExtra("Time").replace("/", "-").replace("Time: ", "").replace("At", "at"));
						SketchwareUtil.showMessage(getApplicationContext(), "Successfuly Joined");
						startActivity(Screen);
					} else {
						SketchwareUtil.showMessage(getApplicationContext(), _param2);
						_Loading(false, "Confirming your joining...");
					}
				}
			}

			@Override
			public void onErrorResponse(String _param1, String _param2) {
				SketchwareUtil.showMessage(getApplicationContext(), _param2);
				_Loading(false, "Confirming your joining...");
			}
		};

		// Handles the account fetch from onStart; it decides whether joining is allowed and
		// reveals the join form.
		_Users_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				// Gson parses the JSON reply into a map; numbers come back as Double, hence the
				// toString and parse below.
				Map2 = new Gson().fromJson(_param2, new TypeToken<HashMap<String, Object>>(){}.getType());
				// E.g. balance 50.5 and winning 20 give 70.5, which the long cast truncates to
				// "70".
				Balance = String.valueOf((long)(Double.parseDouble(Map2.get("balance").toString()) + Double.parseDouble(Map2.get("winning").toString())));
				refer_by = Map2.get("refer_by").toString();
				username = Map2.get("username").toString();
				// With whole numbers, "greater than fee minus one" means "at least the fee": a
				// balance of 70 against a fee of 40 passes because 70 > 39.
				if (Double.parseDouble(Balance) > Double.parseDouble(EntryFee) - 1) {
					// Same comparison on the match counts: Join stays enabled while Total Player
					// is at least Total Joiner, e.g. 48 players and 47 joiners gives 48 > 46.
					if (Double.parseDouble(getIntent().getStringExtra("Total Player")) > Double.parseDouble(getIntent().getStringExtra("Total Joiner")) - 1) {
						Join.setText("Join Now!");
					} else {
						Join.setText("MATCH FULL");
						Join.setEnabled(false);
					}
					// BalanceStatus is only set after Users replies, so the join response relies
					// on this fetch having finished first.
					BalanceStatus = "yes";
				} else {
					BalanceStatus = "error";
				}
				// The loading screen is swapped for the form only on a successful reply.
				loading_bg.setVisibility(View.GONE);
				JoinView.setVisibility(View.VISIBLE);
			}

			// On failure nothing changes, so the loading screen stays visible.
			@Override
			public void onErrorResponse(String _param1, String _param2) {

			}
		};
	}

	/**
	 * Sets up the window and the mode chips after the views are bound.
	 */
	private void initializeLogic() {
		Window w = getWindow(); 
		w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		w.setStatusBarColor(Color.TRANSPARENT);
		// Lets the layout draw under a transparent status bar and switches to dark status-bar
		// icons.
		w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		// Fills the match fields from the extras; the form stays hidden behind the loading screen
		// until the users reply arrives.
		_GetMatchesDetails();
		loading_bg.setVisibility(View.VISIBLE);
		JoinView.setVisibility(View.GONE);
		_ProgressColors(progressbar1, "#48454E");
		// Forces the light theme for the app's AppCompat activities.
		AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
		chip_1.setText("Solo");
		chip_2.setText("Duo");
		chip_3.setText("Squad");
		// Each chip listener has the same shape and differs only in its multiplier (1, 2 or 4) and
		// in how many name fields it shows.
		chip_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Unchecking a chip also fires this listener; returning early leaves the state set
				// by the newly checked chip intact.
				if (!isChecked) {
					return;
				}
				// E.g. an "Entry Fee" extra of "20" shows "Entry Fee: 20TK" here, 40TK for Duo and
				// 80TK for Squad; a non-numeric extra throws NumberFormatException.
				entryfee_join.setText("Entry Fee:".concat(" ".concat(String.valueOf((long)(Double.parseDouble(getIntent().getStringExtra("Entry Fee")) * 1)).concat("TK"))));
				Entry = "Solo";
				EntryFee = String.valueOf((long)(Double.parseDouble(getIntent().getStringExtra("Entry Fee")) * 1));
				player_1.setVisibility(View.VISIBLE);
				player_2.setVisibility(View.GONE);
				player_3.setVisibility(View.GONE);
				player_4.setVisibility(View.GONE);
			}
		});
		chip_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (!isChecked) {
					return;
				}
				entryfee_join.setText("Entry Fee:".concat(" ".concat(String.valueOf((long)(Double.parseDouble(getIntent().getStringExtra("Entry Fee")) * 2)).concat("TK"))));
				Entry = "Duo";
				EntryFee = String.valueOf((long)(Double.parseDouble(getIntent().getStringExtra("Entry Fee")) * 2));
				player_1.setVisibility(View.VISIBLE);
				player_2.setVisibility(View.VISIBLE);
				player_3.setVisibility(View.GONE);
				player_4.setVisibility(View.GONE);
			}
		});
		chip_3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (!isChecked) {
					return;
				}
				entryfee_join.setText("Entry Fee:".concat(" ".concat(String.valueOf((long)(Double.parseDouble(getIntent().getStringExtra("Entry Fee")) * 4)).concat("TK"))));
				Entry = "Squad";
				EntryFee = String.valueOf((long)(Double.parseDouble(getIntent().getStringExtra("Entry Fee")) * 4));
				player_1.setVisibility(View.VISIBLE);
				player_2.setVisibility(View.VISIBLE);
				player_3.setVisibility(View.VISIBLE);
				player_4.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * Runs on every return to the screen, so the balance and match state are fetched again each
	 * time.
	 */
	@Override
	public void onStart() {
		super.onStart();
		// With a VPN active, this and every activity below it in the task are finished.
		if (VpnDetection.IsVpnConnected(getApplicationContext())) {
			finishAffinity();
		} else {
			// Sends the stored email and password with a fixed user_check value and type "one" to
			// the users endpoint; the reply goes to _Users_request_listener.
			Map1 = new HashMap<>();
			Map1.put("user_check", new Object(){int value;public String toString(){value = 63127365;byte[] bytes = {(byte) (1637522458 >>> 11), (byte) (2142282776 >>> 15), (byte) (2055433054 >>> 3), (byte) (2108134549 >>> 18), (byte) (-1941216939 >>> 21), (byte) (-1378498095 >>> 18), (byte) (-1764208545 >>> 17), (byte) (-507889456 >>> 19), (byte) (903309839 >>> 24), (byte) (63127365 >>> 19)};return new String(bytes);}}.toString());
			Map1.put("type", "one");
			Map1.put("email", Api.getString("Email", ""));
			Map1.put("password", Api.getString("Password", ""));
			Users.setParams(Map1, RequestNetworkController.REQUEST_PARAM);
			Users.startRequestNetwork("POST", Api.getString("Api", "").concat(new Object(){int value;public String toString(){value = -1017370062;byte[] bytes = {(byte) (910783991 >>> 8), (byte) (1117580665 >>> 14), (byte) (-1120396941 >>> 6), (byte) (-1525634614 >>> 2), (byte) (658190804 >>> 20), (byte) (-189220657 >>> 18), (byte) (560865161 >>> 13), (byte) (-923339357 >>> 2), (byte) (-1017370062 >>> 14)};return new String(bytes);}}.toString()), "", _Users_request_listener);
			Map1.clear();
		}
		// Runs whether or not the VPN branch finished the activity.
		t.edit().putString("T", "home").commit();
	}

	/**
	 * Tints the spinner's indeterminate drawable with a "#RRGGBB" color; Color.parseColor throws
	 * IllegalArgumentException on a malformed value.
	 */
	public void _ProgressColors(final ProgressBar _progressbar, final String _color) {
		_progressbar.getIndeterminateDrawable().setColorFilter(Color.parseColor(_color), PorterDuff.Mode.SRC_IN);
	}


	/**
	 * Gives a view a rounded background filled with _focus and outlined by a stroke of _stroke
	 * pixels, with a _pressed-colored ripple on touch.
	 */
	public void _RippleRound(final View _view, final String _focus, final String _pressed, final double _round, final double _stroke, final String _strokeclr) {
		GradientDrawable GG = new GradientDrawable();
		GG.setColor(Color.parseColor(_focus));
		GG.setCornerRadius((float)_round);
		// The "#" is removed and then added back, so "FF0000" and "#FF0000" give the same stroke
		// color.
		GG.setStroke((int) _stroke, Color.parseColor("#".concat(_strokeclr.replace("#", ""))));
		// A ColorStateList with one empty state set matches every state, so the ripple color never
		// changes.
		RippleDrawable RE = new RippleDrawable(new ColorStateList(new int[][]{new int[]{}}, new int[]{Color.parseColor(_pressed)}), GG, null);
		_view.setBackground(RE);

	}


	/**
	 * Expects the Match Title, Time, Win, Entry Fee and Entry Type extras; a missing Time, Win,
	 * Entry Fee or Entry Type makes the string calls throw NullPointerException.
	 */
	public void _GetMatchesDetails() {
		title.setText(getIntent().getStringExtra("Match Title"));
		// Drops the "Time: " prefix and joins the parts with a comma in place of " At ".
		date.setText(getIntent().getStringExtra("Time").replace("Time: ", "").replace(" At ", ", "));
		win_join.setText("Win Prize: ".concat(getIntent().getStringExtra("Win").concat("TK")));
		entryfee_join.setText("Entry Fee: ".concat(getIntent().getStringExtra("Entry Fee").concat("TK")));
		// The unmultiplied fee stays in EntryFee until a chip is checked, and the users reply
		// compares the balance against whatever value EntryFee holds when it arrives.
		EntryFee = getIntent().getStringExtra("Entry Fee");
		Fee = getIntent().getStringExtra("Entry Fee");
		// The match's entry type limits the choice of modes: Solo shows one chip, Duo two, and any
		// other value all three.
		if (getIntent().getStringExtra("Entry Type").equals("Solo")) {
			chip_1.setVisibility(View.VISIBLE);
			chip_2.setVisibility(View.GONE);
			chip_3.setVisibility(View.GONE);
		} else {
			if (getIntent().getStringExtra("Entry Type").equals("Duo")) {
				chip_1.setVisibility(View.VISIBLE);
				chip_2.setVisibility(View.VISIBLE);
				chip_3.setVisibility(View.GONE);
			} else {
				chip_1.setVisibility(View.VISIBLE);
				chip_2.setVisibility(View.VISIBLE);
				chip_3.setVisibility(View.VISIBLE);
			}
		}
	}


	/**
	 * Posts the join request for 1, 2 or 4 players; any other count sends nothing and leaves no
	 * dialog open.
	 */
	public void _PlayerJoining(final double _players) {
		// The VPN check is repeated here because time may have passed since onStart.
		if (VpnDetection.IsVpnConnected(getApplicationContext())) {
			finishAffinity();
		} else {
			// Each branch opens the blocking dialog first; _MySql_request_listener closes it on
			// every outcome.
			if (_players == 1) {
				_Loading(true, "Confirming your joining...");
				Map1 = new HashMap<>();
				Map1.put("user_check", new Object(){int value;public String toString(){value = 63127365;byte[] bytes = {(byte) (1637522458 >>> 11), (byte) (2142282776 >>> 15), (byte) (2055433054 >>> 3), (byte) (2108134549 >>> 18), (byte) (-1941216939 >>> 21), (byte) (-1378498095 >>> 18), (byte) (-1764208545 >>> 17), (byte) (-507889456 >>> 19), (byte) (903309839 >>> 24), (byte) (63127365 >>> 19)};return new String(bytes);}}.toString());
				// Besides the names, each request carries the match Id and MType extras, the
				// stored credentials, fcm_key set to the stored Email, the FcmId as fc and the
				// Bonus field.
				Map1.put("mtype", getIntent().getStringExtra("MType"));
				Map1.put("type", "solo");
				Map1.put("name", player_1.getText().toString());
				Map1.put("email", Api.getString("Email", ""));
				Map1.put("password", Api.getString("Password", ""));
				Map1.put("match_id", getIntent().getStringExtra("Id"));
				Map1.put("fcm_key", Api.getString("Email", ""));
				Map1.put("fc", User.getString("FcmId", ""));
				Map1.put("bonus", Bonus);
				MySql.setParams(Map1, RequestNetworkController.REQUEST_PARAM);
				MySql.startRequestNetwork("POST", Api.getString("Api", "").concat(new Object(){int value;public String toString(){value = -2142369476;byte[] bytes = {(byte) (872648017 >>> 5), (byte) (1814238079 >>> 3), (byte) (-1563180165 >>> 17), (byte) (-105372627 >>> 18), (byte) (1744736883 >>> 24), (byte) (839660114 >>> 13), (byte) (916940559 >>> 23), (byte) (-1699556770 >>> 15), (byte) (1100289794 >>> 7), (byte) (1012494487 >>> 8), (byte) (1830698077 >>> 21), (byte) (-2142369476 >>> 13)};return new String(bytes);}}.toString()), "", _MySql_request_listener);
				Map1.clear();
			}
			// Duo adds name2; the rest of the request matches the solo branch.
			if (_players == 2) {
				_Loading(true, "Confirming your joining...");
				Map1 = new HashMap<>();
				Map1.put("user_check", new Object(){int value;public String toString(){value = 63127365;byte[] bytes = {(byte) (1637522458 >>> 11), (byte) (2142282776 >>> 15), (byte) (2055433054 >>> 3), (byte) (2108134549 >>> 18), (byte) (-1941216939 >>> 21), (byte) (-1378498095 >>> 18), (byte) (-1764208545 >>> 17), (byte) (-507889456 >>> 19), (byte) (903309839 >>> 24), (byte) (63127365 >>> 19)};return new String(bytes);}}.toString());
				Map1.put("mtype", getIntent().getStringExtra("MType"));
				Map1.put("type", "duo");
				Map1.put("name", player_1.getText().toString());
				Map1.put("name2", player_2.getText().toString());
				Map1.put("email", Api.getString("Email", ""));
				Map1.put("password", Api.getString("Password", ""));
				Map1.put("match_id", getIntent().getStringExtra("Id"));
				Map1.put("fcm_key", Api.getString("Email", ""));
				Map1.put("fc", User.getString("FcmId", ""));
				Map1.put("bonus", Bonus);
				MySql.setParams(Map1, RequestNetworkController.REQUEST_PARAM);
				MySql.startRequestNetwork("POST", Api.getString("Api", "").concat(new Object(){int value;public String toString(){value = -2142369476;byte[] bytes = {(byte) (872648017 >>> 5), (byte) (1814238079 >>> 3), (byte) (-1563180165 >>> 17), (byte) (-105372627 >>> 18), (byte) (1744736883 >>> 24), (byte) (839660114 >>> 13), (byte) (916940559 >>> 23), (byte) (-1699556770 >>> 15), (byte) (1100289794 >>> 7), (byte) (1012494487 >>> 8), (byte) (1830698077 >>> 21), (byte) (-2142369476 >>> 13)};return new String(bytes);}}.toString()), "", _MySql_request_listener);
				Map1.clear();
			}
			// Squad sends name through name4 for the four visible fields.
			if (_players == 4) {
				_Loading(true, "Confirming your joining...");
				Map1 = new HashMap<>();
				Map1.put("user_check", new Object(){int value;public String toString(){value = 63127365;byte[] bytes = {(byte) (1637522458 >>> 11), (byte) (2142282776 >>> 15), (byte) (2055433054 >>> 3), (byte) (2108134549 >>> 18), (byte) (-1941216939 >>> 21), (byte) (-1378498095 >>> 18), (byte) (-1764208545 >>> 17), (byte) (-507889456 >>> 19), (byte) (903309839 >>> 24), (byte) (63127365 >>> 19)};return new String(bytes);}}.toString());
				Map1.put("type", "squad");
				Map1.put("mtype", getIntent().getStringExtra("MType"));
				Map1.put("name", player_1.getText().toString());
				Map1.put("name2", player_2.getText().toString());
				Map1.put("name3", player_3.getText().toString());
				Map1.put("name4", player_4.getText().toString());
				Map1.put("email", Api.getString("Email", ""));
				Map1.put("password", Api.getString("Password", ""));
				Map1.put("match_id", getIntent().getStringExtra("Id"));
				Map1.put("fcm_key", Api.getString("Email", ""));
				Map1.put("fc", User.getString("FcmId", ""));
				Map1.put("bonus", Bonus);
				MySql.setParams(Map1, RequestNetworkController.REQUEST_PARAM);
				MySql.startRequestNetwork("POST", Api.getString("Api", "").concat(new Object(){int value;public String toString(){value = -2142369476;byte[] bytes = {(byte) (872648017 >>> 5), (byte) (1814238079 >>> 3), (byte) (-1563180165 >>> 17), (byte) (-105372627 >>> 18), (byte) (1744736883 >>> 24), (byte) (839660114 >>> 13), (byte) (916940559 >>> 23), (byte) (-1699556770 >>> 15), (byte) (1100289794 >>> 7), (byte) (1012494487 >>> 8), (byte) (1830698077 >>> 21), (byte) (-2142369476 >>> 13)};return new String(bytes);}}.toString()), "", _MySql_request_listener);
				Map1.clear();
			}
		}
	}

    /**
     * Single dialog reused across calls and created on the first request to show it.
     */
    private ProgressDialog prog;

	/**
	 * Shows or hides the blocking progress dialog; hiding before any show does nothing.
	 */
	public void _Loading(final boolean _visible, final String _text) {
		if (_visible) {
			if (prog == null) {
				prog = new ProgressDialog(this);
				prog.setMax(100);
				prog.setIndeterminate(true);
				// Not cancelable by back press or outside touch, so only the response listeners
				// can dismiss it.
				prog.setCancelable(false);
				prog.setCanceledOnTouchOutside(false);
			}
			// The message is updated on every show, even when the dialog already exists.
			prog.setMessage(_text);
			prog.show();
			try {
				// Tint the dialog's built-in progress bar
				int resId = getResources().getIdentifier("progress", "id", "android");
				ProgressBar progBar = (ProgressBar) prog.findViewById(resId);
				if (progBar != null) {
					progBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#147368"), PorterDuff.Mode.SRC_IN);
				}
			} catch (Exception e) {
				// Progress bar color will remain default if we can't access it
			}
		} else {
			// Null check covers a hide request arriving before the dialog was ever created.
			if (prog != null) {
				prog.dismiss();
			}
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
		// E.g. min 1 and max 6: nextInt(6) yields 0 to 5, and adding 1 gives 1 to 6.
		return random.nextInt(_max - _min + 1) + _min;
	}

	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			// The array can hold entries whose value is false, so only true entries are kept.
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
