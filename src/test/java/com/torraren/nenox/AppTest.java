package com.torraren.nenox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.chip.Chip;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;



import nenoxserver.NenoxServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Base of the tests: a fresh stand-in server per test, the app pointed at it, and a user's hands. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static final String EMAIL = "tester@gmail.com";
    NenoxServer server;
    final List<HttpServer> others = new ArrayList<>();

    @Before
    public void startServer() {
        // Port 0 lets the system pick a free port, so parallel or repeated runs never collide.
        server = NenoxServer.start(0, "stubs/seed.json");
        // Every screen builds its URLs from this preference, so this one entry redirects the whole
        // app.
        prefs("Api").edit().putString("Api", server.base()).commit();
    }

    @After
    public void stopServer() {
        server.stop();
        // The extra servers from answering() are stopped with no delay.
        for (HttpServer other : others) other.stop(0);
    }

    /** Another server, whose every answer is `body`, or (cut) breaks off inside a longer one; its base. */
    String answering(String body, boolean cut) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", ex -> {
            byte[] b = body.getBytes(StandardCharsets.UTF_8);
            // With cut, the header promises 100 bytes more than are written, so the client's read
            // fails. An empty body sends -1, which HttpServer takes as no body, whereas 0 would
            // mean chunked.
            ex.sendResponseHeaders(200, cut ? b.length + 100 : b.length == 0 ? -1 : b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        http.start();
        others.add(http);
        // The context "/" answers any path. The base ends in "/" so screens can append names like
        // "signup.php".
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/user/";
    }

    static android.content.SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** What MehediLoginActivity stores after "Login Success". */
    static void signedIn() {
        prefs("User").edit().putString("Logged", "True").commit();
        prefs("Api").edit().putString("Email", EMAIL).putString("Password", "secret1").commit();
    }

    static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        // setClass points the intent at the screen, so an intent caught by next() can be launched.
        // setup() runs the screen up to resumed and visible.
        return Robolectric.buildActivity(screen, intent == null ? null : intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** Runs the main looper (the answers of the server and the Timer tasks post to it) until the condition holds. */
    static void until(BooleanSupplier condition) {
        // Gives up after 15 s, failing the test.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Runs posted tasks. The sleep lets OkHttp's background threads deliver answers in
            // between.
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    static final Predicate<Intent> VIEW = i -> Intent.ACTION_VIEW.equals(i.getAction());

    /** Waits for the next wanted intent the activity starts, others (permission requests, settings) aside. */
    static Intent next(Activity a, Predicate<Intent> wanted) {
        Intent[] found = new Intent[1];
        until(() -> {
            // Drains every started intent each round, keeping the first wanted one; the others are
            // dropped for good.
            for (Intent i = shadowOf(a).getNextStartedActivity(); i != null && found[0] == null; i = shadowOf(a).getNextStartedActivity())
                if (wanted.test(i)) found[0] = i;
            return found[0] != null;
        });
        return found[0];
    }

    static Intent next(Activity a) {
        return next(a, i -> i.getComponent() != null);
    }

    static String nextScreen(Activity a) {
        // getShortClassName gives ".MehediHomeActivity" for a class in the app's package;
        // substring(1) drops the dot.
        return next(a).getComponent().getShortClassName().substring(1);
    }

    /** Taps the view until what it starts is wanted (the answer it rests on may still be coming). */
    static Intent tapUntil(Activity a, View button, Predicate<Intent> wanted) {
        Intent[] found = new Intent[1];
        until(() -> {
            // Taps again each round, so a screen that ignores taps until its data arrives is still
            // exercised.
            button.performClick();
            for (Intent i = shadowOf(a).getNextStartedActivity(); i != null && found[0] == null; i = shadowOf(a).getNextStartedActivity())
                if (wanted.test(i)) found[0] = i;
            return found[0] != null;
        });
        return found[0];
    }

    /** The link the view opens (ACTION_VIEW). */
    static String opens(Activity a, View button) {
        return tapUntil(a, button, VIEW).getDataString();
    }

    /** The screen a button opens, started with the intent it gives. */
    static <T extends Activity> T open(Activity from, int button, Class<T> screen) {
        click(from, button);
        Intent opened = next(from);
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        return launch(screen, opened);
    }

    /** Home as the splash/login opens it, once the user sees its banners, match counts and notice. */
    static MehediHomeActivity home() {
        signedIn();
        prefs("t").edit().putString("T", "home").commit();
        MehediHomeActivity home = launch(MehediHomeActivity.class, new Intent());
        ViewPager banners = home.findViewById(R.id.ViewPage);
        // Waits for banners, match counts and the stored winning balance, so later taps act on a
        // filled screen.
        until(() -> banners.getAdapter() != null && !text(home.getWindow().getDecorView(), R.id.BrFound).isEmpty()
                && prefs("User").contains("Winning"));
        dialogWith(R.id.HomeNotice);
        return home;
    }

    static <T extends Activity> T fromHome(int button, Class<T> screen) {
        return open(home(), button, screen);
    }

    static void untilToast(String text) {
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Whether a screen's loading (progress) dialog is still up. */
    static boolean loading() {
        // A dialog stays in the shown list after dismissal, hence the isShowing check.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof ProgressDialog && d.isShowing()) return true;
        return false;
    }

    static Dialog dialogWith(int id) {
        Dialog[] found = new Dialog[1];
        until(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs())
                if (d.isShowing() && d.findViewById(id) != null) found[0] = d;
            return found[0] != null;
        });
        return found[0];
    }

    /** Taps a chip (a Chip's performClick answers false when it has no click listener, so click() won't do). */
    static void check(Activity a, int id) {
        Chip chip = a.findViewById(id);
        chip.performClick();
        assertTrue(chip.isChecked());
    }

    static void layOut(View v) {
        // Exactly 1080 by 4000 px, so the list creates its rows; rows lying past 4000 px are not
        // created.
        v.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
    }

    static View row(RecyclerView list, int position) {
        layOut(list);
        // The position counts laid-out children, which equals the adapter position only while the
        // list is unscrolled.
        return list.getChildAt(position);
    }

    /** The texts of view `id` in each row of the list, laid out as on a phone. */
    static List<String> rows(Activity a, int list, int id) {
        RecyclerView rv = a.findViewById(list);
        layOut(rv);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) out.add(text(rv.getChildAt(i), id));
        return out;
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        // performClick answers false when no click listener is set, so this also asserts the view
        // is wired.
        assertTrue(a.findViewById(id).performClick());
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
