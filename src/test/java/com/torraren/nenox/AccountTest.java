/*
 * Exercises the account screens end to end against the test server: the update prompt, sign-in,
 * registration, password reset, and opening the rules from home. Each test drives real activities
 * through the AppTest helpers and waits on the main looper for server replies with until and
 * untilToast. It then checks toasts, started intents, saved preferences and the user records the
 * server holds. signIn is the shared entry that fills and submits the login form.
 */
package com.torraren.nenox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AccountTest extends AppTest {

    /**
     * Ticks remember-me before tapping sign in, and returns the login activity so callers can
     * inspect the screen it starts or the dialogs it raises.
     */
    static MehediLoginActivity signIn(String username, String password) {
        MehediLoginActivity login = launch(MehediLoginActivity.class, new Intent());
        type(login, R.id.username, username);
        type(login, R.id.password, password);
        ((CheckBox) login.findViewById(R.id.rememberme)).setChecked(true);
        click(login, R.id.si);
        return login;
    }

    @Test
    public void updatePromptShowsTheUpdateAndItsButtonOpensTheLink() {
        // Each extra must appear as a labelled text, and the update button must start a view
        // intent carrying the given link.
        Intent extras = new Intent()
                .putExtra("updatedon", "01/01/2026")
                .putExtra("versioncode", "2.0")
                .putExtra("updatelink", "https://example.com/nenox/nenox-latest.apk")
                .putExtra("updatenotice", "A new version of Nenox is available. Please update to keep playing.");
        MehediUpdateActivity update = launch(MehediUpdateActivity.class, extras);
        assertEquals("Version: 2.0", text(update.getWindow().getDecorView(), R.id.Version));
        assertEquals("Updated On: 01/01/2026", text(update.getWindow().getDecorView(), R.id.UpdatedOn));
        assertEquals("A new version of Nenox is available. Please update to keep playing.",
                text(update.getWindow().getDecorView(), R.id.Notice));
        click(update, R.id.UpdateBtn);
        Intent view = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.com/nenox/nenox-latest.apk"), view.getData());
    }

    @Test
    public void signInOpensHomeAndStoresTheUser() {
        MehediLoginActivity login = signIn("tester", "secret1");
        // The stored email must be the full address for tester, and the FCM id saved locally must
        // equal the one the server recorded for that user.
        assertEquals("MehediHomeActivity", nextScreen(login));
        assertEquals("True", prefs("User").getString("Logged", ""));
        assertEquals(EMAIL, prefs("Api").getString("Email", ""));
        assertEquals("secret1", prefs("Api").getString("Password", ""));
        assertFalse(prefs("User").getString("FcmId", "").isEmpty());
        assertEquals(prefs("User").getString("FcmId", ""), server.user(EMAIL).get("fcm_key"));
    }

    @Test
    public void signInRefusesEmptyFieldAndWrongPassword() {
        // An empty password is caught before any request, so only the toast is awaited.
        signIn("tester", "");
        untilToast("Please Fill All The Details");

        signIn("tester", "wrong99");
        // A wrong password is answered with a dialog rather than a toast, so the wait lasts until
        // that dialog's text view exists; no logged-in flag may be saved.
        until(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.Tv11) != null);
        assertEquals("Login Failed", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.Tv11));
        assertFalse(prefs("User").contains("Logged"));
    }

    @Test
    public void signInWhoseAnswerBreaksOffShowsNetworkError() throws IOException {
        // Points the app at a server that promises 100 more bytes than it sends, so reading the
        // body fails and the controller routes it to onErrorResponse; the error dialog must appear
        // and no progress dialog may stay open.
        prefs("Api").edit().putString("Api", answering("Login Success", true)).commit();
        signIn("tester", "secret1");
        assertEquals("Network Error", text(dialogWith(R.id.Tv11).getWindow().getDecorView(), R.id.Tv11));
        assertFalse(loading());
    }

    @Test
    public void registerFromLoginThenSignInWithTheNewAccount() {
        // Opens registration through the login screen's button, so the intent that button builds
        // is the one the screen is launched with.
        MehediRegisterActivity register = open(launch(MehediLoginActivity.class, new Intent()), R.id.ianur, MehediRegisterActivity.class);
        type(register, R.id.name, "Nadia");
        type(register, R.id.username, "nadia");
        type(register, R.id.number, "01700000009");
        type(register, R.id.password, "nadia123");
        click(register, R.id.su);
        untilToast("Register Success");
        assertTrue(register.isFinishing());
        // Signing in with the new credentials shows that the server kept the account.
        assertEquals("MehediHomeActivity", nextScreen(signIn("nadia", "nadia123")));
    }

    @Test
    public void registerRefusesTakenUsernameAndEmptyField() {
        MehediRegisterActivity register = launch(MehediRegisterActivity.class, new Intent());
        type(register, R.id.name, "Other");
        // Username tester maps to the email the server already holds, so the server refuses the
        // sign-up.
        type(register, R.id.username, "tester");
        type(register, R.id.number, "01700000010");
        type(register, R.id.password, "other123");
        click(register, R.id.su);
        untilToast("Email Already Registered");

        // Blanking one field must stop the request on the client side and keep the screen open.
        type(register, R.id.number, "");
        click(register, R.id.su);
        untilToast("Please Fill All The Details");
        assertFalse(register.isFinishing());
    }

    @Test
    public void forgottenPasswordFromLoginChangesThePassword() {
        MehediForgetActivity forget = open(launch(MehediLoginActivity.class, new Intent()), R.id.fyp, MehediForgetActivity.class);
        type(forget, R.id.username, "tester");
        // The number must match the one the server holds for tester; only then does the stored
        // password change.
        type(forget, R.id.number, "01700000001");
        type(forget, R.id.newpass, "fresh42");
        click(forget, R.id.reset);
        untilToast("Password Changed Successfully");
        assertTrue(forget.isFinishing());
        assertEquals("fresh42", server.user(EMAIL).get("password"));
    }

    @Test
    public void forgottenPasswordWithWrongNumberIsRefused() {
        MehediForgetActivity forget = launch(MehediForgetActivity.class, new Intent());
        type(forget, R.id.username, "tester");
        // With a number the server does not match, the reply must not close the screen and the old
        // password must remain.
        type(forget, R.id.number, "01799999999");
        type(forget, R.id.newpass, "fresh42");
        click(forget, R.id.reset);
        untilToast("Number Does Not Match");
        assertFalse(forget.isFinishing());
        assertEquals("secret1", server.user(EMAIL).get("password"));
    }

    @Test
    public void rulesFromHomeShowEachMatchTypesRules() {
        // signedIn writes the saved login, so home opens as it would for a returning user.
        signedIn();
        MehediHomeActivity home = launch(MehediHomeActivity.class, new Intent());
        click(home, R.id.BgProfile);
        Intent opened = next(home);
        assertEquals(MehediRulesActivity.class.getName(), opened.getComponent().getClassName());
        MehediRulesActivity rules = launch(MehediRulesActivity.class, opened);
        // The rules arrive from the server after launch, so the test waits until the first text is
        // filled before comparing all three.
        until(() -> !text(rules.getWindow().getDecorView(), R.id.RulesBR).isEmpty());
        assertEquals("Classic (BR) rules: no hacks, no teaming. Kills and position are checked from the result screenshot.",
                text(rules.getWindow().getDecorView(), R.id.RulesBR));
        assertEquals("Clash Squad rules: 4v4, default guns only, best of 7 rounds.", text(rules.getWindow().getDecorView(), R.id.RulesLD));
        assertEquals("Ludo rules: four players, classic board, the first to finish wins.", text(rules.getWindow().getDecorView(), R.id.RulesLW));
    }
}
