package com.vellania.qdha.service;

import android.os.Handler;
import android.os.Looper;

import com.google.maps.GeoApiContext;
import com.google.maps.OkHttpRequestHandler;
import com.vellania.qdha.R;
import com.vellania.qdha.helper.Controller;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit clients for the app's backend and the web services it uses. Every request goes to the
 * server named by the string resource server_url: the backend lives under its "api/" path, and an
 * outside URL keeps its path while its scheme, host and port are replaced by the server's
 * (https://maps.googleapis.com/maps/api/ becomes server_url + "maps/api/").
 */
public class WebService {

    private static final Map<String, API> apis = new ConcurrentHashMap<>();
    private static OkHttpClient client;

    private static final Interceptor REDIRECT_TO_SERVER = chain -> {
        Request request = chain.request();
        return chain.proceed(request.newBuilder().url(map(request.url())).build());
    };

    private WebService() {
    }

    /**
     * @return the backend API (server_url + "api/")
     */
    public static API getApi() {
        return api(serverUrl().newBuilder().addPathSegments("api/").build());
    }

    /**
     * @param baseUrl an outside base URL, e.g. the Google Maps web services root
     */
    public static API getApi2(String baseUrl) {
        return api(map(HttpUrl.get(baseUrl)));
    }

    /**
     * @param baseUrl an outside base URL, e.g. the FCM root
     */
    public static API getApi3(String baseUrl) {
        return api(map(HttpUrl.get(baseUrl)));
    }

    /**
     * @return the URL on the server that stands for the outside URL; text that is not an http(s)
     * URL (null, a file path, a resource URI) comes back unchanged
     */
    public static String url(String outsideUrl) {
        HttpUrl parsed = outsideUrl == null ? null : HttpUrl.parse(outsideUrl);
        return parsed == null ? outsideUrl : map(parsed).toString();
    }

    /**
     * A google-maps-services context builder whose requests go to the server, with the path kept
     * (/maps/api/directions/json and so on). The caller adds the API key and builds it.
     */
    public static GeoApiContext.Builder geoApiContextBuilder() {
        OkHttpRequestHandler.Builder requestHandler = new OkHttpRequestHandler.Builder();
        requestHandler.okHttpClientBuilder().addInterceptor(REDIRECT_TO_SERVER);
        return new GeoApiContext.Builder(requestHandler);
    }

    private static API api(HttpUrl baseUrl) {
        String key = baseUrl.toString();
        API api = apis.get(key);
        if (api == null) {
            api = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client())
                    .callbackExecutor(runnable -> new Handler(Looper.getMainLooper()).post(runnable))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(API.class);
            apis.put(key, api);
        }
        return api;
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    private static HttpUrl serverUrl() {
        return HttpUrl.get(Controller.getInstance().getString(R.string.server_url));
    }

    /**
     * Moves the URL onto the server: scheme, host and port from server_url, the server's own path
     * (if any) in front of the URL's path, query and fragment unchanged.
     */
    private static HttpUrl map(HttpUrl url) {
        HttpUrl server = serverUrl();
        String serverPath = server.encodedPath();
        if (serverPath.endsWith("/")) {
            serverPath = serverPath.substring(0, serverPath.length() - 1);
        }
        String path = url.encodedPath();
        if (!serverPath.isEmpty() && !path.startsWith(serverPath + "/")) {
            path = serverPath + path;
        }
        return url.newBuilder()
                .scheme(server.scheme())
                .host(server.host())
                .port(server.port())
                .encodedPath(path)
                .build();
    }
}
