/*
 * Robolectric tests of the match flow: a mode's match list, a match's details, and joining with
 * player names and payment, ending on the success screen. Screens are chained by taking the intent
 * an activity started with next() and launching its target with launch(), so each step gets the
 * extras the previous screen set. Asserts check both the UI and the test server's state. They read
 * a user's balance through server.user and a match's players over HTTP with playersOf. Stopping
 * the server midway checks that failed requests close the loading dialog.
 */
package com.torraren.nenox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MatchTest extends AppTest {

    /** MehediFreefireActivity as Home's mode card opens it, once its matches are listed. */
    static MehediFreefireActivity matches(Intent fromHome) {
        // The Type extra picks the mode. The list counts as ready only when it is visible and has
        // an adapter, so both are awaited.
        MehediFreefireActivity list = launch(MehediFreefireActivity.class, fromHome);
        RecyclerView rows = list.findViewById(R.id.MatchView);
        until(() -> rows.getVisibility() == View.VISIBLE && rows.getAdapter() != null);
        return list;
    }

    static View match(MehediFreefireActivity list, int position) {
        return row(list.findViewById(R.id.MatchView), position);
    }

    /** The join screen of the Classic match at `position` (its Join button), once the user's balance is in. */
    static MehediJoinActivity joinClassic(int position) {
        // In this classic list, position 0 is the solo match and position 1 the squad battle.
        MehediFreefireActivity list = matches(new Intent().putExtra("Type", "Classic"));
        match(list, position).findViewById(R.id.join_button).performClick();
        MehediJoinActivity join = launch(MehediJoinActivity.class, next(list));
        // JoinView becoming visible marks that the join screen has loaded the user's balance.
        until(() -> join.findViewById(R.id.JoinView).getVisibility() == View.VISIBLE);
        return join;
    }

    /** The players the stand-in holds for a match (joiners.php getdata). */
    String playersOf(String matchId) throws IOException {
        // Returns the raw response body of the joiners endpoint. Try-with-resources closes the
        // stream even if reading throws, and callers only search the body for a JSON name field.
        try (InputStream in = new URL(server.base() + "joiners.php?type=getdata&id=" + matchId).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void modeCardListsOpenMatchesWithPrizePoolRoomDialogsAndRefresh() {
        MehediHomeActivity home = home();
        // linear68 is the card whose intent carries Type Clash Squad; that extra is checked before
        // the list is opened with the intent.
        click(home, R.id.linear68);
        Intent opened = next(home);
        assertEquals("Clash Squad", opened.getStringExtra("Type"));
        MehediFreefireActivity list = matches(opened);
        RecyclerView rows = list.findViewById(R.id.MatchView);
        assertEquals(2, rows.getAdapter().getItemCount());
        View open = match(list, 0);
        assertEquals("Clash Squad 4v4", text(open, R.id.Title));
        // An unjoined match shows a space-padded join label. A match the user already joined shows
        // Joined.
        assertEquals("  Join  ", text(open, R.id.join_button));
        View joined = match(list, 1);
        assertEquals("Clash Squad Room Ready", text(joined, R.id.Title));
        assertEquals("Joined", text(joined, R.id.join_button));

        open.findViewById(R.id.Price).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Clash Squad 4v4", text(sheet.getWindow().getDecorView(), R.id.title));
        assertEquals("Winning team: 200 TK", text(sheet.getWindow().getDecorView(), R.id.description));

        // On the unjoined match, Room only gives a dialog with OK. On the joined match it reveals
        // the room id and password.
        open.findViewById(R.id.Room).performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.OK));

        joined.findViewById(R.id.Room).performClick();
        Dialog room = ShadowDialog.getLatestDialog();
        assertEquals("5566778", text(room.getWindow().getDecorView(), R.id.Roomid));
        assertEquals("nenox9", text(room.getWindow().getDecorView(), R.id.Pass));

        View refresh = list.findViewById(R.id.imageview_refresh);
        // Refresh disables its button while reloading, so the button being enabled again marks the
        // end of the reload. The list must still hold the same two matches.
        click(list, R.id.imageview_refresh);
        assertFalse(refresh.isEnabled());
        until(refresh::isEnabled);
        assertEquals(View.VISIBLE, rows.getVisibility());
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    @Test
    public void detailsShowMatchFactsRulesOfItsTypeAndPlayers() {
        signedIn();
        MehediFreefireActivity list = matches(new Intent().putExtra("Type", "Classic"));
        match(list, 0).findViewById(R.id.Bg1).performClick();
        MehediDetailsActivity details = launch(MehediDetailsActivity.class, next(list));
        View screen = details.getWindow().getDecorView();
        // The wait includes the rules text, because the rules for the match's type are checked
        // below along with the facts.
        until(() -> details.findViewById(R.id.Scroll).getVisibility() == View.VISIBLE
                && text(screen, R.id.Rules).startsWith("Classic (BR) rules"));
        assertEquals("Classic Solo Match", text(screen, R.id.Title));
        assertEquals("Solo", text(screen, R.id.Type));
        assertEquals("Bermuda", text(screen, R.id.Map));
        assertEquals("10 TK", text(screen, R.id.Fee));
        assertEquals("Paid", text(screen, R.id.Entry));
        assertEquals("25-12-2027 at 08:30 PM", text(screen, R.id.Time));
        assertEquals("500 TK", text(screen, R.id.Prize));
        assertEquals("10 TK", text(screen, R.id.Kill));
        assertEquals("Classic (BR) rules: no hacks, no teaming. Kills and position are checked from the result screenshot.", text(screen, R.id.Rules));
        assertEquals("Registered Participants", text(screen, R.id.Tv11));
        // With two registered players, the heading reads as registered and JoinerView gets an
        // adapter whose rows hold their names.
        RecyclerView players = details.findViewById(R.id.JoinerView);
        assertEquals("RahimFF", text(row(players, 0), R.id.Name));
        assertEquals("KarimFF", text(row(players, 1), R.id.Name));
    }

    @Test
    public void detailsOfMatchWithoutPlayersSayNoParticipants() {
        signedIn();
        MehediFreefireActivity list = matches(new Intent().putExtra("Type", "Clash Squad"));
        match(list, 0).findViewById(R.id.Bg1).performClick();
        MehediDetailsActivity details = launch(MehediDetailsActivity.class, next(list));
        until(() -> details.findViewById(R.id.Scroll).getVisibility() == View.VISIBLE);
        assertEquals("Clash Squad 4v4", text(details.getWindow().getDecorView(), R.id.Title));
        // With no one registered, the heading changes and JoinerView is left without any adapter.
        assertEquals("No Participants Registered", text(details.getWindow().getDecorView(), R.id.Tv11));
        assertNull(((RecyclerView) details.findViewById(R.id.JoinerView)).getAdapter());
    }

    @Test
    public void joinSquadTakesTheFeeAddsThePlayersAndShowsSuccess() throws IOException {
        signedIn();
        MehediFreefireActivity list = matches(new Intent().putExtra("Type", "Classic"));
        View squadMatch = match(list, 1);
        assertEquals("Classic Squad Battle", text(squadMatch, R.id.Title));
        squadMatch.findViewById(R.id.join_button).performClick();
        MehediJoinActivity join = launch(MehediJoinActivity.class, next(list));
        View screen = join.getWindow().getDecorView();
        until(() -> join.findViewById(R.id.JoinView).getVisibility() == View.VISIBLE);
        assertEquals("Join Now!", text(screen, R.id.Join));
        // chip_3 asks for four player names and sets this match's fee to 80TK.
        join.findViewById(R.id.chip_3).performClick();
        assertEquals("Entry Fee: 80TK", text(screen, R.id.entryfee_join));
        type(join, R.id.player_1, "Alpha");
        type(join, R.id.player_2, "Bravo");
        type(join, R.id.player_3, "Charlie");
        type(join, R.id.player_4, "Delta");
        // Join checks the names and opens a confirm panel listing them. The payment is sent by
        // confirm_and_pay, which then starts the success screen.
        click(join, R.id.Join);
        assertEquals(View.VISIBLE, join.findViewById(R.id.confirm_layout_view).getVisibility());
        assertEquals("Player 4: Delta", text(screen, R.id.confirm_player4));
        click(join, R.id.confirm_and_pay);
        // After paying, the balance is 20 while winning stays 50, and the server lists Delta among
        // match 2's players.
        Intent joined = next(join);
        assertEquals("Successfuly Joined", ShadowToast.getTextOfLatestToast());
        assertEquals("20", server.user(EMAIL).get("balance"));
        assertEquals("50", server.user(EMAIL).get("winning"));
        assertTrue(playersOf("2").contains("\"name\":\"Delta\""));

        // The success screen is built from the intent captured above. Done returns home and stores
        // home under key T in the t preferences.
        MehediJoinSuccessActivity success = launch(MehediJoinSuccessActivity.class, joined);
        View done = success.getWindow().getDecorView();
        assertEquals("Classic Squad Battle", text(done, R.id.join_success_title));
        assertEquals("26-12-2027 at 09:00 PM", text(done, R.id.join_success_time));
        assertEquals("Player 1: Alpha", text(done, R.id.PlayerName1));
        assertEquals("Player 4: Delta", text(done, R.id.PlayerName4));
        assertEquals("Total Win Prize: 1000TK", text(done, R.id.join_success_win_prize));
        assertEquals("Paid: 80TK", text(done, R.id.join_entry_fee));
        assertEquals("https://t.me/nenox_channel", opens(success, success.findViewById(R.id.join_group)));
        click(success, R.id.done_button);
        assertEquals("MehediHomeActivity", nextScreen(success));
        assertEquals("home", prefs("t").getString("T", ""));
    }

    @Test
    public void joinThatCannotReachTheServerClosesItsLoadingDialog() {
        signedIn();
        // The join screen loads while the server is up; stopping it afterwards makes only the pay
        // request fail.
        MehediJoinActivity join = joinClassic(0);
        server.stop();
        join.findViewById(R.id.chip_1).performClick();
        type(join, R.id.player_1, "Alpha");
        click(join, R.id.Join);
        click(join, R.id.confirm_and_pay);
        // The loading dialog shows as soon as pay is pressed. It must close once the request
        // fails, and the join screen stays open.
        assertTrue(loading());
        until(() -> !loading());
        assertFalse(join.isFinishing());
    }

    @Test
    public void joinNeedsEveryPlayerNameAndEnoughBalance() {
        signedIn();
        // The Api preferences point at a second account before the join screen loads, so that
        // account's balance is the one checked.
        prefs("Api").edit().putString("Email", "sumon@gmail.com").putString("Password", "sumon123").commit();
        MehediJoinActivity join = joinClassic(1);
        join.findViewById(R.id.chip_3).performClick();
        type(join, R.id.player_1, "Alpha");
        type(join, R.id.player_2, "Bravo");
        type(join, R.id.player_3, "Charlie");
        click(join, R.id.Join);
        // With chip_3 all four fields are required. The empty fourth gets an error, and the
        // confirm panel stays gone.
        assertEquals("This field is required", ((EditText) join.findViewById(R.id.player_4)).getError().toString());
        assertEquals(View.GONE, join.findViewById(R.id.confirm_layout_view).getVisibility());

        type(join, R.id.player_4, "Delta");
        click(join, R.id.Join);
        click(join, R.id.confirm_and_pay);
        // This squad match costs 80 for four players, more than the account's 10 balance, so a
        // low-balance toast appears and the balance stays 10.
        untilToast("\ud83d\udcb0 Low Balance!\n\u0986\u09aa\u09a8\u09be\u09b0 \u09aa\u09cd\u09b0\u09df\u09cb\u099c\u09a8 \u09f380"
                + " \u0995\u09bf\u09a8\u09cd\u09a4\u09c1 \u0986\u09aa\u09a8\u09be\u09b0 \u09f310 \u0986\u099b\u09c7");
        assertEquals("10", server.user("sumon@gmail.com").get("balance"));
    }
}
