// Stand-in for AndEngine's ITextureAtlasBuilder (a renderer is not rebuilt): a plain stand-in, written from the
// game's callers; a builder packs image sources into an atlas of a given size, or throws when they do not fit.
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.List;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public interface ITextureAtlasBuilder<T, A> {

    void build(int atlasWidth, int atlasHeight, List<? extends IBitmapTextureAtlasSource> sources)
            throws TextureAtlasBuilderException;

    public static class TextureAtlasBuilderException extends Exception {

        private static final long serialVersionUID = 1L;

        public TextureAtlasBuilderException(String message) {
            super(message);
        }
    }
}
