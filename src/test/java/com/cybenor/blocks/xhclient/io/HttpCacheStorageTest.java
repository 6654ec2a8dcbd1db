package com.cybenor.blocks.xhclient.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.cybenor.blocks.logging.LoggingSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpCacheStorageTest {

    @Test
    public void storesRemovesAndClearsResponsesByUrl() {
        // The logger drops every line and throwable, so the storage can run without a logging back
        // end.
        LoggingSupport quiet = new LoggingSupport() {
            public void logLine(String tag, String line) { }
            public void logThrowable(String tag, Throwable throwable) { }
        };
        HttpCacheStorage storage = new HttpCacheStorage(RuntimeEnvironment.getApplication(), "http-cache", 1 << 20, quiet);
        byte[] body = "{\"rate\":1.5}".getBytes();

        storage.putContent("https://bank.example/rates?day=1", body);
        assertArrayEquals(body, storage.getContent("https://bank.example/rates?day=1"));
        // The two URLs differ only in the query, so the cache keys on the whole URL, query
        // included.
        assertNull(storage.getContent("https://bank.example/rates?day=2"));

        storage.removeContent("https://bank.example/rates?day=1");
        assertFalse(storage.hasContent("https://bank.example/rates?day=1"));

        // Any string serves as a key: "a" works as well as a full URL.
        storage.putContent("a", body);
        storage.clearContents();
        assertFalse(storage.hasContent("a"));
        // The cache is opened again after clearing, so it keeps working.
        storage.putContent("a", body);
        assertTrue(storage.hasContent("a"));
    }
}
