// Stand-in for AndEngine's FontManager (a renderer is not rebuilt): a plain stand-in, written from the game's
// callers; it keeps the set of fonts loaded through it.
package org.andengine.opengl.font;

import java.util.LinkedHashSet;
import java.util.Set;

public class FontManager {

    private final Set<Font> loaded = new LinkedHashSet<>();

    public FontManager() {
    }

    public void loadFont(Font font) {
        loaded.add(font);
    }
}
