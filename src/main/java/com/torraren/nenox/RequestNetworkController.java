/*
 * Performs the HTTP calls for RequestNetwork through one shared OkHttp client. execute turns the
 * request's parameters into query parameters for GET or a form body for any other method. It then
 * enqueues the call and hands the outcome to the listener on the activity's UI thread, passing the
 * caller's tag back unchanged. Building errors, transport failures and body read failures end in
 * onErrorResponse with the exception's message. Any completed response, whatever its HTTP status,
 * ends in onResponse with the trimmed body and headers.
 */
package com.torraren.nenox;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestNetworkController {
    public static final String GET = "GET";
    public static final String POST = "POST";
    public static final int REQUEST_PARAM = 0;

    /**
     * Created on first use by getInstance, which is synchronized so that concurrent first calls
     * still get one instance and one client.
     */
    private static RequestNetworkController mInstance;
    /**
     * Shared by every request; a call fails after 15 seconds without a connection or 25 seconds
     * without data while reading.
     */
    private OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(25, TimeUnit.SECONDS)
            .build();

    public static synchronized RequestNetworkController getInstance() {
        if (mInstance == null) {
            mInstance = new RequestNetworkController();
        }
        return mInstance;
    }

    public void execute(final RequestNetwork requestNetwork, String method, String url, final String tag, final RequestNetwork.RequestListener requestListener) {
        Request.Builder reqBuilder = new Request.Builder();
        try {
            if (method.equals(GET)) {
                // HttpUrl.parse gives null for a malformed URL, so newBuilder throws and the catch
                // below reports it; values go through String.valueOf, so a null value is sent as
                // "null".
                HttpUrl.Builder httpBuilder = HttpUrl.parse(url).newBuilder();
                for (Map.Entry<String, Object> param : requestNetwork.getParams().entrySet()) {
                    httpBuilder.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
                }
                reqBuilder.url(httpBuilder.build()).get();
            } else {
                FormBody.Builder formBuilder = new FormBody.Builder();
                for (Map.Entry<String, Object> param : requestNetwork.getParams().entrySet()) {
                    formBuilder.add(param.getKey(), String.valueOf(param.getValue()));
                }
                // The method name is passed through as given, so POST and any other non-GET method
                // get the same form body.
                reqBuilder.url(url).method(method, formBuilder.build());
            }
        } catch (final Exception e) {
            requestNetwork.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    requestListener.onErrorResponse(tag, e.getMessage());
                }
            });
            return;
        }
        client.newCall(reqBuilder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                requestNetwork.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A screen closed meanwhile gets no answer: its listeners would use its cancelled Timer
                        if (!requestNetwork.getActivity().isDestroyed()) requestListener.onErrorResponse(tag, e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                final String responseBody;
                try {
                    // Reading the whole body can fail if the connection drops mid-body; closing
                    // and reusing onFailure makes that look like any other transport error to the
                    // listener.
                    responseBody = response.body().string().trim();
                } catch (IOException e) {
                    response.close();
                    onFailure(call, e);
                    return;
                }
                final HashMap<String, Object> responseHeaders = new HashMap<>();
                for (String name : response.headers().names()) {
                    // header(name) returns the last value, so a repeated header keeps only its
                    // last occurrence.
                    responseHeaders.put(name, response.header(name));
                }
                // Body and headers are already copied out, so the response can be closed before
                // the UI thread runs the listener.
                response.close();
                requestNetwork.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!requestNetwork.getActivity().isDestroyed()) requestListener.onResponse(tag, responseBody, responseHeaders);
                    }
                });
            }
        });
    }
}
