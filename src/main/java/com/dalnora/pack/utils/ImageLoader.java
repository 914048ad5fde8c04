/*
 * Singleton that issues one background GET per distinct URL through a shared OkHttp client, and
 * reads the whole body so each response completes. preload is synchronized because the fetched set
 * is a plain HashSet.
 */
package com.dalnora.pack.utils;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches a URL once in the background (body read and dropped), so caches on the way hold it.
 */
public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();
    private final OkHttpClient client = new OkHttpClient();
    private final Set<String> fetched = new HashSet<>();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public synchronized void preload(String url) {
        // add returns false for a URL already seen, so each URL is requested once per process even
        // if that request failed. A null URL is ignored.
        if (url == null || !fetched.add(url)) return;
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // try-with-resources closes the response after the body is read, which releases
                // its connection back to the client.
                try (Response r = response) {
                    r.body().bytes();
                }
            }
        });
    }
}
