/*
 * Receives VERSION lines or DOWNLOAD chunks; returning BREAK stops the pull.
 */
package com.wellefen.android.download;

public interface PullCallback {
    CallbackResult onLine(DataPullHelper pull, String line);
    CallbackResult onChunk(DataPullHelper pull, byte[] buffer);
}
