// Stand-in for AndEngine's AnimatedSprite: steps through a range of its tiles, each shown for its
// frame duration in milliseconds, once or in a loop.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends TiledSprite {
    private long[] mFrameDurations;
    private int mFirstTileIndex;
    private boolean mAnimationLooping;
    private boolean mAnimationRunning;
    private int mFrame;
    private long mFrameElapsedMilliseconds;

    public AnimatedSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion,
                          VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
    }

    public void animate(long[] pFrameDurations, int pFirstTileIndex, int pLastTileIndex, boolean pLoop) {
        if (pLastTileIndex - pFirstTileIndex + 1 != pFrameDurations.length) {
            throw new IllegalArgumentException("One frame duration is needed for each tile.");
        }
        mFrameDurations = pFrameDurations;
        mFirstTileIndex = pFirstTileIndex;
        mAnimationLooping = pLoop;
        mAnimationRunning = true;
        mFrame = 0;
        mFrameElapsedMilliseconds = 0;
        setCurrentTileIndex(pFirstTileIndex);
    }

    public void stopAnimation() {
        mAnimationRunning = false;
    }

    public boolean isAnimationRunning() {
        return mAnimationRunning;
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        if (!mAnimationRunning) {
            return;
        }
        // Each update is rounded to whole milliseconds, so an update under half a millisecond adds
        // nothing; AndEngine keeps its animation progress in nanoseconds.
        mFrameElapsedMilliseconds += Math.round(pSecondsElapsed * 1000);
        while (mAnimationRunning && mFrameElapsedMilliseconds >= mFrameDurations[mFrame]) {
            mFrameElapsedMilliseconds -= mFrameDurations[mFrame];
            if (mFrame + 1 < mFrameDurations.length) {
                mFrame++;
            } else if (mAnimationLooping) {
                mFrame = 0;
            } else {
                mAnimationRunning = false;
            }
            setCurrentTileIndex(mFirstTileIndex + mFrame);
        }
    }
}
