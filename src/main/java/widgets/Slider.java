/*
 * A horizontal drag bar whose value is the knob's pixel offset from x, clamped to 0..width and
 * starting at 100. onTouch, called each frame, starts a drag on a touch inside the bar, moves the
 * value while the touch is held and returns true once on release. draw paints the bar and knob,
 * and getNumber maps the value onto a caller's range.
 */
package widgets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Vector3;

public class Slider {

	public int border = 2;
	public int x;
	public int y;
	public int width;
	public float height;
	ShapeRenderer renderer;
	public Color right ,left;
	
	public boolean isDown, isActive;
	
	public int currentValue;
	public Vector3 mouseVector;

	public Slider(int x,int y,int width){	
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = 30;
		this.renderer = new ShapeRenderer();
		this.right = Color.GRAY;
		this.left = Color.WHITE;
		this.isDown = false;
		this.isActive = false;
		this.currentValue = 100;
		this.mouseVector = new Vector3(0,0,0);
	}
	

	
	public boolean inArea(float mousex,float mousey){
		// Flips y against a 720-unit-high frame before testing. The hit area reaches 10 units
		// above and below the bar.
		mousey = 720 - mousey;
		if(mousex >= x && mousex <= x + width
				&& mousey >= y-10 && mousey <= y + height + 10)
			return true;
		return false;
	}
	
	/**
	 * Maps currentValue linearly onto the range min..max. Example: width 200,
	 * value 100, range 0..50 gives 25.
	 */
	public int getNumber(int min , int max){
		
		return (int) ((currentValue/(width*1f))*(max-min) + min);
	}
	
	public boolean onTouch(OrthographicCamera camera){
		// Returns true only on the first frame after a drag that began inside the bar ends. A
		// touch that starts outside never sets isDown, so dragging onto the bar does nothing.
		boolean released = true;
		float x = Gdx.input.getX();
		float y = Gdx.input.getY();
		
		mouseVector.x = x;
		mouseVector.y = (Gdx.graphics.getHeight()) - y;		
		
		camera.unproject(mouseVector);
		
		if(Gdx.input.justTouched()){
			if(inArea(mouseVector.x,mouseVector.y))
				isDown = true;
		}else if(Gdx.input.isTouched()){
			if(isDown){
				currentValue = getValue(mouseVector.x);
			}	
		}else if(isDown){
			isDown = false;	
			
			return released;
		}
		return false;
	}
	
	private int getValue(float x){
		int val = (int) (x - this.x);
		// Clamps to 0..width, so with width 200 a pointer 250 past x gives 200.
		if(val < 0) val = 0;
		else if(val > width) val = width;
		
		return val;
	}
	
	public void draw(SpriteBatch batch,OrthographicCamera camera){
		// The caller's batch must be open; it is closed for the ShapeRenderer pass and reopened
		// before returning.
		batch.end();
		
		
		renderer.begin(ShapeType.Filled);
		renderer.setProjectionMatrix(camera.combined);
		renderer.setColor(Color.BLACK);
		renderer.rect(x - border, y - border,width + border*2, height + border*2 ,right,left,left,left);
		
		renderer.setColor(Color.LIGHT_GRAY);
		renderer.rect(x, y,width,height,right,left,left,left);
	
		renderer.setColor(Color.valueOf("a02c2cFF"));
		renderer.rect(x, y,currentValue,height);	
		
		renderer.setColor(Color.BLACK);
		// The knob is a black circle 2 units larger than the gray one drawn over it, forming a
		// ring at x + currentValue.
		renderer.circle(currentValue + x,y+height/2,height/2 + 3);
		
		renderer.setColor(Color.GRAY);
		renderer.circle(currentValue + x,y+height/2,height/2 + 1);
		
		renderer.end();
		
		
		
		
		batch.begin();
	}
	
	
	
}
