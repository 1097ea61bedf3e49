// Stand-in for AndEngine's TextureManager (a renderer is not rebuilt): a plain stand-in, written from the game's
// callers; it keeps the set of textures loaded through it, nothing is uploaded.
package org.andengine.opengl.texture;

import java.util.LinkedHashSet;
import java.util.Set;

public class TextureManager {

    private final Set<ITexture> loaded = new LinkedHashSet<>();

    public TextureManager() {
    }

    public void loadTexture(ITexture texture) {
        loaded.add(texture);
    }

    public void unloadTexture(ITexture texture) {
        loaded.remove(texture);
    }
}
