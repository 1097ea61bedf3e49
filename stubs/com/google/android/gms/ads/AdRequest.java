// Stand-in for the AdMob ad request (an ad service cannot be rebuilt here): a plain stand-in, written from
// the game's callers; it carries nothing.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
