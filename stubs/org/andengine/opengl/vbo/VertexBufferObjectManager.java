// Stand-in for AndEngine's VertexBufferObjectManager (a renderer is not rebuilt): a plain stand-in, written from
// the game's callers, which only pass it around; nothing is uploaded, so it holds nothing.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {

    public VertexBufferObjectManager() {
    }
}
