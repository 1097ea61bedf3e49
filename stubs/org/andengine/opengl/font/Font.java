// Stand-in for AndEngine's Font (a renderer is not rebuilt): a plain stand-in, written from the game's callers;
// it keeps its asset, size and colours and the letters prepared; load/unload load its texture and register it with
// its FontManager, no glyph is rasterised.
package org.andengine.opengl.font;

import java.util.LinkedHashSet;
import java.util.Set;

import org.andengine.opengl.texture.ITexture;

public class Font {

    private final FontManager fontManager;
    private final ITexture texture;
    private final String assetPath;
    private final float size;
    private final boolean antiAlias;
    private final int color;
    private final float strokeWidth;
    private final int strokeColor;
    private final Set<Character> preparedLetters = new LinkedHashSet<>();

    Font(FontManager fontManager, ITexture texture, String assetPath, float size, boolean antiAlias, int color,
            float strokeWidth, int strokeColor) {
        this.fontManager = fontManager;
        this.texture = texture;
        this.assetPath = assetPath;
        this.size = size;
        this.antiAlias = antiAlias;
        this.color = color;
        this.strokeWidth = strokeWidth;
        this.strokeColor = strokeColor;
    }

    public void load() {
        texture.load();
        fontManager.loadFont(this);
    }

    public void unload() {
        texture.unload();
        fontManager.unloadFont(this);
    }

    public void prepareLetters(char... letters) {
        for (char c : letters) {
            preparedLetters.add(c);
        }
    }

    @Override
    public String toString() {
        return "Font[" + assetPath + ", size " + size + ", colour #" + Integer.toHexString(color) + ", stroke "
                + strokeWidth + " #" + Integer.toHexString(strokeColor) + (antiAlias ? ", antialiased" : "") + "]";
    }
}
