// Stand-in for AndEngine's Sprite: a shape that takes its size from its texture region.
package org.andengine.entity.sprite;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Shape {
    public Sprite(float pX, float pY, ITextureRegion pTextureRegion,
                  VertexBufferObjectManager pVertexBufferObjectManager) {
        this(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pTextureRegion,
                pVertexBufferObjectManager);
    }

    public Sprite(float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion,
                  VertexBufferObjectManager pVertexBufferObjectManager) {
        // The texture region and buffer manager are dropped here; AndEngine's Sprite keeps the
        // region to draw it.
        super(pX, pY, pWidth, pHeight);
    }
}
