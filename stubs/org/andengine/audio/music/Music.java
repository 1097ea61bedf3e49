// Stand-in for AndEngine's Music (no sound device here): a plain stand-in, written from the game's callers;
// it keeps the playing, looping and volume state only.
package org.andengine.audio.music;

public class Music {

    private final String assetPath;
    private boolean playing;
    private boolean looping;
    private float volume = 1f;

    Music(String assetPath) {
        this.assetPath = assetPath;
    }

    public void play() {
        playing = true;
    }

    public void stop() {
        playing = false;
    }

    public void pause() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public boolean isLooping() {
        return looping;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public float getVolume() {
        return volume;
    }

    @Override
    public String toString() {
        return "Music[" + assetPath + "]";
    }
}
