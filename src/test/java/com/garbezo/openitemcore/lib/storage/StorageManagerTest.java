package com.garbezo.openitemcore.lib.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StorageManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final StorageManager storage = StorageManager.getInstance();

    @Test
    public void filesLiveInTheStorageDirectoryUnderTheRoot() {
        String dir = storage.getStorageDirectory(context);
        assertTrue(dir.endsWith(File.separator));
        assertTrue(dir.startsWith(storage.getRootDirectory(context).getAbsolutePath()));
        assertEquals(new File(dir, "a.amr"), storage.getFile(context, "a.amr"));
        assertEquals(new File(dir + "facial", "b.png"), storage.getFile(context, "facial", "b.png"));
    }

    @Test
    public void validationReportsAStorageDirectoryThatCantBeWritten() throws Exception {
        assertNull(storage.validate(context));

        File dir = new File(storage.getStorageDirectory(context));
        for (File f : dir.listFiles()) f.delete();
        assertTrue(dir.delete());
        assertTrue(dir.createNewFile()); // a plain file where the directory should be
        assertNotNull(storage.validate(context));
    }
}
