/*
 * Implements a clickable image button with an up and a down sprite, loaded from the renderer's
 * button atlas, its main atlas, or straight from image files. Callers poll onTouch once per frame
 * with their camera; it converts the raw pointer position to world coordinates, arms the button on
 * a press inside its box, and returns true once when the pointer is released still inside. While
 * the button is armed, draw shows the down sprite. The scale field feeds getCenterX, getCenterY
 * and getWidth. The hit box in inArea uses the unscaled sprite bounds widened by modify.
 */
package button;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.jalnetor.game.AtlasRenderer;
import com.jalnetor.game.SpriteComponent;

public class Button {

	public boolean isActive;
	public boolean isDown;
	public float x, y;
	public float scale;
	SpriteComponent upSprite;
	SpriteComponent downSprite;
	public Vector3 mouseVector;
	public float width, height;
	/**
	 * Margin in world units added on every side of the hit box and left at 0 by every constructor;
	 * a value of 10 grows a 100 by 40 box to 120 by 60.
	 */
	public int modify;
	
	public Button(int x, int y, float scale, String up, String down, int screenWidth, AtlasRenderer renderer)
	{
		this.x = x;
		this.y = y;
		this.scale = scale;
		
		upSprite = new SpriteComponent(up);
		renderer.initButton(upSprite); 
		
		downSprite = new SpriteComponent(down);
		renderer.initButton(downSprite); 
		
		mouseVector = new Vector3(0, 0, 0);
		
		// x == -1 centers the button horizontally
		if (x == -1)
		{
			// Centering uses the unscaled width: screenWidth 800 and a 200-wide sprite give x =
			// 400 - 100 = 300.
			this.x = (screenWidth/2f) - (upSprite.region.getWidth()/2);
		}
		
		// Position is set before scaling, and setScale then works about the sprite's own origin,
		// which this constructor leaves at its default.
		upSprite.region.setPosition(this.x, y);
		downSprite.region.setPosition(this.x, y);
		
		width = upSprite.region.getWidth();
		height = upSprite.region.getHeight();
		
		upSprite.region.setScale(scale);
		downSprite.region.setScale(scale);
		
		modify = 0;
	}
	
	public Button(int x, int y, float scale, String up, String down, int screenWidth, AtlasRenderer renderer, boolean mainAtlas)
	{
		this.x = x;
		this.y = y;
		this.scale = scale;
		
		upSprite = new SpriteComponent(up);
		renderer.init(upSprite, 0, 0, 0, 0);
		
		downSprite = new SpriteComponent(down); 
		renderer.init(downSprite, 0, 0, 0, 0);
		
		
		mouseVector = new Vector3(0, 0, 0);
		
		if (x == -1)
		{
			this.x = (screenWidth/2f) - (upSprite.region.getWidth()/2);
		}
		
		upSprite.region.setPosition(this.x, y);
		downSprite.region.setPosition(this.x, y);
		
		width = upSprite.region.getWidth();
		height = upSprite.region.getHeight();
		
		upSprite.region.setScale(scale);
		downSprite.region.setScale(scale);
		
		modify = 0;
	}
	
	public Button(int x, int y, float scale, String up, String down, int screenWidth)
	{
		this.x = x;
		this.y = y;
		this.scale = scale;
		
		upSprite = new SpriteComponent(up);
		Texture upTexture = new Texture(Gdx.files.internal(up));
        upTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        upSprite.region = new Sprite(upTexture);
		
		downSprite = new SpriteComponent(down);
		Texture downTexture = new Texture(Gdx.files.internal(down));
		downTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		downSprite.region = new Sprite(downTexture); 
		
		mouseVector = new Vector3(0, 0, 0);
		
		if (x == -1)
		{
			// The half width is multiplied by the final factor: screenWidth 800, width 200 and
			// scale 0.25 give 400 - 100 * 0.75 = 325, centering the 150-wide drawn sprite.
			this.x = (screenWidth/2f) - (upSprite.region.getWidth()/2) * (1-scale);
		}
		
		// With the origin at the bottom-left corner, scaling shrinks the sprite toward its
		// position, so the drawn box still starts at x, y.
		upSprite.region.setOrigin(0, 0);
		downSprite.region.setOrigin(0, 0);
		
		upSprite.region.setPosition(this.x, y);
		downSprite.region.setPosition(this.x, y);
		
		width = upSprite.region.getWidth();
		height = upSprite.region.getHeight();
		
		// Sprite.scale adds to the current factor of 1, so an argument of 0.25 leaves both sprites
		// at 0.75.
		upSprite.region.scale(-scale);
		downSprite.region.scale(-scale);
		
		modify = 0;
		
		// Stores the effective factor, so the getters use 0.75 rather than the 0.25 passed in.
		this.scale = 1 - scale;
	}
	
	public Boolean inArea(float x, float y)
	{
		// Strict comparisons leave the edges outside; bounds come from the up sprite's position
		// and unscaled size, so setScale does not change them.
		return (x > upSprite.region.getX()-modify && x < upSprite.region.getX() + upSprite.region.getWidth() + modify && y > upSprite.region.getY()-modify && y < upSprite.region.getY() + upSprite.region.getHeight() + modify);
	}
	
	public Boolean onTouch(OrthographicCamera camera)
	{
		//get mouse coordinates
		float mouseX = Gdx.input.getX();
		float mouseY = Gdx.input.getY();
		
		mouseVector.x = mouseX;
		mouseVector.y = mouseY;
		
		//project mouse vector to game world coordinates
		camera.unproject(mouseVector);
		
		// A press outside leaves isDown false, so sliding onto the button afterwards never
		// triggers it.
		if (Gdx.input.justTouched())
		{
			if (inArea(mouseVector.x,mouseVector.y))
				isDown = true;
		}
		else if (!Gdx.input.isTouched())
		{
			// A click needs the release inside as well; clearing isDown here makes the true result
			// appear on this single frame.
			if (isDown && inArea(mouseVector.x, mouseVector.y))
			{
				isDown = false;
				isActive = false;
				return true;
			}
			else
			{
				isDown = false;
			}
		}	

		return false;
	}

	public void draw(SpriteBatch batch)
	{
		if (isDown)
			downSprite.region.draw(batch);
		else
			upSprite.region.draw(batch);
	}
	
	public float getCenterX()
	{
		return x + (upSprite.region.getWidth()*scale)/2;
	}
	
	public float getCenterY()
	{
		return y + (upSprite.region.getHeight()*scale)/2;
	}
	
	public float getWidth()
	{
		return upSprite.region.getWidth()*scale;
	}


}
