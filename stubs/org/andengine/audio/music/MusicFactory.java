// Stand-in for AndEngine's MusicFactory (no sound device here): a plain stand-in, written from the game's callers;
// it checks that the asset opens (IOException otherwise, as the real loader) and registers a new Music.
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

public final class MusicFactory {

    private MusicFactory() {
    }

    public static Music createMusicFromAsset(MusicManager musicManager, Context context, String assetPath)
            throws IOException {
        // The path is used as given; AndEngine prefixes the asset base path set through
        // setAssetBasePath.
        context.getAssets().open(assetPath).close(); // opening is the check; nothing is played
        Music music = new Music(assetPath);
        musicManager.add(music);
        return music;
    }
}
