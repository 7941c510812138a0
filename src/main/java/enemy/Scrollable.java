package enemy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;

/**
 * Drag to scroll the enemy view. While a press lasts getCurrentX is the drag offset; after the
 * release getDrag slides on with the speed of the last drag, slowing to 0.
 */
public class Scrollable {
	
	public boolean isDown;
	Vector3 mouseVector = new Vector3();
	float startX;
	float lastX;
	float currentX;
	float speed;
	
	/**
	 * Returns true once, on the frame the press is released.
	 */
	public boolean onTouch(OrthographicCamera camera, float delta) {
		mouseVector.set(Gdx.input.getX(), Gdx.input.getY(), 0);
		camera.unproject(mouseVector);
		if (Gdx.input.isTouched()) {
			if (!isDown) {
				isDown = true;
				startX = mouseVector.x;
				speed = 0;
			} else if (delta > 0) {
				speed = (lastX - mouseVector.x) / delta;
			}
			lastX = mouseVector.x;
			// Dragging left moves the view right.
			currentX = startX - mouseVector.x;
			return false;
		}
		if (isDown) {
			isDown = false;
			currentX = 0;
			return true;
		}
		return false;
	}
	
	public float getCurrentX() {
		return currentX;
	}
	
	public float getDrag(int x, float delta) {
		float step = speed * delta;
		speed -= speed * Math.min(1f, 3f * delta);
		if (Math.abs(speed) < 1f) {
			speed = 0;
		}
		return step;
	}
}
