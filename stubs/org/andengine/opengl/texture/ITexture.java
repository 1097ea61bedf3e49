// Stand-in for AndEngine's ITexture (a renderer is not rebuilt): a plain stand-in, written from the game's callers;
// "loaded" means registered with its TextureManager, nothing is uploaded.
package org.andengine.opengl.texture;

public interface ITexture {

    void load();

    void unload();

    int getWidth();

    int getHeight();
}
