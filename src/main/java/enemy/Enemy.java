package enemy;

import com.badlogic.gdx.utils.TimeUtils;

/**
 * One enemy of a battle. Health 10: two plain arrows kill it, stronger hits kill at once. At
 * health 0 it is dying, and about a second later EnemySet marks it dead.
 */
public class Enemy {
	public int x, y, width, height, id;
	/**
	 * The nation: 0 mongol, 1 roman, 2 indian, 3 spartan.
	 */
	public int type;
	public int infantryType;
	public boolean isDying, dead;
	int health;
	long dyingSince;
	
	public Enemy(int x, int y, int width, int height, int id, int type) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.id = id;
		this.type = type;
		this.infantryType = type;
		this.health = 10;
	}
	
	public void hit(int damage) {
		health -= damage;
		if (health <= 0 && !isDying) {
			isDying = true;
			dyingSince = TimeUtils.millis();
		}
	}
}
