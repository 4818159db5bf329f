package com.mitevia.aitradetools;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.CacheDispatcher;
import com.mitevia.aitradetools.activities.LoginActivity;

import backend.BackendServer;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app from its launcher against the backend replacement, one server for the whole run,
 * its store loaded anew before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Harness {
    public static final String DEVICE = "a1b2c3d4e5f60718";
    protected static final BackendServer server;

    static {
        try {
            server = new BackendServer(0, new File("stubs/server/seed.json"));
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
        System.setProperty("aitradetools.end_point", server.endPoint());
    }

    @Before
    public void setUpDevice() throws Exception {
        server.reset();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
    }

    /** Runs the main looper until the condition holds; Volley answers on it. */
    public static void waitFor(BooleanSupplier condition) {
        // Counted in steps: the test's own clock is Robolectric's, which stands still.
        for (int step = 0; !condition.getAsBoolean(); step++) {
            assertTrue("timed out", step < 500);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static LoginActivity start() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Logs in from the launcher and starts the home that the login opens. */
    public static <T extends Activity> T login(String email, String password) {
        LoginActivity login = start();
        type(login, R.id.email, email);
        type(login, R.id.password, password);
        login.findViewById(R.id.login).performClick();
        return startNext(login);
    }

    /** Starts the activity that the given one asked for, waiting for the request. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T startNext(Activity from) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        try {
            Class<T> type = (Class<T>) Class.forName(next[0].getComponent().getClassName());
            return Robolectric.buildActivity(type, next[0]).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static View menu(FragmentActivity home, int item) {
        shadowOf(home).clickMenuItem(item);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.container);
        return shown == null ? null : shown.getView();
    }

    /** Switches the home to another screen at once, with no answer delivered in between. */
    public static void leaveFor(FragmentActivity home, int item) {
        shadowOf(home).clickMenuItem(item);
        home.getSupportFragmentManager().executePendingTransactions();
    }

    /** Volley request queues started in this run: each has one cache thread until it is stopped. */
    public static long requestQueues() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof CacheDispatcher).count();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static RecyclerView.Adapter<?> loaded(View screen, int recyclerId) {
        RecyclerView recyclerView = screen.findViewById(recyclerId);
        waitFor(() -> recyclerView.getAdapter() != null);
        return recyclerView.getAdapter();
    }

    /** Binds one row as the list would show it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static View row(View screen, int recyclerId, int position) {
        RecyclerView recyclerView = screen.findViewById(recyclerId);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        shadowOf(Looper.getMainLooper()).idle();
        return holder.itemView;
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
