package com.torraren.nenox;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SplashTest extends AppTest {

    @Test
    public void noServerShowsNetworkErrorAndRetryAsksAgain() {
        server.stop();
        MehediSplashActivity splash = launch(MehediSplashActivity.class, null);
        Dialog first = untilDialog();
        assertEquals("Retry", text(first.getWindow().getDecorView(), R.id.Retry));
        assertEquals("Cancel", text(first.getWindow().getDecorView(), R.id.Can));
        first.findViewById(R.id.Retry).performClick();
        until(() -> ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Still no internet connection. Please check your network setting.",
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.network_error_message));
    }
}
