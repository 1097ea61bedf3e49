// Stand-in for AndEngine's MenuScene: a camera scene of menu items. A touch going down on an item
// selects it; lifting it on the item is a click for the listener. Touches the listener does not take
// go on to the scene's own touch listener.
package org.andengine.entity.scene.menu;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.input.touch.TouchEvent;

import java.util.ArrayList;

public class MenuScene extends CameraScene {
    public interface IOnMenuItemClickListener {
        boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX,
                                  float pMenuItemLocalY);
    }

    private final ArrayList<IMenuItem> mMenuItems = new ArrayList<IMenuItem>();
    private IOnMenuItemClickListener mOnMenuItemClickListener;
    private IMenuItem mSelectedMenuItem;

    public MenuScene(Camera pCamera) {
        super(pCamera);
    }

    public void addMenuItem(IMenuItem pMenuItem) {
        mMenuItems.add(pMenuItem);
        attachChild(pMenuItem);
    }

    public void setOnMenuItemClickListener(IOnMenuItemClickListener pOnMenuItemClickListener) {
        mOnMenuItemClickListener = pOnMenuItemClickListener;
    }

    /** Lays the items out in one column, in the order they were added, centred on the camera. */
    public void buildAnimations() {
        float totalHeight = 0;
        for (IMenuItem item : mMenuItems) {
            totalHeight += item.getHeight();
        }
        float top = mCamera.getHeight() / 2 + totalHeight / 2;
        for (IMenuItem item : mMenuItems) {
            item.setPosition(mCamera.getWidth() / 2, top - item.getHeight() / 2);
            top -= item.getHeight();
        }
    }

    @Override
    public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
        TouchEvent touch = toCameraCoordinates(pSceneTouchEvent);
        IMenuItem item = getMenuItemAt(touch.getX(), touch.getY());
        if (item != null && mOnMenuItemClickListener != null) {
            // Only a down event selects an item, and only when a click listener is set; a move is
            // not handled, whereas AndEngine's menu also selects the item under a moving touch.
            if (touch.getAction() == TouchEvent.ACTION_DOWN) {
                select(item);
                return true;
            }
            if (touch.getAction() == TouchEvent.ACTION_UP && item == mSelectedMenuItem) {
                select(null);
                float[] center = item.getSceneCenterCoordinates();
                if (mOnMenuItemClickListener.onMenuItemClicked(this, item,
                        touch.getX() - center[0] + item.getWidth() / 2,
                        touch.getY() - center[1] + item.getHeight() / 2)) {
                    return true;
                }
            }
        }
        return super.onSceneTouchEvent(pSceneTouchEvent);
    }

    private void select(IMenuItem pMenuItem) {
        if (mSelectedMenuItem != null) {
            mSelectedMenuItem.onUnselected();
        }
        mSelectedMenuItem = pMenuItem;
        if (pMenuItem != null) {
            pMenuItem.onSelected();
        }
    }

    private IMenuItem getMenuItemAt(float pX, float pY) {
        for (int i = mMenuItems.size() - 1; i >= 0; i--) {
            IMenuItem item = mMenuItems.get(i);
            float[] center = item.getSceneCenterCoordinates();
            if (item.isVisible() && Math.abs(pX - center[0]) * 2 <= item.getWidthScaled()
                    && Math.abs(pY - center[1]) * 2 <= item.getHeightScaled()) {
                return item;
            }
        }
        return null;
    }
}
