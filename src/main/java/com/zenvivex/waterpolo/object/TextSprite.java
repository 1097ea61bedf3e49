/*
 * Attaches its own Text label to a sprite. The label is drawn right after the sprite and moved and
 * scaled with it, so label and background act as one entity without the Text being attached as a
 * child.
 */
package com.zenvivex.waterpolo.object;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TextSprite extends Sprite {

    private Sprite mParent;
    public Text mText;

    public TextSprite(float pX, float pY, TextureRegion pTextureRegion, Font pFont, String pText,
                VertexBufferObjectManager vbom) {
        super(pX, pY, pTextureRegion, vbom);
        // The label starts at the same coordinates as the sprite.
        mText = new Text(pX, pY, pFont, pText, vbom);
    }

    public void setParent(Sprite pParent) {
        this.mParent = pParent;
    }

    @Override
    protected void onManagedDraw(GLState pGL, Camera pCamera) {
        super.onManagedDraw(pGL, pCamera);
        if (mText != null) {
            // Drawn after super, so the label appears over the sprite's texture.
            mText.onDraw(pGL, pCamera);
        }
    }

    @Override
    public void setPosition(float pX, float pY) {
        super.setPosition(pX, pY);
        if(mText != null){
            // Keeps the label at the same point as the sprite.
            mText.setPosition(pX, pY);
        }
    }

    @Override
    public void setScale(float pScale) {
        super.setScale(pScale);
        // Scales the label along with its background.
        mText.setScale(pScale);
    }
}
