/*
 * Holds one caller's request state, the owning Activity and a copy of the form params, and hands
 * each request, with its listener, to the shared RequestNetworkController instance.
 */
package com.torraren.nenox;

import android.app.Activity;

import java.util.HashMap;

public class RequestNetwork {
    public static final String POST = RequestNetworkController.POST;
    public static final int REQUEST_PARAM = RequestNetworkController.REQUEST_PARAM;

    private HashMap<String, Object> params = new HashMap<>();
    private Activity activity;

    public RequestNetwork(Activity activity) {
        this.activity = activity;
    }

    // Only REQUEST_PARAM is used: the params go as a form body (POST) or a query (GET).
    public void setParams(HashMap<String, Object> params, int requestType) {
        // Copies the map, so later edits to the caller's map do not change this request;
        // requestType is not stored.
        this.params = new HashMap<>(params);
    }

    public HashMap<String, Object> getParams() {
        return params;
    }

    public Activity getActivity() {
        return activity;
    }

    public void startRequestNetwork(String method, String url, String tag, RequestListener requestListener) {
        RequestNetworkController.getInstance().execute(this, method, url, tag, requestListener);
    }

    /**
     * onResponse receives the caller's tag, the body and the headers; onErrorResponse receives the
     * tag and a message.
     */
    public interface RequestListener {
        public void onResponse(String tag, String response, HashMap<String, Object> responseHeaders);
        public void onErrorResponse(String tag, String message);
    }
}
