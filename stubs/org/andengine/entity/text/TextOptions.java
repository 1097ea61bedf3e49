// Stand-in for AndEngine's TextOptions: how a Text is to be aligned; no glyphs are laid out, so it is
// not kept.
package org.andengine.entity.text;

import org.andengine.util.adt.align.HorizontalAlign;

public class TextOptions {
    public TextOptions(HorizontalAlign pHorizontalAlign) {
    }
}
