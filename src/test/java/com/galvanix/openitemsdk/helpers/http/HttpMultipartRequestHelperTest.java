package com.galvanix.openitemsdk.helpers.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.galvanix.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;

/** The upload of a recording or log file, as OpenItemSDK's upload tasks send it. */
@RunWith(RobolectricTestRunner.class)
public class HttpMultipartRequestHelperTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer().start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void uploadedFileIsKeptByTheServerOnce() throws Exception {
        File file = folder.newFile("0b6c6f2e-recording.amr");
        byte[] content = {'#', '!', 'A', 'M', 'R', '\n', 0, (byte) 0xFF, 13, 10, 42};
        Files.write(file.toPath(), content);
        String url = server.baseUrl() + "Files/UploadJSON?&deviceModel=Robolectric&username=0821234567&description=logs";

        String answer = new HttpMultipartRequestHelper().multipartRequest(url, new HashMap<>(), file.getPath(), "UploadedFile", "application/octet-stream");

        assertTrue(answer, answer.contains("\"ReturnCode\":200"));
        List<StubServer.Upload> uploads = server.uploads();
        assertEquals(1, uploads.size());
        assertEquals("0b6c6f2e-recording.amr", uploads.get(0).fileName);
        assertArrayEquals(content, uploads.get(0).content);
        assertEquals("0821234567", uploads.get(0).fields.get("username"));

        String again = new HttpMultipartRequestHelper().multipartRequest(url, new HashMap<>(), file.getPath(), "UploadedFile", "application/octet-stream");
        assertTrue(again, again.contains("already exists."));
        assertEquals(1, server.uploads().size());
    }

    @Test
    public void serverErrorIsThrown() throws Exception {
        File file = folder.newFile("log.txt");
        Files.write(file.toPath(), "line".getBytes());
        try {
            new HttpMultipartRequestHelper().multipartRequest(server.baseUrl() + "Files/Missing", new HashMap<>(), file.getPath(), "UploadedFile", "text/plain");
            fail("an error status must throw");
        } catch (IOException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("HTTP 404"));
        }
    }
}
