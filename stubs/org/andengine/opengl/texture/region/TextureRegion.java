// Stand-in for AndEngine's TextureRegion (a renderer is not rebuilt): a plain stand-in, written from the game's
// callers; a rectangle of a texture, here only its size matters.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TextureRegion implements ITextureRegion {

    private final float width, height;

    /**
     * Texture and position are dropped, unlike AndEngine's region, which keeps them.
     */
    public TextureRegion(ITexture texture, float x, float y, float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public float getWidth() {
        return width;
    }

    @Override
    public float getHeight() {
        return height;
    }
}
