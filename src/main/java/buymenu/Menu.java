/*
 * Draws a white panel with a black rounded outline and a caption, ending the caller's SpriteBatch
 * so a ShapeRenderer can draw, then restarting it for the text. The outline's eight endpoints p1
 * to p8 are computed once from the field defaults when the object is built.
 */
package buymenu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;

public class Menu {

	public BitmapFont font;
	
	public int seg = 50;
	public int rCorner = 50;
	
	public int x = 100;
	public int y = 50;
	public int height = 500;
	public int width = 800;
	
	/**
	 * Field initializers run in order, so these use the default x, y, height, width and rCorner;
	 * changing those fields later moves the fill and the corner control points but not these
	 * endpoints.
	 */
	Vector2 p1 = new Vector2(x, y+height - rCorner);
	Vector2 p2 = new Vector2(x+rCorner, y+height);
	Vector2 p3 = new Vector2(x+width - rCorner, y+height);
	Vector2 p4 = new Vector2(x+width, y+height - rCorner);
	Vector2 p5 = new Vector2(x+width, y+rCorner);
	Vector2 p6 = new Vector2(x+width - rCorner, y);
	Vector2 p7 = new Vector2(x + rCorner, y);
	Vector2 p8 = new Vector2(x, y+rCorner);

    private ShapeRenderer renderer = new ShapeRenderer();

    /**
     * Render the rounded rectangle.
     */
    public void draw(SpriteBatch batch) {
    	// Must be called between batch.begin and batch.end, since the batch is ended here and
    	// begun again before the text; font must be assigned before the call.
    	batch.end();
        renderer.begin(ShapeRenderer.ShapeType.Filled);
        renderer.setColor(Color.WHITE);
        renderer.rect(x, y, width, height);
        renderer.end();
        Gdx.gl20.glLineWidth(5);
        renderer.begin(ShapeRenderer.ShapeType.Line);
		renderer.setColor(Color.BLACK);
		// Both control points sit on the corner itself, so each curve bends from one edge to the
		// next in seg segments, 50 by default.
		renderer.curve(p1.x, p1.y, x, y+height, x, y+height, p2.x,p2.y, seg);
		renderer.line(p2,p3);
		renderer.curve(p3.x, p3.y, x+width, y+height, x+width, y+height, p4.x, p4.y, seg);
		renderer.line(p4,p5);
		renderer.curve(p5.x, p5.y, x+width, y, x+width, y, p6.x, p6.y, seg);
		renderer.line(p6,p7);
		renderer.curve(p7.x, p7.y, x, y, x, y, p8.x, p8.y, seg);
		renderer.line(p8, p1);
        renderer.end();
        batch.begin();
        font.setColor(Color.BLACK);
        font.draw(batch, "Day 1", 300, 300);
    }
}
