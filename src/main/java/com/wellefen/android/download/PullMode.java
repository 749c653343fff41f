package com.wellefen.android.download;

/**
 * Selects how execute reads the URL response.
 */
public enum PullMode {
    VERSION,    // version pull mode 
    DOWNLOAD,   // data download pull mode
}
