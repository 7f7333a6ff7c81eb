package com.jalrotro.manyidai;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalrotro.manyidai.utils.SpUtils;
import com.jalrotro.stub.server.StubServer;

import java.util.function.BooleanSupplier;

/**
 * Shared by the tests: the server stand-in on the port AppConfig points at, the bounded wait for
 * asynchronous results, and a logged-in user.
 */
public final class TestSupport {
    public static final String PASSWORD = "abc12345";

    private TestSupport() {
    }

    /** Starts the stand-in once and gives each test fresh state. */
    public static StubServer server() {
        StubServer server = StubServer.start(8686);
        server.reset();
        return server;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        boolean met = condition.getAsBoolean();
        while (!met && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
            met = condition.getAsBoolean();
        }
        assertTrue("condition not met in time", met);
    }

    /** Registers the phone on the server and stores the session as the login page does. */
    public static void login(String phone) {
        String token = StubServer.get().registerUser(phone, PASSWORD);
        SpUtils.putString("userPhone", phone);
        SpUtils.putString("token", token);
        SpUtils.putString("password", PASSWORD);
    }
}
