// Stand-in for the ads SDK (Google Mobile Ads), which is not part of this build: only the members
// the app calls, and they do nothing beyond letting Main run.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import p0.e_2;

/**
 * The banner view that activity_main holds. It loads and shows nothing.
 */
public class AdView extends View {

    /**
     * A plain View here, unlike the SDK's AdView, which is a ViewGroup holding the loaded banner.
     */
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Releases the banner (Main.onDestroy). */
    public void a() {
    }

    /** Loads an ad for the request (Main.onCreate). */
    public void b(e_2 request) {
    }

    /** Pauses the banner (Main.onPause). */
    public void c() {
    }

    /** Resumes the banner (Main.onResume, and when it is first shown). */
    public void d() {
    }
}
