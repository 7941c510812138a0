/*
 * Draws the static ground and hill layers behind gameplay. The ground is a green vertical gradient
 * strip spanning the full screen width and the bottom 1/3.5 of its height, and the hill texture is
 * sized and offset from the screen height against a 1000-unit reference.
 */
package parallax;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.jalnetor.game.ScreenManager;

import screen.GradientSprite;

public class BackgroundScene {
	GradientSprite gradient;
	public Sprite groundSprite;
	
	Texture whitePixelTexture = new Texture(Gdx.files.internal("character/white.png"));
	TextureRegion whitePixel = new TextureRegion(whitePixelTexture, 3, 3);
	GradientSprite ground = new GradientSprite(whitePixel);
	
	public Texture hill;
	public Sprite hillSprite;
	
	private int xpos;
	private int ypos;
	private int width;
	
	public BackgroundScene(int x, int y, int w, ScreenManager manager) {
		ground.setBounds(0, 0, manager.widthf, manager.heightf/3.5f);
		ground.setGradientColor(Color.valueOf("539700ff"), Color.valueOf("80e800ff"), false);
		ground.setX(0);
		
		hill = new Texture(Gdx.files.internal("character/hill.png"));
		hill.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	    hillSprite = new Sprite(hill);
	    // Offsets grow as the screen shrinks below 1000 units tall; at height 800 the hill sits at
	    // (-56, -46) with scale 0.8.
	    hillSprite.setPosition(-(1000 - manager.height)*0.28f, -(1000 - manager.height)*0.23f);
	    hillSprite.setScale(manager.height/1000f);
		
		this.xpos = x;
		this.ypos = -10;
		this.width = w;
	}
	
	public void drawGround(SpriteBatch spriteBatch, int modifyX, int modifyY) {
		ground.setY(ypos - modifyY);
		// The ground may move down with modifyY but never rises above its rest height, e.g.
		// modifyY -20 gives 10, which is reset to -10.
		if (ground.getY() > (ypos)) {
			ground.setY(ypos);
		}
		ground.draw(spriteBatch);
	}
	
	public void drawHill(SpriteBatch spriteBatch, int modifyX, int modifyY) {
		hillSprite.draw(spriteBatch);
	}
	
}
