// Stand-in for the AdMob banner view (an ad service cannot be rebuilt here): a plain stand-in, written from
// the game's callers; loading only marks it loaded and nothing is drawn.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    private boolean loaded;

    public AdView(Context context) {
        super(context);
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }
}
