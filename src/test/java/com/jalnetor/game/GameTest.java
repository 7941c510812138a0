/*
 * Covers the start-up and the practice loop, and the parts of BotGame that sit outside any one
 * screen: the back key, profile storage, the ad handler and atlas disposal. Several tests swap
 * static libGDX state, such as Harness.height and Gdx.app, and put it back in finally blocks so
 * that later tests see the defaults.
 */
package com.jalnetor.game;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.utils.Base64Coder;
import enemy.Enemy;
import java.util.Arrays;
import org.junit.Test;

/**
 * The start, the practice round and what the game does outside its screens.
 */
public class GameTest {

	@Test
	public void startPicksTheAtlasPairByHeightLoadsTheProfileAndShowsTheTitle() {
		int[] heights = {250, 400, 500, 720, 1200};
		String[] atlases = {"bimagesmall2.atlas", "bimagesmall.atlas", "botatlas.atlas", "botatlasx2.atlas", "botatlasx3.atlas"};
		String[] buttons = {"buttonsmall2.atlas", "buttonsmall.atlas", "botbuttonatlas.atlas", "botbuttonatlasx2.atlas", "botbuttonatlasx3.atlas"};
		try {
			for (int i = 0; i < heights.length; i++) {
				Harness.height = heights[i];
				BotGame game = Harness.start();
				// Each screen height picks its own pair: 250, 400, 500, 720 and 1200 map in order
				// to the five atlas and button-atlas names.
				assertEquals(atlases[i], game.at1);
				assertEquals(buttons[i], game.at2);
				assertTrue(Harness.profile().exists());
				assertSame(game.title, game.getScreen());
				Harness.frames(game, 1);
			}
		} finally {
			// Harness.height is static and read by every later launch, so it is reset even when an
			// assert fails.
			Harness.height = 720;
		}
	}

	@Test
	public void practiceFightsUntilEveryEnemyIsDownThenReturns() {
		BotGame game = Harness.start();
		Harness.click(game, 640, 57);
		assertSame(game.practice, game.getScreen());
		assertEquals(-1, game.game.volleys);
		// These drags move the practice sliders, which give 10 enemies, no fire arrows and 50
		// barbed arrows in the fight below.
		Harness.drag(game, 832, 483, 1300, 483);
		Harness.drag(game, 576, 411, 400, 411);
		Harness.drag(game, 568, 339, 400, 339);
		Harness.drag(game, 704, 267, 1300, 267);
		Harness.click(game, 1150, 100);
		assertSame(game.game, game.getScreen());
		assertEquals(10, Harness.enemies(game).numEnemies);
		assertEquals(0, game.game.player.arrowSet.numFire);
		assertEquals(50, game.game.player.arrowSet.numBarbed);
		BattleTest.shoot(game, 10, 10);
		// Unlike the first campaign battle, practice still has volleys after a shot; game.volleys
		// is -1 here.
		assertTrue(game.game.hasVolleys());
		for (Enemy enemy : Harness.enemies(game).enemies)
			enemy.hit(100);
		// These frames render without sleeping, so the test does not wait for the one-second dying
		// time to run out.
		Harness.frames(game, 80);
		assertSame(game.practice, game.getScreen());
		Harness.click(game, 100, 80);
		assertSame(game.title, game.getScreen());
	}

	@Test
	public void backKeyExitsFromTheTitleAndReturnsToItElsewhere() {
		BotGame game = Harness.start();
		Application app = Gdx.app;
		Gdx.app = mock(Application.class);
		try {
			game.keyDown(Input.Keys.BACK);
			verify(Gdx.app).exit();
			game.setScreen(game.practice);
			game.keyDown(Input.Keys.BACK);
			assertSame(game.title, game.getScreen());
			// The count is cumulative: the back key off the title returns to the title without
			// exiting a second time.
			verify(Gdx.app, times(1)).exit();
		} finally {
			Gdx.app = app;
		}
	}

	@Test
	public void profileIsSavedAsBase64JsonReadBackAndReplacedWhenUnreadable() {
		BotGame game = Harness.start();
		Profile profile = game.ps.retrieveProfile();
		profile.gold = 345;
		game.ps.persist();
		// libGDX Json writes unquoted names and values, which is why the decoded text contains
		// gold:345.
		assertTrue(Base64Coder.decodeString(Harness.profile().readString()).contains("gold:345"));
		assertEquals(345, Harness.launch().ps.retrieveProfile().gold);

		Harness.profile().writeString("not a profile", false);
		// Unreadable content gives a fresh profile with 0 gold, and that profile is written back
		// over the file.
		assertEquals(0, Harness.launch().ps.retrieveProfile().gold);
		assertTrue(Base64Coder.decodeString(Harness.profile().readString()).contains("gold:0"));
	}

	@Test
	public void adsShowOnTheDayAndPracticeScreensAndHideOnLeaving() {
		BotGame game = Harness.start();
		Harness.click(game, 640, 57);
		Harness.click(game, 100, 80);
		game.setScreen(game.day);
		game.setScreen(game.title);
		// Practice shows ads, the title hides them, the day screen shows them and the title hides
		// them again; launch cleared the list first.
		assertEquals(Arrays.asList(true, false, true, false), Harness.ads);
	}

	@Test
	public void disposeFreesBothAtlasesAndUndisposeLoadsTheSamePair() {
		BotGame game = Harness.start();
		game.dispose();
		// After dispose, neither atlas holds any textures; undispose must load the same pair again
		// so that known regions resolve.
		assertEquals(0, game.renderer.atlas.getTextures().size);
		assertEquals(0, game.renderer.buttonAtlas.getTextures().size);
		game.undispose();
		assertNotNull(game.renderer.atlas.findRegion("g3841"));
		assertNotNull(game.renderer.buttonAtlas.findRegion("tick"));
	}
}
