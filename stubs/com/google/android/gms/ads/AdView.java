// Stand-in for the AdMob banner view (an ad service cannot be rebuilt here): a plain stand-in, written from
// the game's callers; loading does nothing and nothing is drawn.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    /**
     * Loads nothing; AdMob fetches a banner.
     */
    public void loadAd(AdRequest request) {
    }
}
