// Stand-in for AndEngine's IBitmapTextureAtlasSource (a renderer is not rebuilt): a plain stand-in, written from the
// game's callers; a named image of a known size that a builder places in an atlas.
package org.andengine.opengl.texture.atlas.bitmap.source;

public interface IBitmapTextureAtlasSource {

    String getName();

    int getWidth();

    int getHeight();
}
