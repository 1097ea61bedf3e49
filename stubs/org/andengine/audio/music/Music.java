// Stand-in for AndEngine's Music (no sound device here): a plain stand-in, written from the game's callers;
// it keeps the playing state only.
package org.andengine.audio.music;

public class Music {

    private boolean playing;

    Music(String assetPath) {
    }

    public void play() {
        playing = true;
    }

    public void stop() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Looping and volume are ignored here; AndEngine passes them on to its media player.
     */
    public void setLooping(boolean looping) {
    }

    public void setVolume(float volume) {
    }
}
