// Stand-in for AndEngine's BlackPawnTextureAtlasBuilder (a renderer is not rebuilt): a plain stand-in, written from
// the game's callers; a simple shelf packing (tallest first) with the border, source spacing and padding, which
// throws when a source does not fit in the atlas.
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public class BlackPawnTextureAtlasBuilder<T, A> implements ITextureAtlasBuilder<T, A> {

    private final int borderSpacing;
    private final int sourceSpacing;
    private final int padding;

    public BlackPawnTextureAtlasBuilder(int borderSpacing, int sourceSpacing, int padding) {
        this.borderSpacing = borderSpacing;
        this.sourceSpacing = sourceSpacing;
        this.padding = padding;
    }

    @Override
    public void build(int atlasWidth, int atlasHeight, List<? extends IBitmapTextureAtlasSource> sources)
            throws TextureAtlasBuilderException {
        List<IBitmapTextureAtlasSource> sorted = new ArrayList<>(sources);
        // Shelf packing, not AndEngine's Black Pawn tree split, so a set one of them fits may fail
        // in the other.
        sorted.sort(Comparator.comparingInt(IBitmapTextureAtlasSource::getHeight).reversed());
        int right = atlasWidth - borderSpacing;
        int top = atlasHeight - borderSpacing;
        int x = borderSpacing;
        int y = borderSpacing;
        int shelfHeight = 0;
        for (IBitmapTextureAtlasSource source : sorted) {
            int w = source.getWidth() + 2 * padding;
            int h = source.getHeight() + 2 * padding;
            if (x > borderSpacing && x + w > right) {
                y += shelfHeight + sourceSpacing;
                x = borderSpacing;
                shelfHeight = 0;
            }
            if (x + w > right || y + h > top) {
                throw new TextureAtlasBuilderException("Could not place " + source + " in a " + atlasWidth + "x"
                        + atlasHeight + " atlas with " + sources.size() + " sources");
            }
            x += w + sourceSpacing;
            shelfHeight = Math.max(shelfHeight, h);
        }
    }
}
