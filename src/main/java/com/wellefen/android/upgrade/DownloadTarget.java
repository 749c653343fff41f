/*
 * Chooses what a DownloadTask fetches and how it reports the outcome: the application APK or the
 * game library.
 */
package com.wellefen.android.upgrade;

enum DownloadTarget
{
	APP,  LIBGAME;
}
