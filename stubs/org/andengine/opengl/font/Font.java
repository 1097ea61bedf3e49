// Stand-in for AndEngine's Font (a renderer is not rebuilt): a plain stand-in, written from the game's callers;
// it keeps the letters prepared; load loads its texture and registers it with its FontManager, no glyph is
// rasterised.
package org.andengine.opengl.font;

import java.util.LinkedHashSet;
import java.util.Set;

import org.andengine.opengl.texture.ITexture;

public class Font {

    private final FontManager fontManager;
    private final ITexture texture;
    private final Set<Character> preparedLetters = new LinkedHashSet<>();

    /**
     * Ignores path, size, anti-aliasing and colours, which AndEngine draws its glyphs with.
     */
    Font(FontManager fontManager, ITexture texture, String assetPath, float size, boolean antiAlias, int color,
            float strokeWidth, int strokeColor) {
        this.fontManager = fontManager;
        this.texture = texture;
    }

    public void load() {
        texture.load();
        fontManager.loadFont(this);
    }

    public void prepareLetters(char... letters) {
        for (char c : letters) {
            preparedLetters.add(c);
        }
    }
}
