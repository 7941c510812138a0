/*
 * Plays the first campaign battle through Harness clicks and drags at fixed screen points, then
 * checks the camera, the gear row, the round overlay and the saved profile. Shots start from the
 * bow point, and the until helper renders frames in real time, because enemy deaths and camera
 * changes wait on elapsed milliseconds rather than on frame counts.
 */
package com.jalnetor.game;

import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.Mockito.*;

import camera.CameraState;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.Base64Coder;
import enemy.Enemy;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import parallax.GrassGenerator;
import parallax.GrassNode;

/**
 * A campaign battle as a player fights it: the bow at (349, 212), the camera buttons, the gear
 * row and the round's end.
 */
public class BattleTest {

	static final String ARCHERS = "data/shortarchers-mp3.mp3";

	/** Draws the bow back by (dx, dy) and lets go. */
	static void shoot(BotGame game, float dx, float dy) {
		// Releasing at the far end of the drag fires the arrow, so a larger dx and dy means a
		// stronger draw.
		Harness.drag(game, 349, 212, 349 - dx, 212 - dy);
	}

	/** Renders frames, a few milliseconds apart, until the condition holds. */
	static void until(BotGame game, BooleanSupplier condition) throws InterruptedException {
		// Caps the wait at 2000 frames with 3 ms sleeps. The final assert makes the test fail,
		// rather than hang, if the condition never holds.
		for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) {
			Harness.frames(game, 1);
			Thread.sleep(3);
		}
		assertTrue(condition.getAsBoolean());
	}

	static Profile saved() {
		// The profile file holds Base64 text wrapping JSON, so it is decoded before it is parsed.
		return new Json().fromJson(Profile.class, Base64Coder.decodeString(Harness.profile().readString()));
	}

	@Test
	public void drawingTheBowFiresTheArrowThenTheVolley() {
		BotGame game = Harness.battle();
		Harness.press(game, 349, 212);
		Harness.point(269, 132);
		// While the press is held, the arrow does not fly; only the release on the next line fires
		// it.
		Harness.frames(game, 3);
		assertFalse(game.game.player.mainArrow.isFlying);
		Harness.release(game);
		assertTrue(game.game.player.mainArrow.isFlying);
		assertTrue(game.game.player.volleyWaiting);
		verify(Harness.sounds.get(ARCHERS)).play(0.5f);
		assertEquals(1, game.game.currentVolley);
		assertFalse(game.game.hasVolleys());
		Harness.frames(game, 8);
		assertFalse(game.game.player.volleyWaiting);
	}

	@Test
	public void theMainArrowKillsAndEachDeathPaysGold() throws InterruptedException {
		BotGame game = Harness.battle();
		shoot(game, 80, 80);
		until(game, () -> !game.game.player.mainArrow.isFlying);
		// Shifts the arrow's resting x by the fixed offset the test uses to compare it with enemy
		// x. If no enemy spans that point, struck stays null and the next line fails.
		float x = game.game.player.mainArrow.x + 576;
		Enemy struck = null;
		for (Enemy enemy : Harness.enemies(game).enemies)
			if (x >= enemy.x && x <= enemy.x + enemy.width)
				struck = enemy;
		assertTrue(struck.isDying);
		Enemy dying = struck;
		until(game, () -> dying.dead);
		int deaths = Harness.enemies(game).deaths;
		assertTrue(deaths >= 1);
		// A new campaign starts with 0 gold, and each death pays 20, so the wealth equals 20 times
		// the deaths.
		assertEquals(20 * deaths, game.game.display.wealth);
	}

	@Test
	public void cameraButtonsSwitchViewsAndTheEnemyViewScrolls() throws InterruptedException {
		BotGame game = Harness.battle();
		GameScreen screen = game.game;
		Harness.click(game, 1064, 328);
		assertEquals(CameraState.Enemy, screen.currentState);
		// After a drag from 800 to 600, the Scrollable offset is startX - x = 200, which is added
		// on release: 5426 + 200 = 5626.
		assertEquals(5426, screen.currentEnemyX);
		Harness.press(game, 800, 300);
		Harness.point(700, 300);
		Harness.frames(game, 1);
		Harness.point(600, 300);
		Harness.frames(game, 1);
		Harness.release(game);
		assertEquals(5626, screen.currentEnemyX);
		assertEquals(0, screen.currentEnemyModifyX);
		Harness.frames(game, 1);
		// The last drag frame moved 100 units in 1/30 s, so the fling speed is 3000 and the next
		// frame adds 100. The speed then drops by a tenth each frame and is zeroed below 1, which
		// happens after about 76 frames, inside the 100 rendered.
		assertTrue(screen.currentEnemyX > 5626);
		Harness.frames(game, 100);
		int rest = screen.currentEnemyX;
		Harness.frames(game, 5);
		assertEquals(rest, screen.currentEnemyX);

		Harness.click(game, 168, 328);
		assertEquals(CameraState.Player, screen.currentState);
		shoot(game, 80, 80);
		until(game, () -> screen.arrowNode.isActive);
		Harness.click(game, 976, 544);
		assertEquals(CameraState.Arrow, screen.currentState);
		until(game, () -> screen.currentState == CameraState.Enemy);
	}

	@Test
	public void gearRowMutesShowsTheTutorialAndLeaves() {
		BotGame game = Harness.battle();
		Harness.click(game, 236, 616);
		assertFalse(game.game.tutorialUp);
		// A press released away from the gear does not open the row, so the click at 108 below
		// leaves the sound on.
		Harness.press(game, 44, 616);
		Harness.point(640, 400);
		Harness.release(game);
		Harness.point(44, 616);
		Harness.frames(game, 1);
		Harness.click(game, 108, 616);
		assertTrue(game.soundOn);
		Harness.click(game, 44, 616);
		Harness.click(game, 108, 616);
		assertFalse(game.soundOn);
		shoot(game, 80, 80);
		// With the sound off, the archers' sound is never played.
		verify(Harness.sounds.get(ARCHERS), never()).play(anyFloat());
		Harness.click(game, 236, 616);
		assertTrue(game.game.tutorialUp);
		Harness.click(game, 640, 76);
		Harness.click(game, 640, 76);
		// The tutorial needs three clicks on its button before it closes.
		assertTrue(game.game.tutorialUp);
		Harness.click(game, 640, 76);
		assertFalse(game.game.tutorialUp);
		Harness.click(game, 44, 616);
		Harness.click(game, 172, 616);
		assertSame(game.title, game.getScreen());
	}

	/**
	 * Kills the first kills enemies, spends the volley short and continues from the overlay.
	 * Returns where the overlay's bar marked the target.
	 */
	static int endRound(BotGame game, int kills) throws Exception {
		// hit(100) puts an enemy into dying at once, and isRoundOver already counts dying enemies
		// as down.
		for (int i = 0; i < kills; i++)
			Harness.enemies(game).enemies.get(i).hit(100);
		shoot(game, 10, 10);
		until(game, () -> game.game.overlayUp);
		// targetx is private, so it is read by reflection.
		Field mark = game.game.roundOverlay.getClass().getDeclaredField("targetx");
		mark.setAccessible(true);
		int targetx = mark.getInt(game.game.roundOverlay);
		Harness.click(game, 640, 122);
		return targetx;
	}

	@Test
	public void meetingTheTargetSavesTheDayAndOpensTheNextLevel() throws Exception {
		BotGame game = Harness.battle();
		// In the first battle, 13 kills meet the target and 12 fall short.
		endRound(game, 13);
		assertSame(game.campaign, game.getScreen());
		Profile profile = saved();
		assertEquals(1, profile.days);
		assertEquals(13 * 20, profile.gold);
		Harness.click(game, 512, 200);
		assertSame(game.game, game.getScreen());
		assertEquals(40, Harness.enemies(game).numEnemies);
	}

	@Test
	public void roundEndsOnTheDayScreenShortOfTheTargetAndWinsAfterTheSpartans() throws Exception {
		BotGame game = Harness.battle();
		endRound(game, 12);
		assertSame(game.day, game.getScreen());

		game.campaign.setLevel(4);
		game.setScreen(game.campaign);
		Harness.click(game, 1024, 200);
		assertEquals(150, Harness.enemies(game).numEnemies);
		// The bar mark is 537 × 140 / 150 = 501.2, which the int cast truncates to 501.
		assertEquals((int) (537 * 140 / 150f), endRound(game, 140));
		assertSame(game.win, game.getScreen());
		assertEquals(2, saved().highscore);
	}

	@Test
	public void aPracticeFightAfterTheCampaignIsWonLastsUntilItIsFought() throws Exception {
		BotGame game = Harness.battle();
		game.campaign.setLevel(4);
		game.setScreen(game.campaign);
		Harness.click(game, 1024, 200);
		endRound(game, 150);
		assertSame(game.win, game.getScreen());
		// The win screen's button returns to the title, 640,57 opens practice, and 1150,100 starts
		// the fight.
		Harness.click(game, 700, 122);
		Harness.click(game, 640, 57);
		Harness.click(game, 1150, 100);
		Harness.frames(game, 90);
		assertSame(game.game, game.getScreen());
		assertFalse(game.game.overlayUp);
	}

	@Test
	public void grassDrawsTuftsOfAllFourKinds() {
		GrassGenerator grass = Harness.battle().game.generator;
		grass.grassNodes.clear();
		for (int type = 0; type < 4; type++)
			grass.grassNodes.add(new GrassNode(40 * type, 10, 0, type));
		grass.size = 4;
		SpriteBatch batch = mock(SpriteBatch.class);
		// Each node draws once through the texture and vertex-array form of draw, so four calls
		// mean no kind is skipped.
		grass.render(batch, 0);
		verify(batch, times(4)).draw(any(Texture.class), any(float[].class), anyInt(), anyInt());
	}
}
