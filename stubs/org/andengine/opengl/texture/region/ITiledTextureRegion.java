// Stand-in for AndEngine's ITiledTextureRegion (a renderer is not rebuilt): a plain stand-in, written from the
// game's callers; getWidth()/getHeight() are one tile's size, tiles are indexed 0..getTileCount()-1.
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {

    int getTileCount();
}
