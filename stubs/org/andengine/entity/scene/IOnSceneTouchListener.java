// Stand-in for AndEngine's IOnSceneTouchListener: takes the touches that nothing else in the scene
// took.
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

public interface IOnSceneTouchListener {
    boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
}
