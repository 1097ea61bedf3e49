// Stand-in for AndEngine's FontFactory (a renderer is not rebuilt): a plain stand-in, written from the game's
// callers; it checks that the font asset exists (IllegalArgumentException naming the path otherwise) and returns a Font.
package org.andengine.opengl.font;

import android.content.res.AssetManager;

import java.io.IOException;

import org.andengine.opengl.texture.ITexture;

public final class FontFactory {

    private static String assetBasePath = "";

    private FontFactory() {
    }

    public static void setAssetBasePath(String assetBasePath) {
        FontFactory.assetBasePath = assetBasePath;
    }

    public static Font createStrokeFromAsset(FontManager fontManager, ITexture texture, AssetManager assets,
            String asset, float size, boolean antiAlias, int color, float strokeWidth, int strokeColor) {
        String path = assetBasePath + asset;
        try {
            assets.open(path).close(); // opening is the check; no glyph is ever rasterised
        } catch (IOException e) {
            throw new IllegalArgumentException("Missing font asset: " + path, e);
        }
        return new Font(fontManager, texture, path, size, antiAlias, color, strokeWidth, strokeColor);
    }
}
