/*
 * Checks which ErrorParser callback each kind of failure reaches: an HttpException goes to the
 * overload that takes a model, and any other throwable goes to the no-argument onError. Recorder
 * stores which overload ran, and whether its model was null, as one string.
 */
package com.telnovo.full.utils.errors;

import static org.junit.Assert.assertEquals;

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.telnovo.full.models.common.EmptyModel;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;

import org.junit.Test;

public class ErrorParserTest {

    private static class Recorder implements ErrorCallback {
        String result;

        @Override
        public void onError(EmptyModel emptyModel) {
            result = emptyModel != null ? "model" : "null model";
        }

        @Override
        public void onError() {
            result = "plain";
        }
    }

    @Test
    public void anHttpErrorBodyIsParsedAndAnyOtherFailureIsPlain() {
        Recorder http = new Recorder();
        // A 500 response with body "{}" must still give a non-null model; none of the model's
        // fields are checked.
        Response<Object> response = Response.error(500, ResponseBody.create(MediaType.parse("application/json"), "{}"));
        new ErrorParser(new HttpException(response)).parseError(http);
        assertEquals("model", http.result);

        Recorder other = new Recorder();
        new ErrorParser(new java.io.IOException("offline")).parseError(other);
        assertEquals("plain", other.result);
    }
}
