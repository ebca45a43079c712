package com.velroren.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.squareup.picasso.Picasso;
import com.sun.net.httpserver.HttpServer;
import com.velroren.android.api.NewsApi;
import com.velroren.android.extra.AppConstants;
import com.velroren.android.extra.Globals;
import com.velroren.android.room_api.database.AppDatabase;
import com.velroren.android.room_api.database.OfflineDatabase;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

import io.realm.Realm;
import newsserver.NewsApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in news server once, at the address of the setting NEWS_API_URL, and waits on
 * the paused main looper for what the app does.
 */
public final class StubServer {
    private static NewsApiServer server;

    public static NewsApiServer start() throws IOException {
        freshProcess();
        network(true);
        if (server == null) {
            server = new NewsApiServer();
            server.start(URI.create(System.getenv("NEWS_API_URL")).getPort());
        }
        NewsApi.getInstanceWithUrl(System.getenv("NEWS_API_URL")); // as Splash points the client on each launch
        return server;
    }

    /**
     * Each test is a new start of the app: its statics are set back as a new process has them
     * (the database files of the last test are gone, and the Realm stand-in holds no objects).
     */
    private static void freshProcess() {
        ReflectionHelpers.setStaticField(AppDatabase.class, "instance", null);
        ReflectionHelpers.setStaticField(OfflineDatabase.class, "instance", null);
        for (String page : new String[]{"pageNumber", "page", "newsPage", "trendingPage", "topFivePage", "bannerPage", "videoPage", "electionPage"}) {
            ReflectionHelpers.setStaticField(AppConstants.class, page, 1);
        }
        Globals.pageNumber = 1;
        ((Map<?, ?>) ReflectionHelpers.getField(Realm.getDefaultInstance(), "store")).clear();
    }

    /**
     * A server that answers every request with the given HTTP code and body, for the answers the
     * stand-in never gives; returns its base URL.
     */
    public static String answering(int code, String body) throws IOException {
        HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        other.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(code, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        other.start();
        return "http://127.0.0.1:" + other.getAddress().getPort() + "/";
    }

    /** A pull on the list, as the layout reports it to the listener the screen registered. */
    public static void pull(SwipyRefreshLayout swipe, SwipyRefreshLayoutDirection direction) {
        ReflectionHelpers.<SwipyRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh(direction);
    }

    /** A new Picasso that records the image addresses it is asked to load, in order. */
    public static List<String> images() {
        List<String> asked = new CopyOnWriteArrayList<>();
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
        Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication()).requestTransformer(request -> {
            asked.add(request.uri.toString());
            return request;
        }).build());
        return asked;
    }

    /** The host's network: a Wi-Fi connection, up or down, and no mobile data. */
    public static void network(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = networkInfo(ConnectivityManager.TYPE_WIFI, "WIFI", connected);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, networkInfo(ConnectivityManager.TYPE_MOBILE, "MOBILE", false));
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(manager).setActiveNetworkInfo(connected ? wifi : null);
    }

    private static NetworkInfo networkInfo(int type, String name, boolean connected) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(null, type, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        ReflectionHelpers.setField(info, "mTypeName", name);
        return info;
    }

    /**
     * Lets the activity run for 3 s (Splash's delay, the network answers) and returns the next
     * activity it started, or null.
     */
    public static Intent settle(Activity activity) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
            Thread.sleep(10);
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Runs the main looper until the condition holds, for 10 s at most. */
    public static <T> T await(Supplier<T> value) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        T result = value.get();
        while ((result == null || Boolean.FALSE.equals(result)) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(20);
            result = value.get();
        }
        return result;
    }
}
