/*
 * Turns a failed request's throwable into an EmptyModel, parsed with Gson from the HTTP error
 * body, and hands it to an ErrorCallback.
 */
package com.telnovo.full.utils.errors;

import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import com.telnovo.full.models.common.EmptyModel;

import okhttp3.ResponseBody;

public class ErrorParser {
    private Throwable throwable;
    private ResponseBody responseBody;
    private Gson gson;

    public ErrorParser(Throwable throwable) {
        this.throwable = throwable;
        gson = new Gson();
    }

    public void parseError(ErrorCallback callback) {
        // Any exception here leads to the no-argument onError. That covers a throwable that is not
        // an HttpException, a null error body, unreadable or malformed JSON, and an exception
        // thrown by the callback itself.
        try {
            responseBody = ((HttpException) throwable).response().errorBody();
            callback.onError(gson.fromJson(responseBody.string(), EmptyModel.class));
        } catch (Exception e) {
            callback.onError();
        }
    }

}
