// Stand-in for AndEngine's IBackground: what a scene shows behind its entities, updated each frame.
package org.andengine.entity.scene.background;

public interface IBackground {
    void onUpdate(float pSecondsElapsed);
}
