// Stand-in for AndEngine's ITiledTextureRegion (a renderer is not rebuilt): a plain stand-in, written from the
// game's callers; getWidth()/getHeight() are one tile's size.
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
}
