package com.torraren.nenox;

import org.junit.Test;

/** The app's start here (README): the stand-in server, the splash, and the screen it hands over to. */
public class Start extends AppTest {

    @Test
    public void start() {
        System.out.println("Nenox: stand-in server at " + server.base());
        MehediSplashActivity splash = launch(MehediSplashActivity.class, null);
        // nextScreen gives the simple class name of the activity the splash starts.
        System.out.println("Nenox: MehediSplashActivity opened " + nextScreen(splash));
    }
}
