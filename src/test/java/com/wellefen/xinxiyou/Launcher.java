package com.wellefen.xinxiyou;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.wellefen.Flow;

import gameserver.GameServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the program: the stand-in servers on stubs/update-server (or the folder that
 * -Dupdate.server names), then Main as Android launches it, printing each hint that its screen
 * shows and accepting an update dialog as a player would, then the activity that it starts; when
 * that is the game, it starts it too.
 * Run with: mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() throws Exception {
        // The path is relative to the working directory unless -Dupdate.server gives another.
        GameServer server = new GameServer(new File(System.getProperty("update.server", "stubs/update-server")));
        try {
            Main main = Flow.launchMain(hint -> System.out.println("hint: " + hint));
            try {
                // Main either finishes on its own or asks to update. Only the dialog needs a
                // click.
                Flow.until(() -> main.isFinishing() || ShadowAlertDialog.getLatestAlertDialog() != null);
                AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
                if (confirm != null) {
                    System.out.println("dialog: " + shadowOf(confirm).getMessage() + " -> "
                            + confirm.getButton(AlertDialog.BUTTON_POSITIVE).getText());
                    confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                    Flow.until(main::isFinishing);
                }
            } catch (AssertionError e) {
                // the update flow stopped on the last hint above
            }
            // This is null when the flow stopped before starting anything.
            Intent next = shadowOf(main).getNextStartedActivity();
            System.out.println("started: " + (next == null ? "nothing" : next.toUri(0)));
            if (next != null && next.getComponent() != null
                    && XinXiYou.class.getName().equals(next.getComponent().getClassName())) {
                // setup takes the game through its start-up lifecycle with the intent that Main
                // sent.
                XinXiYou game = Robolectric.buildActivity(XinXiYou.class, next).setup().get();
                System.out.println("running: " + game.getComponentName().getClassName());
            }
        } finally {
            // The server is stopped even when the flow fails, so the port can be bound on the next
            // run.
            server.stop();
        }
    }
}
