// Stand-in for AndEngine's HorizontalAlign: a plain stand-in, written from the game's callers (Text alignment).
package org.andengine.util.adt.align;

public enum HorizontalAlign {
    LEFT, CENTER, RIGHT
}
