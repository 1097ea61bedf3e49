// Stand-in for AndEngine's MusicManager (no sound device here): a plain stand-in, written from the game's callers;
// it keeps the Music objects created through MusicFactory.
package org.andengine.audio.music;

import java.util.ArrayList;
import java.util.List;

public class MusicManager {

    private final List<Music> musics = new ArrayList<>();

    public MusicManager() {
    }

    public void add(Music music) {
        musics.add(music);
    }
}
