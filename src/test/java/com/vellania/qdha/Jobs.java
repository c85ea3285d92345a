package com.vellania.qdha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;
import com.vellania.qdha.activities.MainActivity;
import com.vellania.qdha.helper.Controller;
import com.vellania.qdha.models.items.UserItem;
import com.vellania.qdha.models.resposes.LoginResponseModel;
import com.vellania.qdha.models.resposes.RegisterResponse;
import com.vellania.qdha.service.WebService;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import localserver.LocalServer;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the job tests share: the local server, the main looper, a device position and signed-in accounts. */
final class Jobs {

    static final double LAT = 23.5880, LNG = 58.3829;

    private Jobs() {
    }

    /** The local server on server_url's port, reset to its seed, and an empty database. */
    static LocalServer server() {
        LocalServer server = LocalServer.start(HttpUrl.get(
                RuntimeEnvironment.getApplication().getString(R.string.server_url)).port());
        server.reset();
        FirebaseDatabase.getInstance().clearAll();
        enableClicks();
        // Earlier tests' activities stay started; a new bus keeps their Home tabs from taking this test's category taps.
        setStatic(EventBus.class, "defaultInstance", null);
        return server;
    }

    /**
     * ButterKnife ignores clicks until a task it posts after each click has run; a test that ends
     * before that leaves clicks off for the tests after it.
     */
    static void enableClicks() {
        setStatic(DebouncingOnClickListener.class, "enabled", true);
    }

    private static void setStatic(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (network answers arrive on it). */
    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * MainActivity for the user type, opened as the app opens it, once its first tab has the
     * server's answer.
     */
    static MainActivity main(int userType) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                MainActivity.show(RuntimeEnvironment.getApplication(), userType)).setup().get();
        waitFor("the first tab's answer", () -> {
            if (userType == 0) {
                return activity.findViewById(R.id.progress_circular).getVisibility() == View.GONE;
            }
            RecyclerView orders = activity.findViewById(R.id.orders_recycler);
            return activity.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE
                    || orders.getAdapter() != null && orders.getAdapter().getItemCount() > 0;
        });
        return activity;
    }

    /** Runs the main looper until every request the app sent has had its answer (or failure) handed to it. */
    static void answered() {
        try {
            Field field = WebService.class.getDeclaredField("client");
            field.setAccessible(true);
            OkHttpClient client = (OkHttpClient) field.get(null);
            waitFor("the answers", () -> client.dispatcher().runningCallsCount() == 0);
            idle();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A GPS fix in Muscat, where the server's places are. */
    static void deviceAt(double lat, double lng) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(location);
    }

    /** Signs a new customer up on the server (SMS code, check, register) and stores it as the app does. */
    static UserItem customer(LocalServer server, String phone) throws Exception {
        WebService.getApi().sendSms("968", phone).execute();
        WebService.getApi().verifyCode(phone, "968", server.smsCode("968", phone)).execute();
        RegisterResponse registered = WebService.getApi().register(text(phone), text("968"), text(phone + "@mail.om"),
                text("عميل " + phone), text("secret1"), text("secret1"), text("male"), null).execute().body();
        assertEquals(200, registered.getStatus());
        return store(registered.getUserItem(), registered.getCustomerToken(), "secret1");
    }

    /** Signs the seeded delegate number n in and stores it. */
    static UserItem delegate(int n) throws Exception {
        LoginResponseModel login = WebService.getApi()
                .technicianLogin("delegate" + n + "@example.com", "123456").execute().body();
        assertEquals(200, login.getStatus());
        return store(login.getUserItem(), login.getCustomerToken(), "123456");
    }

    private static UserItem store(UserItem user, String token, String password) {
        user.setToken(token);
        user.setPassword(password);
        Controller.getInstance().getPrefManager().storeCustomer(user);
        return user;
    }

    private static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }
}
