/*
 * Drives XinXiYou, the game activity, through the calls that the native game makes, with the
 * Cocos2dxActivity base acting as the SDK and GameServer as the account server. ShadowXinXiYou
 * turns loginResult and changeResult into lines in a static list, which startGame clears and
 * nextResult consumes oldest first. Each test gets a fresh server and a set-up activity.
 * takeServerDown stops the server early to make account requests fail, and nulls the field so that
 * stopServer skips it.
 */
package com.wellefen.xinxiyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.view.KeyEvent;

import com.wellefen.Flow;
import com.wellefen.android.AppConfig;
import com.wellefen.android.R;
import com.wellefen.android.util.AppInforUtil;

import gameserver.GameServer;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The game's activity, called as the native game calls it; the account server is the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = XinXiYouTest.ShadowXinXiYou.class)
public class XinXiYouTest {
    /** What reaches the native game's loginResult and changeResult. */
    @Implements(XinXiYou.class)
    public static class ShadowXinXiYou extends ShadowActivity {
        /**
         * The list is static because Robolectric, not the test, creates the shadow.
         */
        static final List<String> results = new ArrayList<>();

        @Implementation
        protected void loginResult(String uid, String name) {
            results.add("login " + uid + " " + name);
        }

        @Implementation
        protected void changeResult(String uid, String name) {
            results.add("change " + uid + " " + name);
        }
    }

    /**
     * The uid is B plus digits and the name is player plus digits, which is how GameServer names
     * its users.
     */
    private static final Pattern RESULT = Pattern.compile("(login|change) B(\\d+) player(\\d+)");

    @Rule public TemporaryFolder folder = new TemporaryFolder();
    private final List<String> results = ShadowXinXiYou.results;
    private GameServer server;
    private ActivityController<XinXiYou> controller;
    private XinXiYou game;

    @Before
    public void startGame() throws Exception {
        // The list is static, so results left from earlier tests are dropped first.
        results.clear();
        server = new GameServer(folder.getRoot());
        controller = Robolectric.buildActivity(XinXiYou.class).setup();
        game = controller.get();
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    private void takeServerDown() {
        server.stop();
        server = null;
    }

    /** Waits for the next result and returns the user id that it carries. */
    private String nextResult(String kind) {
        Flow.until(() -> !results.isEmpty());
        Matcher m = RESULT.matcher(results.remove(0));
        assertTrue(m.matches());
        assertEquals(kind, m.group(1));
        // The digits after B must equal those in the name, so the uid and the name describe the
        // same user.
        assertEquals(m.group(2), m.group(3));
        return m.group(2);
    }

    private String lastLog() {
        // The base activity's doSdkPay logs its order line under this tag.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Cocos2dxActivity");
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void startSharesTheActivityWithTheHelpersAndStartsThePushClient() {
        // Starting stores the data dir in AppConfig and sets version code 1, and the push client
        // logs its start once.
        assertEquals(game.getApplicationInfo().dataDir, AppConfig.appDir);
        assertEquals(1, AppInforUtil.get_version_code());
        assertEquals(1, ShadowLog.getLogsForTag("ServiceManager").size());
    }

    @Test
    public void loginGoesFromTheSdkThroughTokenAndUserToLoginResultThenAnswersFromTheStoredUser() {
        game.login();
        String id = nextResult("login");
        takeServerDown();
        // With the server down, the second login still reports at once, from the stored user;
        // nextResult has already removed the first result.
        game.login();
        assertEquals(List.of("login B" + id + " player" + id), results);
    }

    @Test
    public void aFailedTokenRequestShowsAToastAndReportsNothing() {
        takeServerDown();
        game.login();
        Flow.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals(game.getString(R.string.get_token_failed), ShadowToast.getTextOfLatestToast());
        // The failure reaches neither loginResult nor changeResult.
        assertTrue(results.isEmpty());
    }

    @Test
    public void switchingAccountReportsToChangeResultAndTheNextLoginToLoginResult() {
        game.login();
        String first = nextResult("login");
        // The base activity's switch is a new login with the next auth code, and GameServer
        // derives ids from app_key:code, so auth2 gives a different id from auth1.
        game.changeAccount();
        String second = nextResult("change");
        assertNotEquals(first, second);
        game.login();
        assertEquals(second, nextResult("login"));
    }

    @Test
    public void payHandsTheSdkTheUsersOrderAndNoOrderWithoutAUser() {
        // Without a user, getQihooPayInfo gives no order.
        game.pay("hero", 42, 3);
        assertEquals("pay: no order", lastLog());
        game.login();
        String id = nextResult("login");
        game.pay("hero", 42, 3);
        // The token is GameServer's UUID without dashes. The arguments 42 and 3 reappear as
        // appUser=42 and server=s3, while amount and rate stay 0 and 10.
        assertTrue(lastLog(), lastLog().matches("pay: amount=0 rate=10 token=[0-9a-f]{32} user=" + id
                + " appUser=42 server=s3 notify=http://203\\.0\\.113\\.10/pay/360/pay_callback\\.php\\?app_key=xinxiyou-local-app -> unpaid"));
    }

    @Test
    public void realNameAsksAboutTheFixedIdsThenAboutTheUser() {
        // Before login the query names the fixed id 132; after login, it names the logged-in user.
        game.realName();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("user 132 "));
        game.login();
        String id = nextResult("login");
        game.realName();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("user " + id + " "));
    }

    @Test
    public void exitEndsTheActivityThroughTheSdk() {
        // exit reaches doSdkQuit, which finishes the activity.
        game.exit();
        assertTrue(game.isFinishing());
    }

    @Test
    public void volumeKeysChangeTheMusicStream() {
        AudioManager audio = (AudioManager) game.getSystemService(Context.AUDIO_SERVICE);
        // From 5, one step up gives 6 and two steps down give 4.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void destroyClearsTheSharedContextsAndCancelsRunningRequests() {
        game.login();
        controller.destroy();
        // Waits until the token task is done and the user task either never started or is done;
        // neither may report a result.
        Flow.until(() -> game.tokenTask.getStatus() == AsyncTask.Status.FINISHED
                && (game.userInfoTask == null || game.userInfoTask.getStatus() == AsyncTask.Status.FINISHED));
        assertTrue(results.isEmpty());
        assertNull(AppConfig.appDir);
        assertEquals("v1.00", AppInforUtil.get_version_name());
    }
}
