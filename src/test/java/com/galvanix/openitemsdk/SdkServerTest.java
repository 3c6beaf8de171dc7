/*
 * Runs the SDK's HTTP layer end to end under Robolectric against a StubServer that is started
 * fresh before each test and stopped after it. setUp registers the SDK with the application
 * context and points OpenItemData's base URL and member number at that server. Each test starts
 * one kind of call: the file upload task, a Volley multipart request, a form POST with a callback,
 * or a form POST through an observable. It then checks both what the server recorded and what came
 * back to the caller. Volley delivers answers on the main looper, which Robolectric does not run
 * by itself, so await and the upload test idle it before reading results.
 */
package com.galvanix.openitemsdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Looper;


import com.galvanix.openitemsdk.config.OpenItemData;
import com.galvanix.openitemsdk.helpers.http.HttpClientHelper;
import com.galvanix.openitemsdk.helpers.http.HttpResponseResult;
import com.galvanix.openitemsdk.helpers.http.VolleyMultipartRequest;
import com.galvanix.openitemsdk.helpers.http.VolleyRequestQueue;
import com.galvanix.stubserver.StubServer;
import com.garbezo.openitemcore.lib.storage.StorageManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** The SDK wired up as the app does it (OpenItemSDK.with), talking to the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SdkServerTest {

    /**
     * Started anew in setUp and stopped in tearDown, so each test sees only its own routes and
     * uploads.
     */
    private StubServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = new StubServer().start();
        context = RuntimeEnvironment.getApplication();
        // The SDK asks this provider for its Context, which is the Robolectric application;
        // activity and location come back null, so these tests reach only paths that do without
        // them. The second argument, an empty lambda, gives no action.
        OpenItemSDK.with(new OpenItemSDK.ContextProvider() {
            @Override
            public Context onContextRequired() {
                return context;
            }

            @Override
            public Activity onMainActivityRequired() {
                return null;
            }

            @Override
            public Location onLocationRequired() {
                return null;
            }
        }, () -> { });
        // Set after with(), so the SDK's requests go to this test's server; the member number is
        // what the tests later expect in the upload fields and in the ContactNumber header.
        OpenItemData.getInstance().setBaseUrl(server.baseUrl());
        OpenItemData.getInstance().setMemberNumber("0821234567");
        // The plain queue, as the user's "Allow Connection" choice gives it: the stand-in speaks http.
        VolleyRequestQueue.getInstance(context).mTryWithoutPinning = true;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls until the callback stores a result or 10 000 ms pass, at most about 500 rounds of 20
     * ms. Each round idles the main looper so that Volley's delivery on the main thread can run.
     * On timeout it returns null and leaves the caller's assertions to report it.
     */
    private HttpResponseResult await(AtomicReference<HttpResponseResult> result) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return result.get();
    }

    @Test
    public void uploadTaskSendsTheStoredFilesAndDeletesThemOnceKept() throws Exception {
        // The file is written into the directory StorageManager reports, and the upload asserted
        // below shows that this is where UploadFilesTask finds its files.
        File dir = new File(StorageManager.getInstance().getStorageDirectory(context));
        dir.mkdirs();
        File log = new File(dir, "4f1c2a-log.txt");
        Files.write(log.toPath(), "scanner log".getBytes());

        OpenItemSDK.UploadFilesTask task = new OpenItemSDK.UploadFilesTask(context);
        // as APIHelper starts it after saving a work item: the description is the member's number
        task.execute(OpenItemData.getInstance().getMemberNumber());
        // get blocks this thread for up to 10 seconds while the task runs in the background; the
        // idle after it lets anything the task posted to the main thread run before the checks.
        String[] results = task.get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();

        // One stored file gives one result string, and the server's JSON answer in it must carry a
        // ReturnCode of 200.
        assertEquals(1, results.length);
        assertTrue(results[0], results[0].contains("\"ReturnCode\":200"));
        assertEquals(1, server.uploads().size());
        StubServer.Upload upload = server.uploads().get(0);
        assertEquals("4f1c2a-log.txt", upload.fileName);
        assertEquals("scanner log", new String(upload.content));
        // Both form fields carry the member number set in setUp: username from the SDK's data,
        // description from the argument passed to execute.
        assertEquals("0821234567", upload.fields.get("username"));
        assertEquals("0821234567", upload.fields.get("description"));
        assertFalse("a kept file is deleted", log.exists());
    }

    @Test
    public void multipartPostSendsItsFieldsAndFile() throws Exception {
        File photo = new File(context.getCacheDir(), "visitor.jpg");
        // These four bytes are compared byte for byte at the end, so the file must reach the
        // server unaltered.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 0x00, 0x7F});
        AtomicReference<StubServer.Request> sent = new AtomicReference<>();
        // The route keeps the request it received so the test can inspect its parts after the
        // answer has arrived.
        server.route("Files/UploadPhoto", request -> {
            sent.set(request);
            return StubServer.Response.result(200, "Photo kept");
        });

        AtomicReference<HttpResponseResult> result = new AtomicReference<>();
        // The error listener does nothing, so a failed request leaves result empty and await
        // returns null.
        VolleyRequestQueue.getInstance(context).addToRequestQueue(new VolleyMultipartRequest(server.baseUrl() + "Files/UploadPhoto",
                Collections.singletonMap("PersonIdentifier", "8001015009087"), photo.getPath(), "photo", "image/jpeg", result::set, error -> { }));

        assertEquals(200, await(result).getReturnCode());
        assertEquals("8001015009087", sent.get().field("PersonIdentifier"));
        // Part 0 is the single PersonIdentifier field; the file follows as part 1, carrying the
        // local file's name, the content type given to the request and its bytes.
        StubServer.Part file = sent.get().parts.get(1);
        assertEquals("visitor.jpg", file.fileName);
        assertEquals("image/jpeg", file.contentType);
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8, 0x00, 0x7F}, file.content);
    }

    @Test
    public void formPostAnswerReachesTheCaller() throws Exception {
        // the answer names the OTP sent and the ContactNumber header of the device's default parameters
        server.route("Contacts/LogOut", request -> StubServer.Response.result(
                "1234".equals(request.field("OTP")) ? 200 : 401,
                "Signed out " + request.field("OTP") + " for " + request.headers.get("contactnumber")));
        Map<String, Object> form = new HashMap<>();
        // Put as an Integer; the 200 expected below shows that the form encoder sends it as the
        // text the route compares against.
        form.put("OTP", 1234);

        AtomicReference<HttpResponseResult> result = new AtomicReference<>();
        HttpClientHelper.volleyPOSTFormData(server.baseUrl() + "Contacts/LogOut", form, result::set);

        HttpResponseResult answer = await(result);
        assertNotNull(answer);
        assertNull(answer.Error);
        assertEquals(200, answer.getReturnCode());
        assertEquals("Signed out 1234 for 0821234567", answer.getMessage());
    }

    @Test
    public void serverErrorReachesTheCallerAsAnError() throws Exception {
        server.route("Contacts/LogOut", request -> StubServer.Response.result(500, "Database unavailable"));

        AtomicReference<HttpResponseResult> result = new AtomicReference<>();
        // Only onNext is subscribed, so the 500 answer must arrive as an ordinary result with
        // Error set; an error signal from the observable would leave result empty.
        HttpClientHelper.volleyPOSTFormDataWithObservable(server.baseUrl() + "Contacts/LogOut", new HashMap<String, String>())
                .subscribe(result::set);

        HttpResponseResult answer = await(result);
        assertNotNull(answer.Error);
        // The message is the server's own text, passed through for the 500 answer.
        assertEquals("Database unavailable", answer.getMessage());
    }
}
