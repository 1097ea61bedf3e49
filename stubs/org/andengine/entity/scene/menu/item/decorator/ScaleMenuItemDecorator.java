// Stand-in for AndEngine's ScaleMenuItemDecorator: wraps a menu item, takes its place and size, and
// scales it up while it is selected.
package org.andengine.entity.scene.menu.item.decorator;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.menu.item.IMenuItem;

public class ScaleMenuItemDecorator extends Entity implements IMenuItem {
    private final IMenuItem mMenuItem;
    private final float mSelectedScale, mUnselectedScale;

    public ScaleMenuItemDecorator(IMenuItem pMenuItem, float pSelectedScale, float pUnselectedScale) {
        // Unlike AndEngine's decorator, which passes its calls straight to the wrapped item, this
        // stub is a parent entity of the item's size, with the item centred in it, so the parent
        // is what gets scaled.
        super(0, 0, pMenuItem.getWidth(), pMenuItem.getHeight());
        mMenuItem = pMenuItem;
        mSelectedScale = pSelectedScale;
        mUnselectedScale = pUnselectedScale;
        pMenuItem.setPosition(mWidth / 2, mHeight / 2);
        attachChild(pMenuItem);
    }

    @Override
    public int getID() {
        return mMenuItem.getID();
    }

    @Override
    public void setAlpha(float pAlpha) {
        super.setAlpha(pAlpha);
        mMenuItem.setAlpha(pAlpha);
    }

    @Override
    public void onSelected() {
        setScale(mSelectedScale);
        mMenuItem.onSelected();
    }

    @Override
    public void onUnselected() {
        setScale(mUnselectedScale);
        mMenuItem.onUnselected();
    }
}
