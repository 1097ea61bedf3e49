// Stand-in for AndEngine's IEntity (AnchorCenter flavour): a node of the scene tree whose x, y is its
// centre, relative to its parent's bottom-left corner.
package org.andengine.entity;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.util.GLState;

public interface IEntity {
    float getX();

    float getY();

    void setX(float pX);

    void setY(float pY);

    void setPosition(float pX, float pY);

    float getWidth();

    float getHeight();

    float getWidthScaled();

    float getHeightScaled();

    void setScale(float pScale);

    float getRotation();

    void setRotation(float pRotation);

    void setAlpha(float pAlpha);

    boolean isVisible();

    void setVisible(boolean pVisible);

    void setIgnoreUpdate(boolean pIgnoreUpdate);

    int getZIndex();

    void setZIndex(int pZIndex);

    Object getUserData();

    void setUserData(Object pUserData);

    IEntity getParent();

    void setParent(IEntity pParent);

    void attachChild(IEntity pEntity);

    boolean detachChild(IEntity pEntity);

    int getChildCount();

    IEntity getChildByIndex(int pIndex);

    /** The centre of this entity in the coordinates of the scene at the root of its tree. */
    float[] getSceneCenterCoordinates();

    boolean collidesWith(IEntity pOtherEntity);

    void onUpdate(float pSecondsElapsed);

    void onDraw(GLState pGLState, Camera pCamera);
}
