package com.telnovo.full.data;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.telnovo.full.App;
import com.telnovo.full.utils.DebugLog;
import com.telnovo.full.utils.ErrorReporter;

import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;

public class ApiClient {

    private static String baseUrl = "https://dev.service.example/";

    /**
     * Each call builds a new OkHttp client and Retrofit instance. It also overwrites the static
     * baseUrl, so the initial value is never used for a request.
     */
    public static RemoteApi createApi() {
        if (App.isDebugBuild) {
            baseUrl = "https://dev.service.example/";
        } else {
            baseUrl = "https://service.example/";
        }

        // BASIC logs only the request and response lines, not headers or bodies.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // 5 second timeouts
        httpClient.connectTimeout(5000L, TimeUnit.MILLISECONDS);
        httpClient.readTimeout(5000L, TimeUnit.MILLISECONDS);
        httpClient.writeTimeout(5000L, TimeUnit.MILLISECONDS);
        // logging interceptor
        httpClient.addInterceptor(logging);
        httpClient.build();

        // This changes the same builder in place, so its return value need not be kept.
        applyConnectionSpecs(httpClient);
        httpClient.addInterceptor(new SessionRequestInterceptor());

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(resolve(baseUrl));
        builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        builder.client(httpClient.build());
        Retrofit retrofit = builder.build();
        return retrofit.create(RemoteApi.class);
    }


    /**
     * The system property "telnovo.backend.url" (a run or a test on this machine sets it) points
     * the app's server addresses at another server; without it they stay as they are.
     */
    public static String resolve(String url) {
        String backend = System.getProperty("telnovo.backend.url");
        return backend == null ? url : url.replaceFirst("^https?://[^/]+/", backend);
    }

    /**
     * Logs each response line and, when App.toastRequestUrls, toasts the request URL; the request
     * is sent once and its response handed on.
     */
    public static class SessionRequestInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Response response = chain.proceed(request);

            DebugLog.debug("HTTP" + response.code(), response.request().toString());



            if (App.toastRequestUrls) {
                // The URL is copied into a local so the lambda, which runs later, reads a fixed
                // value.
                String url = request.url().toString();
                // Toasts must be shown on the main thread, while interceptors run on OkHttp's
                // worker threads.
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(() ->
                        Toast.makeText(App.getInstance().getApplicationContext(), url, Toast.LENGTH_LONG).show()
                );
            }



            return response;
        }
    }

    /**
     * Replaces the client's connection specs with one spec: MODERN_TLS's cipher suites plus
     * TLS_DHE_RSA_WITH_AES_128_GCM_SHA256. If anything throws first, the builder keeps OkHttp's default specs.
     */
    private static OkHttpClient.Builder applyConnectionSpecs(OkHttpClient.Builder client) {
        try {
            List<CipherSuite> cipherSuites = ConnectionSpec.MODERN_TLS.cipherSuites();

            // make sure the extra cipher suite is enabled
            if (!cipherSuites.contains(CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256)) {
                // The list is copied before adding so the source spec's own list is not changed.
                cipherSuites = new ArrayList<>(cipherSuites);
                cipherSuites.add(CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256);
            }
            ConnectionSpec spec = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                    .cipherSuites(cipherSuites.toArray(new CipherSuite[0]))
                    .build();
            // A single TLS spec means no cleartext spec is left, so plain http URLs cannot connect
            // through this client.
            client.connectionSpecs(Collections.singletonList(spec));
            return client;

        } catch (Exception e) {
            ErrorReporter.report(e);
        } catch (Throwable throwable) {
            // ignored
        }
        return client;
    }

}
