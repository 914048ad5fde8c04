// Stand-in for the appbox retrofithttp library (not served): only the members this app calls.
package com.appbox.retrofithttp.exception;

public class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }
}
