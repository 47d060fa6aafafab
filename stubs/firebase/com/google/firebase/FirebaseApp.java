// Stand-in for Firebase's FirebaseApp: the Firebase SDK and Google Play services can't be had here.
// It keeps one app per process, as the real one does; nothing is sent anywhere.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp instance;

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            instance = new FirebaseApp();
        }
        return instance;
    }
}
