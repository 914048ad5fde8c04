// Stand-in for the appbox retrofithttp library (not served): only the members this app calls.
package com.appbox.retrofithttp.callback;

import com.appbox.retrofithttp.exception.ApiException;

public abstract class SimpleCallBack {
    /** Receives the response body (a String) on the main thread. */
    public void onSuccess(Object o) {
    }

    public abstract void onError(ApiException e);
}
