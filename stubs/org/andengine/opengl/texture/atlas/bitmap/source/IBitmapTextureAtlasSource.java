// Stand-in for AndEngine's IBitmapTextureAtlasSource (a renderer is not rebuilt): a plain stand-in, written from the
// game's callers; an image of a known size that a builder places in an atlas.
package org.andengine.opengl.texture.atlas.bitmap.source;

public interface IBitmapTextureAtlasSource {

    int getWidth();

    int getHeight();
}
