// Stand-in for AndEngine's Entity (AnchorCenter flavour): position, size, scale, rotation, colour,
// visibility, z-index, user data, children, entity modifiers and update handlers. Nothing is drawn;
// the draw pass only walks the tree.
package org.andengine.entity;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.opengl.util.GLState;

import java.util.ArrayList;
import java.util.Comparator;

public class Entity implements IEntity {
    protected float mX, mY;
    protected float mWidth, mHeight;
    protected float mScaleX = 1, mScaleY = 1;
    protected float mRotation;
    protected int mColor = 0xFFFFFFFF;
    protected boolean mVisible = true;
    protected boolean mIgnoreUpdate;
    protected int mZIndex;
    protected Object mUserData;
    protected IEntity mParent;
    protected final ArrayList<IEntity> mChildren = new ArrayList<IEntity>();
    private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();
    private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

    public Entity() {
        this(0, 0);
    }

    public Entity(float pX, float pY) {
        this(pX, pY, 0, 0);
    }

    public Entity(float pX, float pY, float pWidth, float pHeight) {
        mX = pX;
        mY = pY;
        mWidth = pWidth;
        mHeight = pHeight;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public void setX(float pX) {
        mX = pX;
    }

    public void setY(float pY) {
        mY = pY;
    }

    public void setPosition(float pX, float pY) {
        mX = pX;
        mY = pY;
    }

    public float getWidth() {
        return mWidth;
    }

    public float getHeight() {
        return mHeight;
    }

    public float getWidthScaled() {
        return mWidth * mScaleX;
    }

    public float getHeightScaled() {
        return mHeight * mScaleY;
    }

    public void setScale(float pScale) {
        mScaleX = pScale;
        mScaleY = pScale;
    }

    public float getRotation() {
        return mRotation;
    }

    public void setRotation(float pRotation) {
        mRotation = pRotation;
    }

    public void setAlpha(float pAlpha) {
        // nothing is drawn, so the alpha is not kept
    }

    public int getColor() {
        return mColor;
    }

    public void setColor(int pColor) {
        mColor = pColor;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void setVisible(boolean pVisible) {
        mVisible = pVisible;
    }

    public void setIgnoreUpdate(boolean pIgnoreUpdate) {
        mIgnoreUpdate = pIgnoreUpdate;
    }

    /**
     * The flag is dropped, so nothing is culled here; AndEngine's Entity keeps it and skips
     * drawing an entity outside the camera.
     */
    public void setCullingEnabled(boolean pCullingEnabled) {
    }

    public int getZIndex() {
        return mZIndex;
    }

    public void setZIndex(int pZIndex) {
        mZIndex = pZIndex;
    }

    public Object getUserData() {
        return mUserData;
    }

    public void setUserData(Object pUserData) {
        mUserData = pUserData;
    }

    public IEntity getParent() {
        return mParent;
    }

    public void setParent(IEntity pParent) {
        mParent = pParent;
    }

    public void attachChild(IEntity pEntity) {
        if (pEntity.getParent() != null) {
            throw new IllegalStateException("The entity already has a parent.");
        }
        mChildren.add(pEntity);
        pEntity.setParent(this);
    }

    public boolean detachChild(IEntity pEntity) {
        if (!mChildren.remove(pEntity)) {
            return false;
        }
        pEntity.setParent(null);
        return true;
    }

    public boolean detachSelf() {
        return mParent != null && mParent.detachChild(this);
    }

    public int getChildCount() {
        return mChildren.size();
    }

    public IEntity getChildByIndex(int pIndex) {
        return mChildren.get(pIndex);
    }

    /** Orders the children by z-index; children with equal z-index keep their order. */
    public void sortChildren() {
        mChildren.sort(new Comparator<IEntity>() {
            @Override
            public int compare(IEntity pA, IEntity pB) {
                return Integer.compare(pA.getZIndex(), pB.getZIndex());
            }
        });
    }

    public float[] getSceneCenterCoordinates() {
        // Only positions are added up the parent chain, and rotation and scale are ignored,
        // whereas AndEngine maps the centre through each full transformation. Example: a child at
        // (10, 20) in a 100×50 parent centred at (200, 100) gives (160, 95).
        float x = mX;
        float y = mY;
        if (mParent != null) {
            float[] parentCenter = mParent.getSceneCenterCoordinates();
            x += parentCenter[0] - mParent.getWidth() / 2;
            y += parentCenter[1] - mParent.getHeight() / 2;
        }
        return new float[] {x, y};
    }

    /** True when the scaled rectangles of the two entities overlap in scene coordinates. */
    public boolean collidesWith(IEntity pOtherEntity) {
        // Compares axis-aligned rectangles, so rotation is ignored, unlike AndEngine's shape
        // collision check, which tests the rotated corners.
        float[] center = getSceneCenterCoordinates();
        float[] otherCenter = pOtherEntity.getSceneCenterCoordinates();
        return Math.abs(center[0] - otherCenter[0]) * 2 < getWidthScaled() + pOtherEntity.getWidthScaled()
                && Math.abs(center[1] - otherCenter[1]) * 2 < getHeightScaled() + pOtherEntity.getHeightScaled();
    }

    public void registerEntityModifier(IEntityModifier pEntityModifier) {
        mEntityModifiers.add(pEntityModifier);
    }

    public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
        mUpdateHandlers.add(pUpdateHandler);
    }

    public void onUpdate(float pSecondsElapsed) {
        if (!mIgnoreUpdate) {
            onManagedUpdate(pSecondsElapsed);
        }
    }

    protected void onManagedUpdate(float pSecondsElapsed) {
        for (IEntityModifier modifier : mEntityModifiers.toArray(new IEntityModifier[0])) {
            modifier.onUpdate(pSecondsElapsed, this);
            if (modifier.isFinished()) {
                mEntityModifiers.remove(modifier);
            }
        }
        for (IUpdateHandler handler : mUpdateHandlers.toArray(new IUpdateHandler[0])) {
            handler.onUpdate(pSecondsElapsed);
        }
        for (IEntity child : mChildren.toArray(new IEntity[0])) {
            child.onUpdate(pSecondsElapsed);
        }
    }

    public void onDraw(GLState pGLState, Camera pCamera) {
        if (mVisible) {
            onManagedDraw(pGLState, pCamera);
        }
    }

    protected void onManagedDraw(GLState pGLState, Camera pCamera) {
        // All children are walked between preDraw and postDraw; AndEngine's Entity draws children
        // with negative z-index before its own preDraw, draw and postDraw, and the rest after
        // them.
        preDraw(pGLState, pCamera);
        for (IEntity child : mChildren.toArray(new IEntity[0])) {
            child.onDraw(pGLState, pCamera);
        }
        postDraw(pGLState, pCamera);
    }

    protected void preDraw(GLState pGLState, Camera pCamera) {
    }

    protected void postDraw(GLState pGLState, Camera pCamera) {
    }
}
