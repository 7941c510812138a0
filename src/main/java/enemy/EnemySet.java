package enemy;

import arrows.MinorArrowSet;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.TimeUtils;
import com.jalnetor.game.AtlasRenderer;
import com.jalnetor.game.GameScreen;
import com.jalnetor.game.ScreenManager;
import com.jalnetor.game.SpriteComponent;

import java.util.ArrayList;

/**
 * The enemies of a battle standing in a row from startX at the ground line, with a wall just past
 * the last one. Enemy x is in world units; the arrows test against it shifted by their midx.
 */
public class EnemySet {
	
	public ArrayList<Enemy> enemies = new ArrayList<Enemy>();
	public int numEnemies;
	public int deaths;
	public int endX;
	public int wallX;
	public int wallWidth;
	public int wallHeight;
	
	GameScreen game;
	int startX;
	int type;
	int gap = 10;
	// One sprite per nation, moved and drawn for every enemy of that nation.
	SpriteComponent[] enemySprites = new SpriteComponent[4];
	SpriteComponent wallSprite;
	boolean[] arrowsHidden = new boolean[0];
	
	public EnemySet(GameScreen game, int startX, AtlasRenderer renderer, ScreenManager manager) {
		this.game = game;
		this.startX = startX;
		String[] names = {"enemymongol", "enemyroman", "enemyindian", "enemyspartan"};
		for (int i = 0; i < names.length; i++) {
			enemySprites[i] = new SpriteComponent(names[i]);
			renderer.init(enemySprites[i], 0, 0, 1, 1);
			// Dying enemies fall over about their bottom centre.
			enemySprites[i].region.setOrigin(enemySprites[i].width / 2, 0);
		}
		wallSprite = new SpriteComponent("enemywall");
		renderer.init(wallSprite, 0, 0, 1, 1);
		wallWidth = (int) wallSprite.width;
		wallHeight = (int) wallSprite.height;
	}
	
	public void init(int num) {
		init(num, type);
	}
	
	public void init(int num, int type) {
		this.type = type;
		enemies.clear();
		numEnemies = num;
		deaths = 0;
		int width = (int) enemySprites[type].width;
		int height = (int) enemySprites[type].height;
		int x = startX;
		for (int i = 0; i < num; i++) {
			enemies.add(new Enemy(x, 0, width, height, i, type));
			x += width + gap;
		}
		endX = x;
		wallX = endX + gap;
		arrowsHidden = new boolean[num];
	}
	
	/**
	 * Whether a point in the enemies' x lies over the row, no higher than their tops.
	 */
	public boolean contains(double x, double y) {
		if (enemies.isEmpty()) {
			return false;
		}
		// Every enemy of a set stands on the ground line at the same height.
		Enemy first = enemies.get(0);
		return x >= first.x && x <= endX && y <= first.y + first.height;
	}
	
	/**
	 * Turns enemies that have been dying for a second dead, counting each death and its gold.
	 */
	private void update() {
		for (Enemy enemy : enemies) {
			if (enemy.isDying && TimeUtils.timeSinceMillis(enemy.dyingSince) > 1000) {
				enemy.isDying = false;
				enemy.dead = true;
				deaths++;
				game.addWealth(20);
			}
		}
	}
	
	public boolean haveDying() {
		update();
		for (Enemy enemy : enemies) {
			if (enemy.isDying) {
				return true;
			}
		}
		return false;
	}
	
	public boolean isRoundOver() {
		update();
		for (Enemy enemy : enemies) {
			if (!enemy.isDying && !enemy.dead) {
				return false;
			}
		}
		return true;
	}
	
	public void draw(SpriteBatch batch, int x, int y, OrthographicCamera camera, float delta, MinorArrowSet arrowSet, int width) {
		update();
		SpriteComponent sprite = enemySprites[type];
		for (Enemy enemy : enemies) {
			if (enemy.dead) {
				if (!arrowsHidden[enemy.id]) {
					arrowsHidden[enemy.id] = true;
					arrowSet.hide(enemy.id);
				}
				continue;
			}
			int drawX = enemy.x - x;
			if (drawX + enemy.width < 0 || drawX > width) {
				continue;
			}
			float fallen = enemy.isDying ? Math.min(1f, TimeUtils.timeSinceMillis(enemy.dyingSince) / 1000f) : 0f;
			sprite.region.setRotation(-90f * fallen);
			sprite.region.setPosition(drawX, enemy.y - y);
			sprite.region.draw(batch);
		}
		wallSprite.region.setPosition(wallX - x, -y);
		wallSprite.region.draw(batch);
	}
}
