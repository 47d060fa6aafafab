// Stand-in for Firebase's InstanceIdResult (see FirebaseInstanceId): the push token of this install.
package com.google.firebase.iid;

/**
 * Firebase's interface also declares getId; this stub has only getToken.
 */
public interface InstanceIdResult {
    String getToken();
}
