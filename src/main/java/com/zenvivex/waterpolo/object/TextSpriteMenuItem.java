/*
 * Makes a TextSprite usable as a menu entry. It is created at the origin for the menu to place,
 * and returns a fixed id so a menu click handler can tell items apart. Its selection callbacks do
 * nothing, so selecting an item gives no visual highlight.
 */
package com.zenvivex.waterpolo.object;

import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TextSpriteMenuItem extends TextSprite implements IMenuItem {
    // ===========================================================
    // Fields
    // ===========================================================

    private final int mID;

    // ===========================================================
    // Constructors
    // ===========================================================

    public TextSpriteMenuItem(final int pID, final TextureRegion regionText, Font font, String text, VertexBufferObjectManager manager) {
        // Placed at (0,0); when the menu sets a position, the label moves too.
        super(0, 0, regionText, font, text, manager);
        this.mID = pID;
    }

    @Override
    public int getID() {
        return this.mID;
    }

    @Override
    public void onSelected() {
    }

    @Override
    public void onUnselected() {
    }

}
