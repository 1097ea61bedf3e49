// Stand-in for AndEngine's BitmapTextureAtlas (a renderer is not rebuilt): a plain stand-in, written from the game's
// callers; an atlas of a given size whose load/unload register it with its TextureManager, nothing is uploaded.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas implements ITexture {

    private final TextureManager textureManager;
    private final int width;
    private final int height;
    private final TextureOptions options;

    public BitmapTextureAtlas(TextureManager textureManager, int width, int height, TextureOptions options) {
        if (width <= 0 || height <= 0) {
            throw new IllegalArgumentException("Atlas size must be positive: " + width + "x" + height);
        }
        this.textureManager = textureManager;
        this.width = width;
        this.height = height;
        this.options = options;
    }

    @Override
    public void load() {
        textureManager.loadTexture(this);
    }

    @Override
    public void unload() {
        textureManager.unloadTexture(this);
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + width + "x" + height + ", " + options + "]";
    }
}
