package com.wellefen.android.download;

/**
 * Answer a callback gives to decide whether the pull goes on.
 */
public enum CallbackResult {
    BREAK,      //break the pull
    CONTINUE    //continue the pull
}
