/*
 * Wraps one sprite as a touchable node. init places the sprite and centers its origin, and draw
 * renders it. onTouch, polled each frame with a camera, returns true once when a press that
 * started on the sprite is released still over it.
 */
package camera;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.jalnetor.game.SpriteComponent;

public class CameraNode {
	
	public SpriteComponent mainSprite;
	
	private int radius;
	private int centerX, centerY;
	
	public Vector2 center; 
	
	public Boolean isDown;
	
	public Vector3 mouseVector;
	
	private Boolean downCorrect;
	
	public Boolean isActive;
	
	public CameraNode(SpriteComponent sprite, int centerx, int centery, int radius) {
		
		mainSprite = sprite;
		
		this.radius = radius;
		this.centerX = centerx;
		this.centerY = centery;
		
		this.center = new Vector2(radius, radius);
		
		isDown = false;
		
		mouseVector = new Vector3(0, 0, 0);
		
		downCorrect = true;
		
		isActive = false;
		
	}
	
	public void init()
	{
		// init must run before draw or inArea, since only it positions the sprite; setPosition
		// puts the bottom-left corner at centerX, centerY.
		mainSprite.region.setOrigin(mainSprite.region.getWidth()/2, mainSprite.region.getHeight()/2);
		mainSprite.region.setPosition(centerX, centerY);
	}
	
	public void draw(SpriteBatch spriteBatch, int modifyX, int modifyY)
	{
		mainSprite.region.draw(spriteBatch);
	}
	
	public Boolean inArea(float x, float y)
	{
		// Uses the sprite's unscaled bounds with strict comparisons, so points on the edges do not
		// count.
		return (x > mainSprite.region.getX() && x < mainSprite.region.getX() + mainSprite.region.getWidth() && y > mainSprite.region.getY() && y < mainSprite.region.getY() + mainSprite.region.getHeight());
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
		
		if (Gdx.input.justTouched())
		{
			if (inArea(mouseVector.x, mouseVector.y))			{
				isDown = true;
			}
		}
		if (!Gdx.input.isTouched())
		{
			// A release over the sprite after a press on it returns true on this one frame; any
			// other release clears isDown without a click.
			if (isDown && inArea(mouseVector.x, mouseVector.y))
			{
				isDown = false;
				isActive = false;
				return true;
			}
			else
				isDown = false;
		}	

		return false;
	}
}
