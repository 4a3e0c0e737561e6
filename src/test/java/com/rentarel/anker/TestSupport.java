package com.rentarel.anker;

import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.util.ArrayMap;

import com.rentarel.anker.app.APP;
import com.rentarel.anker.core.bean.request.LoginRequest;
import com.rentarel.anker.core.bean.response.BaseResponse;
import com.rentarel.anker.core.bean.response.UserResponse;
import com.rentarel.anker.util.RxUtils;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import backend.Backend;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests: the stand-in backend (started once, reached through the JVM's proxy
 * properties, so the app's own hosts stay as written), waiting on the main looper, and a logged-in
 * user made through the app's own login call.
 */
public final class TestSupport {

    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "123456";

    private static Backend sBackend;

    private TestSupport() {
    }

    /** Starts the backend on a free port once, and routes plain http to it. */
    public static synchronized Backend backend() {
        if (sBackend == null) {
            try {
                sBackend = Backend.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(sBackend.port()));
            System.setProperty("http.nonProxyHosts", "");
        }
        return sBackend;
    }

    /**
     * Runs the steps with the app's requests sent through this port: one where nothing listens is
     * a dead network. The app's pooled connections are dropped before and after.
     */
    public static void via(int port, Runnable steps) {
        String backendPort = String.valueOf(backend().port());
        System.setProperty("http.proxyPort", String.valueOf(port));
        try {
            dropConnections();
            steps.run();
        } finally {
            System.setProperty("http.proxyPort", backendPort);
            dropConnections();
        }
    }

    /** Runs the steps with the network dead. */
    public static void offline(Runnable steps) {
        int port;
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = free.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        via(port, steps);
    }

    /** The app's OkHttpClient, behind the Retrofit that made its Apis, forgets its open connections. */
    private static void dropConnections() {
        try {
            Object handler = Proxy.getInvocationHandler(APP.getApis());
            java.lang.reflect.Field retrofit = handler.getClass().getDeclaredField("this$0");
            retrofit.setAccessible(true);
            ((OkHttpClient) ((Retrofit) retrofit.get(handler)).callFactory()).connectionPool().evictAll();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * ButterKnife lets bound clicks through again by a post on the main looper; Robolectric drops
     * that post when a test ends right after a tap, which would leave every later click dead.
     */
    public static void armClicks() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The device's network location is on and has this fix, as the location stand-in reads it. */
    public static void networkFix(LocationManager lm, double latitude, double longitude) {
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
    }

    /** Runs the main looper until the condition holds, failing after 10 s. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Logs the seeded account in through the app's Apis and saves the user, as LoginFragment does. */
    public static UserResponse login() {
        backend();
        ArrayMap<String, Object> map = RxUtils.convertMap(new LoginRequest(PHONE, PASSWORD));
        BaseResponse<UserResponse> response = APP.getApis().login(map).blockingFirst();
        assertTrue(response.getMsg(), response.getSussess());
        response.getData().saveJson();
        return response.getData();
    }
}
