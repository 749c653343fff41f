package com.wellefen;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.wellefen.android.R;
import com.wellefen.xinxiyou.Main;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Launches the program and lets its worker threads and AsyncTasks run while the main looper is
 * idled, as a device would.
 */
public final class Flow {
    /**
     * Launches Main; onHint gets the hint that onCreate leaves on the screen, then each later one.
     */
    public static Main launchMain(Consumer<String> onHint) {
        // Only create has run, so the hint read next is the one onCreate left.
        ActivityController<Main> controller = Robolectric.buildActivity(Main.class).create();
        TextView hint = controller.get().findViewById(R.id.txt_hint);
        onHint.accept(hint.getText().toString());
        // Added before start, so every later hint change reaches onHint.
        hint.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void afterTextChanged(Editable s) {
                onHint.accept(s.toString());
            }
        });
        return controller.start().postCreate(null).resume().visible().get();
    }

    /**
     * Idles the main looper and checks, sleeping 10 ms between tries; fails once about 10 s of
     * sleep has passed.
     */
    public static void until(BooleanSupplier condition) {
        for (int waited = 0; ; waited += 10) {
            // Runs main-thread work that worker threads and AsyncTasks posted meanwhile, such as
            // onPostExecute.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Counts only sleep time, so the real wait can be longer than 10 s.
            if (waited > 10000) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
