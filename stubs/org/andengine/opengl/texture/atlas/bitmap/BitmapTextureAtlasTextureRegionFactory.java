// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory (a renderer is not rebuilt): a plain stand-in,
// written from the game's callers; it reads each PNG's size from the assets (a missing or unreadable asset throws
// IllegalArgumentException naming the path) and makes regions of that size; nothing is decoded into pixels.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public final class BitmapTextureAtlasTextureRegionFactory {

    private static String assetBasePath = "";

    private BitmapTextureAtlasTextureRegionFactory() {
    }

    public static void setAssetBasePath(String assetBasePath) {
        BitmapTextureAtlasTextureRegionFactory.assetBasePath = assetBasePath;
    }

    /** A region of the asset's size, its source added to the atlas for the later build. */
    public static TextureRegion createFromAsset(BuildableBitmapTextureAtlas atlas, Context context, String assetPath) {
        AssetBitmapTextureAtlasSource source = readSource(context, assetPath);
        atlas.addTextureAtlasSource(source);
        // The region stays at (0, 0); unlike AndEngine, building the atlas never moves it to its
        // packed place.
        return new TextureRegion(atlas, 0, 0, source.getWidth(), source.getHeight());
    }

    /** A region of the asset's size placed at (x, y); IllegalArgumentException when it does not fit there. */
    public static TextureRegion createFromAsset(BitmapTextureAtlas atlas, Context context, String assetPath,
            int x, int y) {
        AssetBitmapTextureAtlasSource source = readSource(context, assetPath);
        int w = source.getWidth();
        int h = source.getHeight();
        if (x < 0 || y < 0 || x + w > atlas.getWidth() || y + h > atlas.getHeight()) {
            throw new IllegalArgumentException("Asset " + source + " does not fit at (" + x + ", " + y + ") in "
                    + atlas);
        }
        return new TextureRegion(atlas, x, y, w, h);
    }

    /** A tiled region whose tiles are width / columns x height / rows, its source added to the atlas. */
    public static TiledTextureRegion createTiledFromAsset(BuildableBitmapTextureAtlas atlas, Context context,
            String assetPath, int columns, int rows) {
        if (columns <= 0 || rows <= 0) {
            throw new IllegalArgumentException("Tile columns and rows must be positive: " + columns + "x" + rows);
        }
        AssetBitmapTextureAtlasSource source = readSource(context, assetPath);
        atlas.addTextureAtlasSource(source);
        return new TiledTextureRegion(atlas, source.getWidth() / columns, source.getHeight() / rows);
    }

    private static AssetBitmapTextureAtlasSource readSource(Context context, String assetPath) {
        String path = assetBasePath + assetPath;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getAssets().open(path)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            throw new IllegalArgumentException("Missing texture asset: " + path, e);
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IllegalArgumentException("Not a readable image asset: " + path);
        }
        return new AssetBitmapTextureAtlasSource(path, options.outWidth, options.outHeight);
    }
}
