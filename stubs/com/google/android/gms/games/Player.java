// Stand-in for the Google Play games player (a sign-in service cannot be rebuilt here): a plain stand-in,
// written from the game's callers, holding the signed-in player's display name.
package com.google.android.gms.games;

public class Player {

    private final String displayName;

    public Player(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
