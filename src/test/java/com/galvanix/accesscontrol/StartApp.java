package com.galvanix.accesscontrol;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start: runs the app's launcher activity under Robolectric (AppLauncher), then exits, since
 * Robolectric leaves non-daemon threads behind.
 */
public class StartApp {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(AppLauncher.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Exit code 0 only when every test passed; the traces of failures are printed first.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
