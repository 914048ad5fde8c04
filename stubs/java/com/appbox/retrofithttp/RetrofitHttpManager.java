// Stand-in for the appbox retrofithttp library (not served): only the members this app calls.
package com.appbox.retrofithttp;

import android.os.Handler;
import android.os.Looper;

import com.appbox.retrofithttp.callback.SimpleCallBack;
import com.appbox.retrofithttp.exception.ApiException;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Form POSTs through OkHttp, one at a time in call order; results go to the callback on the main thread. */
public class RetrofitHttpManager {
    private static final String HOST = "https://api.quizgame.example";
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "http-post");
            t.setDaemon(true);
            return t;
        }
    });

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static class PostRequest {
        private final String url;
        private final FormBody.Builder form = new FormBody.Builder();

        PostRequest(String url) {
            this.url = url;
        }

        public PostRequest params(String key, String value) {
            form.add(key, value);
            return this;
        }

        /** Queues the call; the system property quizgame.server, when set, replaces the host. */
        public void execute(final SimpleCallBack cb) {
            String server = System.getProperty("quizgame.server");
            final Request request = new Request.Builder()
                    .url(server == null ? url : url.replace(HOST, server)).post(form.build()).build();
            EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    String body = null;
                    ApiException error;
                    try (Response r = CLIENT.newCall(request).execute()) {
                        if (r.isSuccessful()) {
                            body = r.body().string();
                            error = null;
                        } else {
                            error = new ApiException("HTTP " + r.code());
                        }
                    } catch (IOException e) {
                        error = new ApiException(e.toString());
                    }
                    final String res = body;
                    final ApiException err = error;
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            if (err == null) cb.onSuccess(res);
                            else cb.onError(err);
                        }
                    });
                }
            });
        }
    }
}
