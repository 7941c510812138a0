/*
 * Draws a horizontal meter with a black border, a grey track and a red fill for currentValue out
 * of currentMax, optionally split into volleyNum equal segments by black lines. draw must be
 * called while the caller's batch is running; it ends that batch for the shape passes and begins
 * it again before returning.
 */
package widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public class BuyBar {
    public int currentMax;
    public int border;
    public int x;
    public int y;
    public int width;
    public float height;
    public int volleyNum;
    public int currentValue;
    public boolean isVolley;

    ShapeRenderer renderer;

    public BuyBar(int x, int y, int width) {
        border = 2;
        this.x = x;
        this.y = y;
        this.width = width;
        height = 30f;
        renderer = new ShapeRenderer();
        volleyNum = 2;
        currentValue = 0;
        isVolley = false;
    }

    public void draw(SpriteBatch batch, OrthographicCamera camera) {
        batch.end();
        renderer.begin(ShapeRenderer.ShapeType.Filled);
        renderer.setProjectionMatrix(camera.combined);
        renderer.setColor(Color.BLACK);
        renderer.rect(x - border, y - border, width + (border * 2), height + (border * 2));
        renderer.setColor(Color.LIGHT_GRAY);
        renderer.rect(x, y, width, height);
        renderer.setColor(Color.valueOf("a02c2cFF"));
        // currentMax must be above zero. For a value of 3 out of 4 on a 200-wide bar, the fill is
        // 150 wide.
        renderer.rect(x, y, (currentValue / ((float) currentMax)) * width, height);
        renderer.end();

        renderer.begin(ShapeRenderer.ShapeType.Line);
        if (isVolley) {
            renderer.setColor(Color.BLACK);
            for (int i = 1; i < volleyNum; i++) {
                // Integer division places the dividers: width 200 with 3 volleys puts lines at
                // x+66 and x+133.
                int xpos = (width * i) / volleyNum + x;
                renderer.line(xpos, y, xpos, y + height);
            }
        }
        renderer.end();
        batch.begin();
    }
}
