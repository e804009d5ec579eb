/*
 * Base class for Robolectric tests. Once per test class it starts a FontServer and points the
 * JVM's http.proxyHost and http.proxyPort at it, so HTTP requests that honour those properties
 * reach the server. waitFor polls by idling the main looper, checking the condition and sleeping
 * 20 ms.
 */
package com.nordelix.ziti;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.FontServer;

/** Runs the app under Robolectric with the server replacement as its HTTP proxy on loopback. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
  protected static FontServer server;

  @BeforeClass
  public static void startServer() {
    server = FontServer.start(0);
    System.setProperty("http.proxyHost", "127.0.0.1");
    // The proxy port is read back from the server rather than fixed, so it matches wherever the
    // server listens.
    System.setProperty("http.proxyPort", String.valueOf(server.port()));
  }

  @AfterClass
  public static void stopServer() {
    server.stop();
  }

  /** Runs the main looper until the condition holds, letting worker threads finish; fails after 15 s. */
  protected static void waitFor(Callable<Boolean> condition) throws Exception {
    long end = System.currentTimeMillis() + 15000;
    while (true) {
      // Idling before each check runs work that worker threads posted to the main thread, so the
      // condition sees its effects.
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.call()) return;
      if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached");
      Thread.sleep(20);
    }
  }
}
