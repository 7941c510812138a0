package screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Sprite whose corners are tinted with two colours, for the skies and grounds of the screens.
 */
public class GradientSprite extends Sprite {

	public GradientSprite(TextureRegion region) {
		super(region);
	}

	/**
	 * a at the top and b at the bottom, or a on the left and b on the right when horizontal.
	 */
	public void setGradientColor(Color a, Color b, boolean horizontal) {
		float first = a.toFloatBits();
		float second = b.toFloatBits();
		float[] vertices = getVertices();
		vertices[Batch.C1] = horizontal ? first : second;
		vertices[Batch.C2] = first;
		vertices[Batch.C3] = horizontal ? second : first;
		vertices[Batch.C4] = second;
	}
}
