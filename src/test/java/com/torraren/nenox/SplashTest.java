/*
 * Robolectric tests of what the splash screen opens, depending on the network, the version setting
 * and whether a user is signed in. Each test launches the splash with no intent and reads the
 * screen it starts.
 */
package com.torraren.nenox;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SplashTest extends AppTest {

    @Test
    public void noServerShowsNetworkErrorAndRetryAsksAgain() {
        // With the server stopped, the splash shows a network error dialog with Retry and Cancel.
        server.stop();
        MehediSplashActivity splash = launch(MehediSplashActivity.class, null);
        Dialog first = dialogWith(R.id.Retry);
        assertEquals("Retry", text(first.getWindow().getDecorView(), R.id.Retry));
        assertEquals("Cancel", text(first.getWindow().getDecorView(), R.id.Can));
        first.findViewById(R.id.Retry).performClick();
        // The check waits for a different dialog object that is showing, since the first dialog
        // stays the latest until the retry fails again.
        until(() -> ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Still no internet connection. Please check your network setting.",
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.network_error_message));
    }

    @Test
    public void firstStartSubscribesUserTopicAndOpensLogin() {
        MehediSplashActivity splash = launch(MehediSplashActivity.class, null);
        // On first start with no signed-in user, the splash opens login and stores Subscribe as
        // True in the User preferences.
        assertEquals("MehediLoginActivity", nextScreen(splash));
        assertEquals("True", prefs("User").getString("Subscribe", ""));
    }

    @Test
    public void newerVersionOpensUpdateWithItsExtrasAndLoggedUserGoesHome() {
        // A versioncode of 2.0 counts as newer, so the update screen opens with the settings
        // passed as extras. At 1.0, a signed-in user goes straight home.
        server.setSetting("versioncode", "2.0");
        MehediSplashActivity splash = launch(MehediSplashActivity.class, null);
        Intent update = next(splash);
        assertEquals("com.torraren.nenox.MehediUpdateActivity", update.getComponent().getClassName());
        assertEquals("2.0", update.getStringExtra("versioncode"));
        assertEquals("01/01/2026", update.getStringExtra("updatedon"));
        assertEquals("https://example.com/nenox/nenox-latest.apk", update.getStringExtra("updatelink"));
        assertEquals("A new version of Nenox is available. Please update to keep playing.", update.getStringExtra("updatenotice"));

        server.setSetting("versioncode", "1.0");
        signedIn();
        assertEquals("MehediHomeActivity", nextScreen(launch(MehediSplashActivity.class, null)));
    }
}
