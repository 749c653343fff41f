package com.wellefen.android.upgrade;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * The host can't load the native game from a file (System.load of the downloaded libgame.so), so
 * this shadow stands in for loadNativeLib and records what the launcher would have loaded.
 */
@Implements(UpgradeActivity.class)
public class ShadowUpgradeActivity extends ShadowActivity {
    public static String loaded;

    @Implementation
    protected int loadNativeLib(boolean defaultLib) {
        loaded = defaultLib ? "game" : LibGameStore.getPrivateLibPath(UpgradeActivity.current);
        return defaultLib ? 1 : 0;
    }
}
