package com.galvanix.openitemsdk.helpers.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galvanix.openitemsdk.helpers.AuthHelper;
import com.galvanix.openitemsdk.helpers.auth.managers.ConcurrentAuthException;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class AuthManagerTest {

    static class Recorder implements AuthHelper.AuthenticationCallbacks {
        final List<Object> outcomes = new ArrayList<>();

        @Override
        public void onAuthenticationComplete(boolean authenticated) {
            outcomes.add(authenticated);
        }

        @Override
        public void onAuthenticationError(Exception e) {
            outcomes.add(e);
        }
    }

    @Test
    public void oneAuthenticationAtATimeAndEachOutcomeOnce() {
        AuthManager manager = AuthManager.getInstance();
        Recorder first = new Recorder();
        Recorder second = new Recorder();

        assertTrue(manager.start(first));
        assertFalse(manager.start(second));
        assertTrue(second.outcomes.get(0) instanceof ConcurrentAuthException);

        // the device credential screen's result, handed on by the screen that got it
        manager.onAuthenticationComplete(true);
        manager.onAuthenticationComplete(true);
        assertEquals(1, first.outcomes.size());
        assertEquals(true, first.outcomes.get(0));

        Recorder third = new Recorder();
        assertTrue(manager.start(third));
        Exception cancelled = new Exception("cancelled");
        manager.onAuthenticationError(cancelled);
        assertEquals(cancelled, third.outcomes.get(0));
    }
}
