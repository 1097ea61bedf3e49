// Stand-in for AndEngine's Text: keeps its text. No glyphs are laid out, so it has no size.
package org.andengine.entity.text;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.align.HorizontalAlign;

public class Text extends Shape {
    private CharSequence mText;

    public Text(float pX, float pY, Font pFont, CharSequence pText,
                VertexBufferObjectManager pVertexBufferObjectManager) {
        this(pX, pY, pFont, pText, pText.length(), new TextOptions(HorizontalAlign.LEFT),
                pVertexBufferObjectManager);
    }

    public Text(float pX, float pY, Font pFont, CharSequence pText, int pCharactersMaximum,
                TextOptions pTextOptions, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, 0, 0);
        mText = pText;
    }

    public CharSequence getText() {
        return mText;
    }

    /**
     * There is no length check here. AndEngine throws when the text is longer than the character
     * maximum.
     */
    public void setText(CharSequence pText) {
        mText = pText;
    }

    public void setHorizontalAlign(HorizontalAlign pHorizontalAlign) {
        // no glyphs are laid out, so the alignment is not kept
    }
}
