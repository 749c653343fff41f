/*
 * Checks, under Robolectric, the helpers that the update flow is built from: the server-list
 * parser with its cursor, the SHA-1 digest, the size formatter, the per-channel URL builder, and
 * the pull helper that reads version lines or downloads files over HTTPS. Each test drives one
 * helper directly. Only the last test starts GameServer, and it stops it in a finally block so
 * that later tests can bind the same port.
 */
package com.wellefen.android.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.wellefen.android.digest.FileDigest;
import com.wellefen.android.download.CallbackResult;
import com.wellefen.android.download.DataPullHelper;
import com.wellefen.android.download.FileUtil;
import com.wellefen.android.download.PullCallback;
import com.wellefen.android.download.PullMode;
import com.wellefen.android.download.PullResult;

import gameserver.GameServer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xml.sax.helpers.AttributesImpl;

/** The rules that the update flow rests on. */
@RunWith(RobolectricTestRunner.class)
public class UpdateRulesTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void configParserReadsTheServersAndMovesToTheNextUntilTheLast() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ConfigParser config = new ConfigParser();
        assertEquals(0, config.parse(app, "base/data/version_check_config.xml"));
        assertEquals("127.0.0.1:8090", config.getCurrentUrl());
        assertTrue(config.isLast());
        assertEquals(-3, config.parse(app, "base/data/missing.xml"));

        // These SAX events, fed by hand, build a list with one url element per address, carried in
        // the value attribute. startDocument must drop the earlier entry, or reset then moveNext
        // would land on a.example rather than b.example.
        config.startDocument();
        for (String url : new String[] {"a.example:80", "b.example:80"}) {
            AttributesImpl attributes = new AttributesImpl();
            attributes.addAttribute("", "value", "value", "CDATA", url);
            config.startElement("", "url", "url", attributes);
        }
        config.reset();
        assertFalse(config.isLast());
        config.moveNext();
        assertEquals("b.example:80", config.getCurrentUrl());
        assertTrue(config.isLast());
        // Stepping past the last entry leaves no current url, instead of wrapping around or
        // throwing; reset returns the cursor to the first entry.
        config.moveNext();
        assertNull(config.getCurrentUrl());
        config.reset();
        assertEquals("a.example:80", config.getCurrentUrl());
    }

    @Test
    public void fileDigestGivesTheSha1InHex() throws Exception {
        File file = folder.newFile();
        Files.writeString(file.toPath(), "abc");
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", FileDigest.fileSha1(file));
        // With false the digits are uppercase, and each byte keeps two digits, so 0x00 gives 00,
        // not 0.
        assertEquals("00AF", FileDigest.toHex(new byte[] {0x00, (byte) 0xAF}, false));
        // A missing file and a directory both give null.
        assertNull(FileDigest.fileSha1(new File(folder.getRoot(), "missing")));
        assertNull(FileDigest.fileSha1(folder.getRoot()));
    }

    @Test
    public void formatSizeTruncatesToTwoPlacesInTheLargestUnit() {
        assertEquals("-5", FileUtil.formatSize(-5));
        assertEquals("1023Bytes", FileUtil.formatSize(1023));
        assertEquals("1.50KB", FileUtil.formatSize(1536));
        assertEquals("1.05KB", FileUtil.formatSize(1076));
        // 2097151 / 1048576 = 1.999999, so truncation gives 1.99 where rounding would give 2.00.
        assertEquals("1.99MB", FileUtil.formatSize((2L << 20) - 1));
        assertEquals("3.00GB", FileUtil.formatSize(3L << 30));
        assertEquals("1.00TB", FileUtil.formatSize(1L << 40));
        // 2 << 60 is 2^61 bytes, which is two units of 2^60, so the scale reaches EB.
        assertEquals("2.00EB", FileUtil.formatSize(2L << 60));
    }

    @Test
    public void configHelperBuildsTheChannelsUrls() {
        // The channel is a static field that is read on each call: 360 gives the path segment 360,
        // and debug gives self.
        ChannelNames.currentChannel = ChannelId.OCID_360;
        assertEquals("https://h:1/app/android/360/version.txt", ConfigHelper.getAppVersionUrl("h:1"));
        assertEquals("https://h:1/app/android/360/xinxiyou.apk", ConfigHelper.getAppApkUrl("h:1", "xinxiyou"));
        assertEquals("https://h:1/app/libgame/android/360/version.txt", ConfigHelper.getLibGameVersionUrl("h:1"));
        assertEquals("https://h:1/app/libgame/android/360/libgame.so", ConfigHelper.getLibGameSoUrl("h:1"));
        assertNull(ConfigHelper.getAppVersionUrl(""));
        assertNull(ConfigHelper.getLibGameSoUrl(null));
        ChannelNames.currentChannel = ChannelId.OCID_DEBUG;
        assertEquals("https://h:1/app/android/self/version.txt", ConfigHelper.getAppVersionUrl("h:1"));
    }

    @Test
    public void dataPullHelperReportsEachOutcome() throws Exception {
        File served = folder.newFolder("served");
        Files.writeString(new File(served, "version.txt").toPath(), "3\nabc\n");
        Files.write(new File(served, "big.bin").toPath(), new byte[20000]);
        String base = "https://127.0.0.1:" + GameServer.PORT + "/";
        List<String> lines = new ArrayList<>();
        // One callback serves both helpers. onLine records each line and breaks on stop. onChunk
        // breaks once 8192 of the 20000 bytes are in, but only after a stop line has been seen, so
        // the first download completes and the second is cut short.
        PullCallback callback = new PullCallback() {
            public CallbackResult onLine(DataPullHelper pull, String line) {
                lines.add(line);
                return line.equals("stop") ? CallbackResult.BREAK : CallbackResult.CONTINUE;
            }

            public CallbackResult onChunk(DataPullHelper pull, byte[] buffer) {
                return pull.getDownloadedLength() >= 8192 && lines.contains("stop") ? CallbackResult.BREAK : CallbackResult.CONTINUE;
            }
        };
        DataPullHelper version = new DataPullHelper(PullMode.VERSION);
        version.setCallback(callback);
        DataPullHelper download = new DataPullHelper(PullMode.DOWNLOAD);
        download.setCallback(callback);
        File target = new File(folder.getRoot(), "out/big.bin");

        assertEquals(PullResult.URL_EMPTY, version.execute());
        download.setUrl(base + "big.bin");
        // A download also needs a destination path; the version pull succeeds without one.
        assertEquals(PullResult.DES_FILE_EMPTY, download.execute());
        download.setFilePath("big.bin");
        // Before the server starts, failures come back as EXCEPTION_IO rather than as exceptions.
        assertEquals(PullResult.EXCEPTION_IO, download.execute());
        version.setUrl("no-scheme");
        assertEquals(PullResult.EXCEPTION_MALFORMED_URL, version.execute());
        version.setUrl(base + "version.txt");
        assertEquals(PullResult.EXCEPTION_IO, version.execute());

        GameServer server = new GameServer(served);
        try {
            assertEquals(PullResult.OK, version.execute());
            assertEquals(List.of("3", "abc"), lines);
            download.setFilePath(target.getPath());
            // The folder out does not exist yet, so the download must create it.
            assertEquals(PullResult.OK, download.execute());
            assertEquals(20000, target.length());
            // The content length matches the served file, and progress is exactly 1.0 once all the
            // bytes are in.
            assertEquals(20000, download.getContentLength());
            assertEquals(1.0f, download.getProgress(), 0.0f);

            Files.writeString(new File(served, "version.txt").toPath(), "stop\nafter\n");
            // BREAK from onLine ends the pull as INTERRUPT_BY_CALLBACK before the next line is
            // read.
            assertEquals(PullResult.INTERRUPT_BY_CALLBACK, version.execute());
            assertFalse(lines.contains("after"));
            assertEquals(PullResult.INTERRUPT_BY_CALLBACK, download.execute());
            assertTrue(download.getProgress() < 1.0f);
        } finally {
            server.stop();
        }
    }
}
