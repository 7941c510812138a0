/*
 * Holds the screen size as ints and floats and scales layout values drawn for a 1500 by 1000
 * design to that size.
 */
package com.jalnetor.game;

import com.badlogic.gdx.Gdx;

public class ScreenManager {
    float orig = 1000.0f;
    public int width, height;
    public float widthf, heightf;

    public ScreenManager() {
        this.width = Gdx.graphics.getWidth();
        this.height = Gdx.graphics.getHeight();
        this.widthf = this.width;
        this.heightf = this.height;


    }

    public ScreenManager(int x, int y) {
        this.width = x;
        this.height = y;
        this.widthf = x;
        this.heightf = y;

    }

    /**
     * For a height of 720, getYScale(100) = 0.72 * 100 = 72.
     */
    public float getYScale(float y) {
        return (this.heightf / orig) * y;
    }

    public float getXScale(float x) {
        return (this.widthf / 1500.0f) * x;
    }

    /**
     * Returns heightf / 1000 - 1; a height of 720 gives -0.28.
     */
    public float scaleDiff() {
        return ((1 - this.heightf / orig)) * -1;
    }
}
