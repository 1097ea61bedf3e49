package com.zenvivex.waterpolo.object;

import org.andengine.entity.sprite.Sprite;

/**
 * An online player in a room: the last known position and the sprite that shows it.
 */
public class User {

    public float x, y;
    public Sprite sprite;

    /**
     * x and y are the last known position; the sprite is what shows it.
     */
    public User(float x, float y, Sprite sprite) {
        this.x = x;
        this.y = y;
        this.sprite = sprite;
    }
}
