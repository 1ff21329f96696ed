package cn.ralletec;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import cn.ralletec.login.activity.LoginActivity;
import cn.ralletec.stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: one replacement server for the run, the app pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String BOSS = "13800000001";
    protected static final String SALESMAN = "13800000005";
    protected static final String DRIVER = "13800000006";

    protected static final StubServer server;

    static {
        try {
            server = StubServer.start(0);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("ralletec.server", server.baseUrl());
    }

    /**
     * Each test starts from the seed data and with no user, car stock, printer or boss lists held in memory. ButterKnife's click debouncer re-enables clicks from a
     * main-looper task; a test that ends before that task runs would leave every later click dropped.
     */
    @Before
    public void startFresh() throws Exception {
        // Each Robolectric sandbox (the graphics mode makes a second one) has its own AppTest and
        // server; the addresses the app reads at call time must name this sandbox's server.
        System.setProperty("ralletec.server", server.baseUrl());
        server.reset();
        MainApp.setCurrentUser(null);
        MainApp.setBluetoothSocket(null);
        MainApp.setCarports(new java.util.HashMap<>());
        for (String list : new String[]{"depments", "salesmen", "depots"}) {
            Field field = MainApp.class.getDeclaredField(list);
            field.setAccessible(true);
            field.set(null, null);
        }
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Logs in through the login screen as the seed user and returns the home it starts. */
    protected static Intent logIn(String userName, String password) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
        app.clearNextStartedActivities();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(userName);
        ((EditText) login.findViewById(R.id.et_yzm)).setText(password);
        ((CheckBox) login.findViewById(R.id.check_agree)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        // The login opens a home; a screen an earlier home opens late (its data update) is skipped.
        waitFor(() -> {
            Intent next = shadowOf(login).peekNextStartedActivity();
            if (next != null && !next.getComponent().getClassName().endsWith("HomeActivity")) {
                shadowOf(login).getNextStartedActivity();
                return false;
            }
            return next != null || ShadowToast.getLatestToast() != null;
        });
        return shadowOf(login).getNextStartedActivity();
    }

    /** Logs in as the seed user and opens the home screen the login starts. */
    protected static Activity openHome(String userName) {
        return build(logIn(userName, "123456"));
    }

    /** Builds the screen the Intent names, started with that Intent. */
    protected static Activity build(Intent intent) {
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits for the app to start the given screen (other screens started meanwhile are passed over). */
    protected static Intent waitForStart(Class<? extends Activity> screen) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            while (next != null && !screen.getName().equals(next.getComponent().getClassName())) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            found[0] = next;
            return next != null;
        });
        return found[0];
    }

    /** The next service of the class the app started (services started before it are passed over). */
    protected static Intent startedService(Class<? extends Service> service) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        for (Intent i = app.getNextStartedService(); i != null; i = app.getNextStartedService()) {
            if (service.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        throw new AssertionError(service.getSimpleName() + " was not started");
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A connected Bluetooth printer socket; returns what is written to it. */
    protected static PipedInputStream connectPrinter() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BluetoothSocket socket = Shadow.newInstanceOf(BluetoothSocket.class);
        PipedInputStream sink = new PipedInputStream(1 << 20);
        shadowOf(socket).setOutputStream(new PipedOutputStream(sink));
        socket.connect();
        MainApp.setBluetoothSocket(socket);
        return sink;
    }

    protected static int available(PipedInputStream in) {
        try {
            return in.available();
        } catch (java.io.IOException e) {
            return 0;
        }
    }

    /** What the app prints on the printer of connectPrinter, once it has printed (GBK text). */
    protected static String printed(PipedInputStream in) throws java.io.IOException {
        waitFor(() -> available(in) > 0);
        byte[] bytes = new byte[in.available()];
        in.read(bytes);
        return new String(bytes, java.nio.charset.Charset.forName("GBK"));
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 45000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
