// Stand-in for AndEngine's ITextureRegion (a renderer is not rebuilt): a plain stand-in, written from the game's
// callers; a part of a texture whose size sprites take as their own.
package org.andengine.opengl.texture.region;

public interface ITextureRegion {

    float getWidth();

    float getHeight();
}
