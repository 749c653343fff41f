/*
 * Drives the static entry points of the app, data, server-config and version managers, the storage
 * and info helpers and the message dispatcher, and checks what each hands back. Robolectric
 * shadows swap the managers' response methods and NativeCallbacks' native methods for recorders.
 * Each recorder appends one space-joined line per call to a shared queue, which tests read in
 * order with next() or unordered with nextTwo(). Each test gets fresh temporary folders and a
 * GameServer serving the served folder. Tests that stop the server start a new one so that @After
 * has a server to stop.
 */
package com.wellefen.android.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.os.Message;

import com.wellefen.android.AppConfig;
import com.wellefen.android.download.NativeCallbacks;
import com.wellefen.android.jni_hub.ExternalStorageHelperJniHub;
import com.wellefen.android.jni_hub.FileSystemHelperJniHub;
import com.wellefen.android.jni_hub.MessageDispatcher;
import com.wellefen.android.util.AppInforUtil;
import com.wellefen.android.util.HandlerHelper;
import com.wellefen.xinxiyou.XinXiYou;

import gameserver.GameServer;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.stream.Stream;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** The static methods that the native game calls, with what reaches its native callbacks. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {GameEntryPointsTest.ShadowAppManager.class, GameEntryPointsTest.ShadowDataManager.class,
        GameEntryPointsTest.ShadowServerConfigManager.class, GameEntryPointsTest.ShadowVersionManager.class,
        GameEntryPointsTest.ShadowNativeCallbacks.class})
public class GameEntryPointsTest {
    // Static because the shadows are static; a blocking queue so that next() can wait for
    // callbacks that arrive from other threads.
    static final BlockingQueue<String> calls = new LinkedBlockingQueue<>();
    // When set, the unzip shadow stops the unzip from inside its first report; serve() resets it
    // for each test.
    static boolean stopOnUnzipSize;

    // Joins the parts with single spaces, e.g. record("app check", 0, 20000) queues "app check 0
    // 20000". It returns 0, which each shadowed response method hands back to its caller.
    static int record(Object... parts) {
        StringBuilder call = new StringBuilder();
        for (Object part : parts) {
            // The separator depends only on whether the builder is empty, so a trailing empty part
            // still adds one: record("version", 1, 1, "") gives "version 1 1 ".
            call.append(call.length() == 0 ? "" : " ").append(part);
        }
        calls.add(call.toString());
        return 0;
    }

    // Each manager's shadow below tags its lines with the manager and the step, e.g. "app check"
    // or "app download", so a test can tell the callbacks apart.
    @Implements(AppManager.class)
    public static class ShadowAppManager {
        @Implementation
        protected static int check_response(int status, long fileSize) {
            return record("app check", status, fileSize);
        }

        @Implementation
        protected static int download_response(int status) {
            return record("app download", status);
        }
    }

    @Implements(DataManager.class)
    public static class ShadowDataManager {
        @Implementation
        protected static int check_response(int status, long fileSize) {
            return record("data check", status, fileSize);
        }

        @Implementation
        protected static int download_response(int status) {
            return record("data download", status);
        }

        @Implementation
        protected static int unzip_response(int status, int stage, long zipTotalSize, long zipUnzippedSize) {
            // Calling stop_unzip in the stage-0 report stops the unzip once the total size is
            // known and before any byte is counted as unzipped, which the stop test expects.
            if (stage == 0 && stopOnUnzipSize) {
                DataManager.stop_unzip();
            }
            return record("unzip", status, stage, zipTotalSize, zipUnzippedSize);
        }

        @Implementation
        protected static int delete_directory_response(int status) {
            return record("data delete", status);
        }
    }

    @Implements(ServerConfigManager.class)
    public static class ShadowServerConfigManager {
        @Implementation
        protected static int get_server_config_infor_response(int status, long fileSize) {
            return record("config check", status, fileSize);
        }

        @Implementation
        protected static int download_server_config_response(int status) {
            return record("config download", status);
        }
    }

    @Implements(VersionManager.class)
    public static class ShadowVersionManager {
        @Implementation
        protected static int version_check_response(int result, int type, String versionInfo) {
            return record("version", result, type, versionInfo);
        }
    }

    // Records the app folder and message, plus whether the call ran on the main looper, so tests
    // can check the hand-off to the main thread.
    @Implements(NativeCallbacks.class)
    public static class ShadowNativeCallbacks {
        @Implementation
        protected static void processPrimaryMessage(String appDir, String message) {
            record("primary", appDir, message, Looper.myLooper() == Looper.getMainLooper());
        }

        @Implementation
        protected static void processSecondaryMessage(String appDir, String message) {
            record("secondary", appDir, message, Looper.myLooper() == Looper.getMainLooper());
        }
    }

    // JUnit deletes this folder and everything under it after each test.
    @Rule public TemporaryFolder folder = new TemporaryFolder();
    private File served;
    private File work;
    private GameServer server;

    @Before
    public void serve() throws Exception {
        // calls outlives each test, so leftover lines from an earlier test are dropped here.
        calls.clear();
        stopOnUnzipSize = false;
        served = folder.newFolder("served");
        work = folder.newFolder("work");
        // Serves the files that put() writes under served, on GameServer.PORT.
        server = new GameServer(served);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static String next() throws InterruptedException {
        // Waits up to ten seconds, then fails with "no native callback" if nothing arrived.
        String call = calls.poll(10, TimeUnit.SECONDS);
        assertNotNull("no native callback", call);
        return call;
    }

    private String put(String path, byte[] data) throws Exception {
        File file = new File(served, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), data);
        return "https://127.0.0.1:" + GameServer.PORT + "/" + path;
    }

    /** A zip of stored entries, so that each entry's size is in its header. */
    private File zip(File file, String... namesAndTexts) throws Exception {
        // FileOutputStream doesn't create missing folders, so the parents come first.
        file.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            // Arguments come in name and text pairs, e.g. "data/a.txt", "hello".
            for (int i = 0; i < namesAndTexts.length; i += 2) {
                byte[] data = namesAndTexts[i + 1].getBytes();
                ZipEntry entry = new ZipEntry(namesAndTexts[i]);
                CRC32 crc = new CRC32();
                crc.update(data);
                // A STORED entry needs its size and CRC before putNextEntry, or ZipOutputStream
                // throws; with them, the uncompressed sizes are in the headers.
                entry.setMethod(ZipEntry.STORED);
                entry.setSize(data.length);
                entry.setCrc(crc.getValue());
                out.putNextEntry(entry);
                out.write(data);
                out.closeEntry();
            }
        }
        return file;
    }

    /** Two callbacks that may come in either order. */
    private static Set<String> nextTwo() throws InterruptedException {
        // A set drops the order, so two concurrent jobs may finish either way round; two identical
        // lines would merge into one and fail the comparison.
        return new HashSet<>(Arrays.asList(next(), next()));
    }

    /** How many of this process's open files lie under the folder (Linux lists them in /proc). */
    private static long openFilesUnder(File folder) throws Exception {
        // Canonical, so that it matches the resolved targets of the /proc links even when the
        // temporary folder lies behind a symlink.
        Path under = folder.getCanonicalFile().toPath();
        try (Stream<Path> open = Files.list(Paths.get("/proc/self/fd"))) {
            return open.filter(fd -> {
                try {
                    // A link that can't be read, e.g. an fd closed while the folder is being
                    // listed, counts as not under the folder.
                    return Files.readSymbolicLink(fd).startsWith(under);
                } catch (Exception e) {
                    return false;
                }
            }).count();
        }
    }

    private static XinXiYou startGame() {
        // setup() creates, starts and resumes the activity, so entry points that need the running
        // game have it.
        return Robolectric.buildActivity(XinXiYou.class).setup().get();
    }

    @Test
    public void appManagerChecksDownloadsAndHandsThePackageToTheInstaller() throws Exception {
        String url = put("pkg/game.apk", new byte[20000]);
        AppManager.start_check(url);
        // A check line is the status and then the size; 0 is success.
        assertEquals("app check 0 20000", next());
        AppManager.start_download(url, work.getPath(), "game.apk");
        assertEquals("app download 0", next());
        assertEquals(20000, new File(work, "game.apk").length());
        // The downloaded size counts every byte written, so it matches the file length.
        assertEquals(20000, AppManager.get_app_file_downloaded_size());

        XinXiYou game = startGame();
        // The path need not exist; only the intent built from it is checked.
        AppManager.notify_to_install_app("/sdcard/game.apk");
        // The install intent is looked for only after the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowOf(game.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("file:///sdcard/game.apk", install.getDataString());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void anUnreachableUrlReportsStatusOneAndLeavesNoFile() throws Exception {
        // With the server stopped, the port refuses connections, so both calls must report status
        // 1.
        server.stop();
        String url = "https://127.0.0.1:" + GameServer.PORT + "/pkg/game.apk";
        AppManager.start_check(url);
        // Only the status is fixed; the size reported on failure is left open.
        assertTrue(next().startsWith("app check 1 "));
        AppManager.start_download(url, work.getPath(), "game.apk");
        assertEquals("app download 1", next());
        // A failed download must leave no file, neither empty nor partial.
        assertFalse(new File(work, "game.apk").exists());
        // Restarted so that @After stops a running server, as in the other tests.
        server = new GameServer(served);
    }

    @Test
    public void dataManagerChecksAndDownloadsAPackage() throws Exception {
        String url = put("data/res.zip", new byte[30000]);
        DataManager.start_check(url, 30000);
        assertEquals("data check 0 30000", next());
        DataManager.start_download(url, 30000, work.getPath(), "pkg", "res.zip");
        assertEquals("data download 0", next());
        // The file lands at folder, subfolder, then file name: work/pkg/res.zip.
        assertEquals(30000, new File(work, "pkg/res.zip").length());
        assertEquals(30000, DataManager.get_data_package_downloaded_size());

        String other = put("data/other.zip", new byte[40]);
        // A download and a check run at once; each must report its own line, in either order, and
        // the download must still write all 30000 bytes.
        DataManager.start_download(url, 30000, work.getPath(), "pkg2", "res.zip");
        DataManager.start_check(other, 40);
        assertEquals(Set.of("data download 0", "data check 0 40"), nextTwo());
        assertEquals(30000, new File(work, "pkg2/res.zip").length());
    }

    @Test
    public void unzipReportsSizeUnzipAndDeleteAndLeavesTheFilesWithoutTheZip() throws Exception {
        // Stored entries of 5 and 6 bytes make a total of 11 for the unzip reports.
        File zip = zip(new File(work, "pkg/res.zip"), "data/a.txt", "hello", "data/sub/b.txt", "world!");
        DataManager.start_unzip(work.getPath(), "pkg", "res.zip", "res");
        // Each report is status, stage, total and unzipped bytes. Stage 0 gives the size before
        // anything is unpacked, stage 1 ends with all 11 bytes unzipped, and stage 2 follows,
        // after which the zip is gone.
        assertEquals("unzip 0 0 11 0", next());
        assertEquals("unzip 0 1 11 11", next());
        assertEquals("unzip 0 2 11 11", next());
        assertEquals("hello", Files.readString(new File(work, "res/data/a.txt").toPath()));
        assertEquals("world!", Files.readString(new File(work, "res/data/sub/b.txt").toPath()));
        assertFalse(zip.exists());
        // No file under res may still be open once the reports end; /proc makes this count
        // Linux-only.
        assertEquals(0, openFilesUnder(new File(work, "res")));
    }

    @Test
    public void stopUnzipDuringTheUnzipGivesTheStoppedResultAndKeepsTheZip() throws Exception {
        File zip = zip(new File(work, "pkg/res.zip"), "data/a.txt", "hello");
        stopOnUnzipSize = true;
        DataManager.start_unzip(work.getPath(), "pkg", "res.zip", "res");
        assertEquals("unzip 0 0 5 0", next());
        // Stopped during stage 0, stage 1 reports status 1 with 0 of 5 bytes done, and stage 2
        // reports status 2.
        assertEquals("unzip 1 1 5 0", next());
        assertEquals("unzip 2 2 5 0", next());
        assertFalse(new File(work, "res/data/a.txt").exists());
        // A stopped unzip keeps its zip.
        assertTrue(zip.exists());
    }

    @Test
    public void aZipEntryPointingOutsideTheTargetFailsTheUnzip() throws Exception {
        // The name ../evil.txt would resolve to work/evil.txt, one level above the res target.
        zip(new File(work, "pkg/res.zip"), "../evil.txt", "evil");
        DataManager.start_unzip(work.getPath(), "pkg", "res.zip", "res");
        assertEquals("unzip 0 0 4 0", next());
        // The unzip stage fails with status 1 before any byte is counted.
        assertEquals("unzip 1 1 4 0", next());
        // The third report must arrive, but its content isn't fixed.
        next();
        assertFalse(new File(work, "evil.txt").exists());
    }

    @Test
    public void deleteDirectoryRemovesTheTreeAndReportsIt() throws Exception {
        File tree = new File(work, "res/data/sub");
        tree.mkdirs();
        Files.writeString(new File(tree, "b.txt").toPath(), "x");
        // A nested tree with a file two levels down must go entirely, reported with status 0.
        DataManager.delete_directory(new File(work, "res").getPath());
        assertEquals("data delete 0", next());
        assertFalse(new File(work, "res").exists());
    }

    @Test
    public void serverConfigManagerQueriesAndDownloadsTheConfig() throws Exception {
        // "<servers/>" is 10 bytes, which both the check and the downloaded size report.
        String url = put("config/servers.xml", "<servers/>".getBytes());
        ServerConfigManager.start_get_server_config_infor(url);
        assertEquals("config check 0 10", next());
        File saved = new File(work, "config/servers.xml");
        // work/config doesn't exist yet, so the download must create it.
        ServerConfigManager.start_download_server_config(url, saved.getPath());
        assertEquals("config download 0", next());
        assertEquals("<servers/>", Files.readString(saved.toPath()));
        assertEquals(10, ServerConfigManager.get_downloaded_size());

        File again = new File(work, "config/again.xml");
        String other = put("config/other.xml", "<x/>".getBytes());
        // A concurrent download and check, as in the data test; the second save must hold the full
        // text.
        ServerConfigManager.start_download_server_config(url, again.getPath());
        ServerConfigManager.start_get_server_config_infor(other);
        assertEquals(Set.of("config download 0", "config check 0 4"), nextTwo());
        assertEquals("<servers/>", Files.readString(again.toPath()));
    }

    @Test
    public void versionChecksReportTheirTypeWithTheServersTextAndAFailedConnectionResultOne() throws Exception {
        // The served text is "12\nabc\n". App checks (type 1) and data checks (type 2) report each
        // line followed by @, giving "12@abc@", while the server-config check (type 3) reports
        // only "12".
        String url = put("version.txt", "12\nabc\n".getBytes());
        VersionManager.start_app_version_check(url, 11);
        assertEquals("version 0 1 12@abc@", next());
        VersionManager.start_data_version_check(url, 11);
        assertEquals("version 0 2 12@abc@", next());
        VersionManager.start_server_config_version_check(url, 11);
        assertEquals("version 0 3 12", next());
        // A one-line file "7\n" gives "7@".
        String app = put("app.txt", "7\n".getBytes());
        VersionManager.start_app_version_check(app, 6);
        VersionManager.start_data_version_check(url, 11);
        assertEquals(Set.of("version 0 1 7@", "version 0 2 12@abc@"), nextTwo());
        server.stop();
        VersionManager.start_app_version_check(url, 11);
        // A failed connection gives result 1 and empty text, hence the trailing space.
        assertEquals("version 1 1 ", next());
        server = new GameServer(served);
    }

    @Test
    public void openUrlStartsAViewOfTheUrl() {
        XinXiYou game = startGame();
        // Opening a URL needs the running game, and the view is looked for after the main looper
        // runs.
        HandlerHelper.notify_to_open_url("http://example.com/news");
        shadowOf(Looper.getMainLooper()).idle();
        // Here the started activity is read from the game activity itself, while the install test
        // reads it from the application.
        Intent view = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://example.com/news", view.getDataString());
    }

    @Test
    public void appInforUtilAnswersFromTheGamesContext() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The permission and the mounted card are set before startGame, so the helpers see them
        // from the start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        XinXiYou game = startGame();

        assertTrue(AppInforUtil.check_network_connect());
        assertTrue(AppInforUtil.check_sdcard_state());
        String sdcard = AppInforUtil.get_sdcard_full_path();
        assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath(), sdcard);
        // registerStats takes total, free and available block counts; the helper must report
        // available blocks times BLOCK_SIZE, 40 blocks here.
        ShadowStatFs.registerStats(sdcard, 100, 50, 40);
        assertEquals(40L * ShadowStatFs.BLOCK_SIZE, AppInforUtil.get_sdcard_available_size());
        assertEquals(game.getPackageCodePath(), AppInforUtil.get_app_install_full_path());
        ShadowStatFs.registerStats(game.getPackageCodePath(), 100, 50, 30);
        assertEquals(30L * ShadowStatFs.BLOCK_SIZE, AppInforUtil.get_app_install_full_path_available_size());
        String ip = AppInforUtil.get_ip_address();
        // The address may be empty, but a non-empty one must not be a loopback address.
        assertTrue(ip, ip.isEmpty() || !InetAddress.getByName(ip).isLoopbackAddress());
        String uuid = AppInforUtil.get_uuid();
        // Round-tripping through UUID.fromString checks both the format and the lowercase
        // canonical form.
        assertEquals(uuid, UUID.fromString(uuid).toString());
        // The test app's version code and name, as read from its package.
        assertEquals(1, AppInforUtil.get_version_code());
        assertEquals("1.0", AppInforUtil.get_version_name());

        // Clearing the active network afterwards must turn the connectivity check false.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(AppInforUtil.check_network_connect());
    }

    @Test
    public void storageHubsReportTheSdCardAndDeleteFolders() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertTrue(ExternalStorageHelperJniHub.is_available());
        String root = ExternalStorageHelperJniHub.get_root_path();
        assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath(), root);
        ShadowStatFs.registerStats(root, 100, 50, 20);
        assertEquals(20L * ShadowStatFs.BLOCK_SIZE, ExternalStorageHelperJniHub.get_available_size());
        // Stats are registered for the work folder itself, so the per-path size there is 10
        // blocks.
        ShadowStatFs.registerStats(work, 100, 50, 10);
        assertEquals(10L * ShadowStatFs.BLOCK_SIZE, FileSystemHelperJniHub.get_available_size(work.getPath()));

        File tree = new File(work, "a/b");
        tree.mkdirs();
        // 0 means that a and its nested b were both removed.
        assertEquals(0, FileSystemHelperJniHub.delete_directory(new File(work, "a").getPath()));
        assertFalse(new File(work, "a").exists());
        // A card mounted read-only counts as unavailable.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
        assertFalse(ExternalStorageHelperJniHub.is_available());
    }

    @Test
    public void dispatchedMessagesReachTheGameThroughTheMainLooperWithTheAppFolder() throws Exception {
        // The game must be running so that AppConfig.appDir is set for the recorded lines.
        startGame();
        // A what of 0 reaches processPrimaryMessage and 1 reaches processSecondaryMessage, each
        // with obj as the message.
        MessageDispatcher.dispatch(Message.obtain(null, 0, "first"));
        MessageDispatcher.dispatch(Message.obtain(null, 1, "second"));
        // Nothing reaches the callbacks before the main looper runs, so dispatch only posts the
        // messages.
        assertNull(calls.peek());
        shadowOf(Looper.getMainLooper()).idle();
        // The trailing true means that each call ran on the main thread.
        assertEquals("primary " + AppConfig.appDir + " first true", next());
        assertEquals("secondary " + AppConfig.appDir + " second true", next());
    }
}
