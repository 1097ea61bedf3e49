// Stand-in for AndEngine's TextureOptions (a renderer is not rebuilt): a plain stand-in, written from the game's
// callers; the filtering options only name themselves, since nothing is drawn.
package org.andengine.opengl.texture;

public final class TextureOptions {

    public static final TextureOptions BILINEAR = new TextureOptions("BILINEAR");
    public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions("BILINEAR_PREMULTIPLYALPHA");

    private final String name;

    private TextureOptions(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
