/*
 * Robolectric tests of the home screen that drive each bottom-navigation tab and the dialogs the
 * screen raises. Before each launch, the tests change the test server's settings and users. Tab
 * contents load asynchronously, so each check first uses until() to wait for a view to become
 * visible or a value to arrive. Most tests start from home(). The timer test builds the activity
 * with an ActivityController instead, so it can step the lifecycle itself.
 */
package com.torraren.nenox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTest {

    /**
     * setSelectedItemId runs the same selection listener a tap would. The tests pass the plain
     * numbers 0, 2, 3 and 4 as item ids.
     */
    static void tab(Activity home, int item) {
        ((BottomNavigationView) home.findViewById(R.id.Navigation)).setSelectedItemId(item);
    }

    /** The rows of Home's result list shown for the chosen mode (the others are hidden). */
    static List<View> shownResults(RecyclerView list) {
        // The loop below sees only rows the RecyclerView has bound as child views, so the list is
        // laid out first.
        layOut(list);
        List<View> shown = new ArrayList<>();
        // Counting visible BG views rather than using getItemCount leaves out the hidden rows that
        // stay in the adapter.
        for (int i = 0; i < list.getChildCount(); i++)
            if (list.getChildAt(i).findViewById(R.id.BG).getVisibility() == View.VISIBLE) shown.add(list.getChildAt(i));
        return shown;
    }

    @Test
    public void playTabShowsMatchCountsNoticesBannersLinksAndAsksBeforeExit() {
        MehediHomeActivity home = home();
        View screen = home.getWindow().getDecorView();
        // The notice dialog appears on launch and is dismissed with Okay before the screen beneath
        // it is read.
        Dialog notice = dialogWith(R.id.HomeNotice);
        assertEquals("Welcome to Nenox! Daily Free Fire tournaments with real prizes.", text(notice.getWindow().getDecorView(), R.id.HomeNotice));
        notice.findViewById(R.id.Okay).performClick();
        assertFalse(notice.isShowing());
        assertEquals("Room ID and password are shown 15 minutes before the match starts.", text(screen, R.id.Notice));
        assertEquals("3 matches found", text(screen, R.id.BrFound));
        assertEquals("2 matches found", text(screen, R.id.CSFound));
        assertEquals("1 matches found", text(screen, R.id.LwFound));
        assertEquals("1 matches found", text(screen, R.id.CS2Found));
        assertEquals("1 matches found", text(screen, R.id.FreeFound));
        assertEquals("1 matches found", text(screen, R.id.LdFound));

        ViewPager banners = home.findViewById(R.id.ViewPage);
        // The pager's two child pages are compared as a set, because their child order need not
        // follow banner order.
        assertEquals(2, banners.getAdapter().getCount());
        layOut(banners);
        assertEquals(new HashSet<>(Arrays.asList("https://t.me/nenox_channel", "https://example.com/nenox/topup")),
                new HashSet<>(Arrays.asList(opens(home, banners.getChildAt(0).findViewById(R.id.Image)),
                        opens(home, banners.getChildAt(1).findViewById(R.id.Image)))));

        // After tab 0 is selected, the shop panel is visible and its top-up image opens the same
        // link as one of the banners.
        assertEquals("https://t.me/nenox_support", opens(home, home.findViewById(R.id._fab)));
        tab(home, 0);
        assertEquals(View.VISIBLE, home.findViewById(R.id.ShopBG).getVisibility());
        assertEquals("https://example.com/nenox/topup", opens(home, home.findViewById(R.id.imageviewtopup)));

        // Back does not leave at once: it shows a confirm dialog, and its positive button finishes
        // the activity.
        home.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure want to exit", shadowOf(exit).getMessage().toString());
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until(home::isFinishing);
    }

    @Test
    public void closedAppAndBannedUserGetDialogsThatCloseTheApp() {
        // With the application setting OFF, launch shows a maintenance dialog whose Tv3 button
        // finishes the activity.
        server.setSetting("application", "OFF");
        MehediHomeActivity closed = home();
        Dialog close = dialogWith(R.id.Tv3);
        assertEquals("Nenox is under maintenance. Please come back later.", text(close.getWindow().getDecorView(), R.id.Tv2));
        close.findViewById(R.id.Tv3).performClick();
        until(closed::isFinishing);

        // The setting goes back ON so maintenance does not close the second launch. The user is
        // then banned, which brings a dialog greeting them by name whose OK button finishes the
        // activity.
        server.setSetting("application", "ON");
        server.banUser(EMAIL);
        MehediHomeActivity banned = home();
        Dialog ban = dialogWith(R.id.OK);
        assertEquals("Dear, Tester", text(ban.getWindow().getDecorView(), R.id.Tv1));
        ban.findViewById(R.id.OK).performClick();
        until(banned::isFinishing);
    }

    @Test
    public void myMatchesTabListsTheUsersJoinedMatches() {
        MehediHomeActivity home = home();
        // Tab 2 lists the signed-in user's joined matches. The count is read only after the list
        // becomes visible.
        tab(home, 2);
        RecyclerView list = home.findViewById(R.id.StatisticsView);
        until(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(2, list.getAdapter().getItemCount());
        // The first row is a match whose room is ready, with its id and fee. The second is a
        // finished match that shows the amount won.
        View first = row(list, 0);
        assertEquals("Clash Squad Room Ready", text(first, R.id.sakibul_match_title));
        assertEquals("#9", text(first, R.id.MatchID));
        assertEquals("TK 30", text(first, R.id.EntryFee));
        View second = row(list, 1);
        assertEquals("Classic Result Match", text(second, R.id.sakibul_match_title));
        assertEquals("Won Amount: 50 TK", text(second, R.id.Won));
    }

    @Test
    public void resultsTabChipsShowFinishedMatchesAndOneOpensItsPlayersBestFirst() {
        MehediHomeActivity home = home();
        // Tab 3 filters finished matches by chip. Before any chip is clicked, one classic result
        // is shown.
        tab(home, 3);
        RecyclerView results = home.findViewById(R.id.ResultView);
        until(() -> results.getVisibility() == View.VISIBLE);
        assertEquals(1, shownResults(results).size());
        assertEquals("Classic Result Match", text(shownResults(results).get(0), R.id.Title));

        // After each chip click the list's visibility is awaited again before rows are read. cr2
        // shows a different single result, and cr1 brings back the first.
        home.findViewById(R.id.cr2).performClick();
        until(() -> results.getVisibility() == View.VISIBLE);
        assertEquals(1, shownResults(results).size());
        assertEquals("Classic Tour Result", text(shownResults(results).get(0), R.id.Title));

        home.findViewById(R.id.cr1).performClick();
        until(() -> results.getVisibility() == View.VISIBLE);
        // Bg1 starts the result screen with Id 10. Robolectric records started activities rather
        // than running them, so the test launches that intent itself.
        shownResults(results).get(0).findViewById(R.id.Bg1).performClick();
        Intent opened = next(home);
        assertEquals("10", opened.getStringExtra("Id"));
        MehediResultActivity result = launch(MehediResultActivity.class, opened);
        RecyclerView players = result.findViewById(R.id.Result);
        // The players list is ordered best first: the top player has 80 in Win, and the signed-in
        // user comes second.
        until(() -> players.getAdapter() != null);
        assertEquals("Classic Result Match", text(result.getWindow().getDecorView(), R.id.Title));
        assertEquals("RahimFF", text(row(players, 0), R.id.Name));
        assertEquals("80", text(row(players, 0), R.id.Win));
        assertEquals("TesterFF", text(row(players, 1), R.id.Name));
        assertEquals("KarimFF", text(row(players, 2), R.id.Name));
    }

    @Test
    public void leavingHomeStopsItsTimerThread() {
        // Threads alive before setup are recorded, so only Timer- threads started by this screen
        // are counted; java.util.Timer gives its threads names of that form.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        signedIn();
        // Built through an ActivityController instead of home() so that pause, stop and destroy
        // can be driven below.
        ActivityController<MehediHomeActivity> home = Robolectric.buildActivity(MehediHomeActivity.class, new Intent()).setup();
        ViewPager banners = home.get().findViewById(R.id.ViewPage);
        until(() -> banners.getAdapter() != null);
        List<Thread> timers = new ArrayList<>();
        for (Thread t : Thread.getAllStackTraces().keySet()) if (!before.contains(t) && t.getName().startsWith("Timer-")) timers.add(t);
        assertFalse(timers.isEmpty());
        home.pause().stop().destroy();
        // Destroying the activity must end every timer thread it started.
        until(() -> timers.stream().noneMatch(Thread::isAlive));
    }

    @Test
    public void resultScreenThatCannotLoadClosesItsLoadingDialog() {
        signedIn();
        // The server is stopped and the extras a result row would pass are supplied by hand, so
        // loading fails. The test expects a Network error toast and no loading dialog left open.
        server.stop();
        launch(MehediResultActivity.class, new Intent().putExtra("Id", "10").putExtra("Type", "freefire").putExtra("Match Title", "Classic Result Match")
                .putExtra("Match Time", "Time: 20/12/2026 At 08:00 PM").putExtra("Total Prize", "500").putExtra("Per Kill", "10").putExtra("Entry Fee", "20"));
        until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Network error"));
        assertFalse(loading());
    }

    @Test
    public void profileTabShowsTheUserAndLogoutReturnsToLogin() {
        MehediHomeActivity home = home();
        tab(home, 4);
        View screen = home.getWindow().getDecorView();
        // The wait covers both the Name view becoming visible and the balance text, so the reads
        // below see loaded data.
        until(() -> home.findViewById(R.id.Name).getVisibility() == View.VISIBLE && text(screen, R.id.Balance).equals("BDT 150"));
        assertEquals("Tester", text(screen, R.id.Name));
        assertEquals("2", text(screen, R.id.Played));
        assertEquals("50", text(screen, R.id.Won));

        // Logout asks first. Its positive button opens login and removes Logged from the User
        // preferences.
        click(home, R.id.mehedi_logout);
        AlertDialog sure = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are You Sure?", shadowOf(sure).getMessage().toString());
        sure.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("MehediLoginActivity", nextScreen(home));
        assertFalse(prefs("User").contains("Logged"));
    }
}
