// Stand-in for AndEngine's TiledTextureRegion (a renderer is not rebuilt): a plain stand-in, written from the game's
// callers; a sheet of equal tiles, whose width and height are one tile's.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TiledTextureRegion implements ITiledTextureRegion {

    private final float tileWidth, tileHeight;
    private final int tileCount;

    public TiledTextureRegion(ITexture texture, float tileWidth, float tileHeight, int tileCount) {
        this.tileWidth = tileWidth;
        this.tileHeight = tileHeight;
        this.tileCount = tileCount;
    }

    @Override
    public float getWidth() {
        return tileWidth;
    }

    @Override
    public float getHeight() {
        return tileHeight;
    }

    @Override
    public int getTileCount() {
        return tileCount;
    }
}
