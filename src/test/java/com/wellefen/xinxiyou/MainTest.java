/*
 * Runs Main, the launcher activity, against GameServer serving a temporary folder, and checks
 * where its update flow ends: in the game, in the package installer, or on an error hint left on
 * screen. serve writes the two version files and the library into the 360 channel's paths and
 * starts the server. stopServer stops the last server started so that the next test can bind the
 * port. Hints reach the hints list through hints::add, and runToHint waits until the hint view
 * shows a given string.
 */
package com.wellefen.xinxiyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellefen.Flow;
import com.wellefen.android.R;
import com.wellefen.android.upgrade.LibGameStore;
import com.wellefen.android.upgrade.ShadowUpgradeActivity;

import gameserver.GameServer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The launcher's update flow, from Main's start to the game or the installer. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /** SHA-1 of "abc". */
    private static final String ABC_SHA1 = "a9993e364706816aba3e25717850c26c9cd0d89d";

    @Rule public TemporaryFolder folder = new TemporaryFolder();
    private final List<String> hints = new ArrayList<>();
    private GameServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * The app version file holds a version, an ABI and the apk's base name, one per line. The
     * library file holds a version and the library's SHA-1.
     */
    private void serve(String appVersion, String libVersion) throws Exception {
        put("app/android/360/version.txt", appVersion);
        put("app/libgame/android/360/version.txt", libVersion);
        // The library is the bytes abc, so ABC_SHA1 is its correct hash.
        put("app/libgame/android/360/libgame.so", "abc");
        server = new GameServer(folder.getRoot());
    }

    private File put(String path, String text) throws Exception {
        File file = new File(folder.getRoot(), path);
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), text);
        return file;
    }

    private static String hintOf(Main main) {
        return ((TextView) main.findViewById(R.id.txt_hint)).getText().toString();
    }

    private static Main runToHint(Main main, int hint) {
        Flow.until(() -> hintOf(main).equals(main.getString(hint)));
        return main;
    }

    @Test
    public void withoutNetworkTheHomeScreenShowsTheHintAndNothingMore() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Main main = Flow.launchMain(hints::add);

        ViewGroup top = main.findViewById(R.id.view_root_top);
        // The image group comes before the hint among the top group's children, so the hint is
        // drawn over the images.
        assertTrue(top.indexOfChild(main.findViewById(R.id.view_root_bottom)) < top.indexOfChild(main.findViewById(R.id.txt_hint)));
        for (int id : new int[] {R.id.img_bg, R.id.img_logo_character, R.id.img_logo_name}) {
            ImageView image = main.findViewById(id);
            assertNotNull(image.getDrawable());
            assertSame(main.findViewById(R.id.view_root_bottom), image.getParent());
        }
        assertEquals(main.getString(R.string.jyzy_network_not_available), hintOf(main));
        Flow.until(() -> true);
        // There is one hint and no started activity: the flow stops at the network check.
        assertEquals(List.of(main.getString(R.string.jyzy_network_not_available)), hints);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aCurrentAppDownloadsTheLibraryStartsTheGameAndNextTimeUsesItWithoutDownload() throws Exception {
        // App version 1 matches the installed version code, so no upgrade is offered and the flow
        // goes on to library version 7.
        serve("1\narmeabi\nxinxiyou\n", "7\n" + ABC_SHA1 + "\n");
        Main main = Flow.launchMain(hints::add);
        Flow.until(main::isFinishing);

        String lib = LibGameStore.getPrivateLibPath(main);
        assertEquals("abc", Files.readString(new File(lib).toPath()));
        assertEquals(7, LibGameStore.readSavedVersion(main));
        // The recorded path is the downloaded file, not game, so the private copy is what gets
        // loaded.
        assertEquals(lib, ShadowUpgradeActivity.loaded);
        assertEquals(XinXiYou.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(hints.contains(main.getString(R.string.jyzy_lib_game_downloading_msg)));

        // With the served library gone, the second launch can only use the stored copy, whose
        // saved version 7 still matches.
        new File(folder.getRoot(), "app/libgame/android/360/libgame.so").delete();
        hints.clear();
        // This is reset so that the check below reflects the second launch only.
        ShadowUpgradeActivity.loaded = null;
        Main again = Flow.launchMain(hints::add);
        Flow.until(again::isFinishing);
        assertEquals(lib, ShadowUpgradeActivity.loaded);
        assertEquals(XinXiYou.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertFalse(hints.contains(again.getString(R.string.jyzy_lib_game_downloading_msg)));
    }

    @Test
    public void aNewerAppIsConfirmedThenDownloadedIntoTheCacheAndHandedToTheInstaller() throws Exception {
        // Version 2 is newer than the installed app, so Main asks before downloading the
        // 30000-byte xinxiyou-2.apk.
        serve("2\narmeabi\nxinxiyou-2\n", "7\n" + ABC_SHA1 + "\n");
        put("app/android/360/xinxiyou-2.apk", "x".repeat(30000));
        Main main = Flow.launchMain(hints::add);
        Flow.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(main.getString(R.string.jyzy_app_upgrade_require), hintOf(main));

        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Flow.until(main::isFinishing);

        // The installer is reached through ACTION_VIEW with the apk MIME type, pointing at a cache
        // file named after the version file's third line.
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        String path = install.getData().getPath();
        assertTrue(path, path.endsWith("/jyzy_cache/xinxiyou-2.apk"));
        assertEquals(30000, new File(path).length());
        // Progress hints are the downloading message followed by a bracket, and one of them must
        // show 100%.
        assertTrue(hints.stream().anyMatch(h -> h.startsWith(main.getString(R.string.jyzy_app_downloading_msg) + " [") && h.contains("100%")));
    }

    @Test
    public void withNoServerAnsweringTheVersionIsNotFound() {
        // serve is not called, so no server answers the version request.
        runToHint(Flow.launchMain(hints::add), R.string.jyzy_error_app_version_not_found);
    }

    @Test
    public void aLibraryWithTheWrongHashFailsVerification() throws Exception {
        // Swapping a for b breaks the expected hash, so the downloaded abc fails the check and
        // Main stays open.
        serve("1\narmeabi\nxinxiyou\n", "7\n" + ABC_SHA1.replace('a', 'b') + "\n");
        Main main = runToHint(Flow.launchMain(hints::add), R.string.jyzy_error_lib_game_hash_verify_fail_after_dld);
        assertFalse(main.isFinishing());
    }

    @Test
    public void aMalformedLibraryListIsAFormatError() throws Exception {
        serve("1\narmeabi\nxinxiyou\n", "seven\n" + ABC_SHA1 + "\n");
        runToHint(Flow.launchMain(hints::add), R.string.jyzy_error_lib_game_version_format_error);
        // The first server must stop before serve binds the same port again. The list below has a
        // version but no hash line.
        server.stop();
        serve("1\narmeabi\nxinxiyou\n", "7\n");
        runToHint(Flow.launchMain(hints::add), R.string.jyzy_error_lib_game_version_format_error);
    }
}
