// Stand-in for AndEngine's BuildableBitmapTextureAtlas (a renderer is not rebuilt): a plain stand-in, written from
// the game's callers; it collects the sources the region factory adds and asks a builder to pack them into its size.
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;

public class BuildableBitmapTextureAtlas extends BitmapTextureAtlas {

    private final List<IBitmapTextureAtlasSource> sources = new ArrayList<>();

    public BuildableBitmapTextureAtlas(TextureManager textureManager, int width, int height, TextureOptions options) {
        super(textureManager, width, height, options);
    }

    /** Called by BitmapTextureAtlasTextureRegionFactory for each region it creates on this atlas. */
    void addTextureAtlasSource(IBitmapTextureAtlasSource source) {
        sources.add(source);
    }

    /** Packs the added sources into this atlas's size; throws when they do not fit. */
    public void build(ITextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas> builder)
            throws ITextureAtlasBuilder.TextureAtlasBuilderException {
        // Only checks the fit; unlike AndEngine, no source is placed and no region learns its
        // position.
        builder.build(getWidth(), getHeight(), sources);
    }
}
