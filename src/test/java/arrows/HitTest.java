/*
 * Drives real EnemySet, MinorArrowSet and MainArrow objects under the headless Harness, placing
 * arrows by hand instead of shooting them. The order of landings matters, because later asserts
 * depend on which enemies the earlier arrows have already put into dying.
 */
package arrows;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import camera.CameraState;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.jalnetor.game.BotGame;
import com.jalnetor.game.Harness;
import com.jalnetor.game.ScreenManager;
import enemy.EnemySet;
import org.junit.Test;

/**
 * Arrows against the enemies and the wall, as GameScreen joins MainArrow, MinorArrowSet and
 * EnemySet.
 */
public class HitTest {

	/**
	 * Starts the row at x 5000, so the enemies stand at 5000, 5000 + width + 10 and so on, with
	 * the wall 10 past endX.
	 */
	static EnemySet enemies(BotGame game, int num, int type) {
		EnemySet set = new EnemySet(game.game, 5000, game.renderer, new ScreenManager());
		set.init(num, type);
		return set;
	}

	static MinorArrowSet volley(EnemySet set, int normal, int fire, int barbed) {
		MinorArrowSet volley = new MinorArrowSet(new ScreenManager());
		volley.addEnemySet(set);
		volley.init(normal, fire, barbed);
		volley.isFiring = true;
		return volley;
	}

	/** Rests an arrow just inside the left edge of a box that starts at x, then lets it fall a frame. */
	static void land(BotGame game, MinorArrowSet volley, int index, int x) {
		MinorArrow arrow = volley.arrows.get(index);
		arrow.x = x - volley.midx + 1;
		arrow.y = 20;
		volley.draw(null, 0, 0, CameraState.Player, 0, 1 / 30f, game);
	}

	@Test
	public void arrowKindsAgainstInfantryTypesTheWallAndDeath() throws InterruptedException {
		BotGame game = Harness.start();
		EnemySet romans = enemies(game, 3, 1);
		MinorArrowSet volley = volley(romans, 3, 0, 1);
		// Health starts at 10: the first plain arrow leaves enemy 0 standing, and a second one at
		// the same spot puts it into dying.
		land(game, volley, 0, romans.enemies.get(0).x);
		assertFalse(romans.enemies.get(0).isDying);
		land(game, volley, 1, romans.enemies.get(0).x);
		assertTrue(romans.enemies.get(0).isDying);
		land(game, volley, 3, romans.enemies.get(1).x);
		assertTrue(romans.enemies.get(1).isDying);
		// An arrow over the wall keeps enemyId -1 but is marked struck, and it later stays visible
		// because no enemy id hides it.
		land(game, volley, 2, romans.wallX);
		assertEquals(-1, volley.arrows.get(2).enemyId);
		assertTrue(volley.arrows.get(2).struck);

		EnemySet indians = enemies(game, 1, 2);
		land(game, volley(indians, 0, 1, 0), 0, indians.enemies.get(0).x);
		assertTrue(indians.enemies.get(0).isDying);

		// Enemy 2 still stands, and deaths stays 0 because only update turns an enemy dead, once
		// it has been dying for more than 1000 ms.
		assertFalse(romans.isRoundOver());
		assertEquals(0, romans.deaths);
		Thread.sleep(1100);
		// The row at 5000 lies beyond the 1280-wide view, but dead enemies are handled before the
		// view check, so arrows 0 and 3 are hidden and two deaths pay 2 × 20 = 40 gold.
		romans.draw(mock(SpriteBatch.class), 0, 0, null, 1 / 30f, volley, 1280);
		assertTrue(romans.enemies.get(1).dead);
		assertFalse(romans.haveDying());
		assertEquals(2, romans.deaths);
		assertEquals(40, game.game.display.wealth);
		assertTrue(volley.arrows.get(0).isHide);
		assertTrue(volley.arrows.get(3).isHide);
		assertFalse(volley.arrows.get(2).isHide);
		// hit(100) takes health from 10 to -90, and isRoundOver counts a dying enemy as down, so
		// it is true while haveDying is true too.
		romans.enemies.get(2).hit(100);
		assertTrue(romans.isRoundOver());
		assertTrue(romans.haveDying());
	}

	@Test
	public void theMainArrowKillsOverTheWholeRowAtOnce() {
		BotGame game = Harness.start();
		EnemySet mongols = enemies(game, 2, 0);
		assertTrue(mongols.contains(5000, 0));
		assertFalse(mongols.contains(4999, 0));
		assertFalse(mongols.contains(mongols.endX + 1, 0));
		assertFalse(mongols.contains(5000, 81));

		MainArrow arrow = new MainArrow(new ScreenManager());
		arrow.addEnemySet(mongols);
		float x = 5000 - arrow.midx + 1;
		arrow.init(x, 30, x, 30, 0, 1);
		arrow.update(1 / 30f, CameraState.Player, 0);
		assertTrue(arrow.hasHit);
		assertTrue(mongols.enemies.get(0).isDying);
	}
}
