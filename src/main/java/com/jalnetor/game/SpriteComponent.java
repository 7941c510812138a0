/*
 * Plain data holder for a named sprite's position, size, colour channels, depth, rotation and
 * scale; the constructor sets only the name, so the numbers start at zero and region starts null.
 */
package com.jalnetor.game;

import com.badlogic.gdx.graphics.g2d.Sprite;

public class SpriteComponent {
    public String name;
    public float x, y, width, height, r, b, g, a, z, rotation, scaleX, scaleY;
    public Sprite region;

    public SpriteComponent(String name) {

        this.name = name;
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;

    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;

    }



}
