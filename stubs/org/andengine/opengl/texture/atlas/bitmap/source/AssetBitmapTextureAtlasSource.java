// Stand-in for AndEngine's AssetBitmapTextureAtlasSource (a renderer is not rebuilt): a plain stand-in, written from
// the game's callers; an asset path with the size read from its PNG by the region factory.
package org.andengine.opengl.texture.atlas.bitmap.source;

public class AssetBitmapTextureAtlasSource implements IBitmapTextureAtlasSource {

    private final String assetPath;
    private final int width;
    private final int height;

    public AssetBitmapTextureAtlasSource(String assetPath, int width, int height) {
        this.assetPath = assetPath;
        this.width = width;
        this.height = height;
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
        return assetPath + " (" + width + "x" + height + ")";
    }
}
