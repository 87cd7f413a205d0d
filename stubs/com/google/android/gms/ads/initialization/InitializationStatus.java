// Stand-in for the ads SDK (Google Mobile Ads), which is not part of this build: only the members
// the app calls, and they do nothing beyond letting Main run.
package com.google.android.gms.ads.initialization;

/**
 * What OnInitializationCompleteListener receives. No member is called.
 */
public interface InitializationStatus {
}
