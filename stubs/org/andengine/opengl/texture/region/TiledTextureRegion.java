// Stand-in for AndEngine's TiledTextureRegion (a renderer is not rebuilt): a plain stand-in, written from the game's
// callers; a sheet of equal tiles, whose width and height are one tile's.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TiledTextureRegion implements ITiledTextureRegion {

    private final float tileWidth, tileHeight;

    /**
     * Keeps no tile count or tile positions, unlike AndEngine's tiled region.
     */
    public TiledTextureRegion(ITexture texture, float tileWidth, float tileHeight) {
        this.tileWidth = tileWidth;
        this.tileHeight = tileHeight;
    }

    @Override
    public float getWidth() {
        return tileWidth;
    }

    @Override
    public float getHeight() {
        return tileHeight;
    }
}
