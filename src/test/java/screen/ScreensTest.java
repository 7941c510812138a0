/*
 * Walks the title, campaign map, day and win screens by clicking fixed points, with the profile
 * written straight to the file beforehand. Harness.start deletes the old profile, saveGame
 * overwrites it, and Harness.launch then reads it, so each test controls exactly what the game
 * loads.
 */
package screen;

import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.*;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.Json;
import com.jalnetor.game.BotGame;
import com.jalnetor.game.Harness;
import com.jalnetor.game.Profile;
import org.junit.Test;

/**
 * The title, campaign map, day and win screens as a player goes through them.
 */
public class ScreensTest {

	static Profile saved() {
		return new Json().fromJson(Profile.class, Base64Coder.decodeString(Harness.profile().readString()));
	}

	/** Saves a begun game: day 3, 250 gold, 40 archers, the romans next. */
	static void saveGame(int highscore) {
		Profile profile = new Profile();
		// reset fills the default fields before the chosen values are set over them.
		profile.reset();
		profile.days = 3;
		profile.gold = 250;
		profile.arrows = 40;
		profile.volleys = 2;
		// currentEnemy 2 loads as day.currentType 1, which is the roman row.
		profile.currentEnemy = 2;
		profile.highscore = highscore;
		// Writes the same Base64-wrapped JSON that persist produces.
		Harness.profile().writeString(Base64Coder.encodeString(new Json().toJson(profile)), false);
	}

	@Test
	public void newGameAsksFirstThenResetsTheProfileAndOpensTheCampaign() {
		Harness.start();
		saveGame(12);
		BotGame game = Harness.launch();
		Harness.click(game, 640, 200);
		// The new-game prompt's other answer returns to the title and leaves the saved day 3
		// unchanged.
		Harness.click(game, 982, 122);
		assertSame(game.title, game.getScreen());
		assertEquals(3, saved().days);
		Harness.click(game, 640, 200);
		Harness.click(game, 495, 122);
		assertSame(game.campaign, game.getScreen());
		assertEquals(1, game.campaign.currentLevel);
		Profile profile = saved();
		assertEquals(1, profile.isnew);
		assertEquals(0, profile.days);
		assertEquals(0, profile.gold);
		assertEquals(1, profile.currentEnemy);
		// A new game zeroes the days and the gold and restarts at currentEnemy 1, but it keeps the
		// best day count.
		assertEquals(12, profile.highscore);
	}

	@Test
	public void continueLoadsTheSavedGameAndStaysOnTheTitleWithoutOne() {
		Harness.start();
		BotGame game = Harness.launch();
		Harness.click(game, 640, 345);
		// A fresh profile has no game to continue, so the continue button leaves the title
		// showing.
		assertSame(game.title, game.getScreen());

		saveGame(0);
		game = Harness.launch();
		Harness.click(game, 640, 345);
		assertSame(game.day, game.getScreen());
		assertEquals(40, game.day.arrowBar.currentValue);
		assertEquals(2, game.day.volleyBar.currentValue);
		assertEquals(3, game.day.currentDay);
		assertEquals(250, game.day.wealth);
		assertEquals(1, game.day.currentType);
		assertEquals(40, Harness.enemies(game).numEnemies);
	}

	@Test
	public void titleDrawsTheBestDayCountOnceThereIsOne() {
		BotGame game = Harness.start();
		game.title.batch = mock(SpriteBatch.class);
		Harness.frames(game, 1);
		// The batch is mocked so that draw calls can be checked; with no best day count, the
		// highscore texture is never drawn.
		verify(game.title.batch, never()).draw(eq(game.title.highscoreTexture), any(float[].class), anyInt(), anyInt());

		saveGame(12);
		game = Harness.launch();
		game.title.batch = mock(SpriteBatch.class);
		Harness.frames(game, 1);
		assertEquals(12, game.title.score);
		verify(game.title.batch).draw(eq(game.title.highscoreTexture), any(float[].class), anyInt(), anyInt());
	}

	@Test
	public void campaignMapFollowsTheLevelAndOnlyItsBadgeStartsTheBattle() {
		BotGame game = Harness.start();
		int[] marks = {2, 5, 9, 13};
		for (int level = 1; level <= 4; level++) {
			game.campaign.setLevel(level);
			// The trail grows with the level, giving 2, 5, 9 and then 13 marks.
			assertEquals(marks[level - 1], game.campaign.trail.dots.size());
		}
		game.campaign.setLevel(2);
		game.day.volleyBar.currentValue = 2;
		game.setScreen(game.campaign);
		Harness.click(game, 178, 488);
		// At level 2 the mongol badge and the point at 768,488 both do nothing; only the badge at
		// 512,200 starts the battle.
		Harness.click(game, 768, 488);
		assertSame(game.campaign, game.getScreen());
		Harness.click(game, 512, 200);
		assertSame(game.game, game.getScreen());
		assertEquals(40, Harness.enemies(game).numEnemies);
		assertEquals(1, Harness.enemies(game).enemies.get(0).type);
		// The battle takes its volley count from the day screen's volley bar.
		assertEquals(2, game.game.display.volleyNum);
	}

	@Test
	public void dayScreenBuysWithinGoldAndCapsThenFightsWithWhatWasBought() {
		Harness.start();
		saveGame(0);
		BotGame game = Harness.launch();
		Harness.click(game, 640, 345);
		DayScreen day = game.day;
		day.wealth = 700;
		day.setType(0);
		// Sets the bars' caps; the volley bar below stops at 3.
		day.setMax(100, 3, 10, 10);
		Harness.click(game, 1100, 450);
		assertEquals(41, day.arrowBar.currentValue);
		Harness.click(game, 720, 420);
		assertEquals(1, day.fireBar.currentValue);
		Harness.click(game, 720, 290);
		assertEquals(1, day.barbedBar.currentValue);
		// Each click buys one unit: one arrow, one fire arrow and one barbed arrow cost 700 - 560
		// = 140 together.
		assertEquals(560, day.wealth);
		Harness.click(game, 560, 235);
		assertEquals(3, day.volleyBar.currentValue);
		Harness.click(game, 560, 235);
		assertEquals(3, day.volleyBar.currentValue);
		// A volley costs 560 - 260 = 300, and a click at the cap buys nothing and costs nothing.
		assertEquals(260, day.wealth);
		day.wealth = 30;
		Harness.click(game, 720, 420);
		assertEquals(1, day.fireBar.currentValue);
		// 30 gold is not enough for a fire arrow, so neither the bar nor the wealth changes.
		assertEquals(30, day.wealth);

		Harness.click(game, 1150, 100);
		assertSame(game.game, game.getScreen());
		assertEquals(1, Harness.volley(game).numFire);
		assertEquals(1, Harness.volley(game).numBarbed);
		assertEquals(3, game.game.display.volleyNum);
		// The fight carries over what was bought and the 30 gold left.
		assertEquals(30, game.game.display.wealth);
		game.setScreen(day);
		Harness.click(game, 100, 80);
		assertSame(game.title, game.getScreen());
	}

	@Test
	public void winScreenKeepsTheLowestDayCountAndQuitsToTheTitle() {
		Harness.start();
		saveGame(12);
		BotGame game = Harness.launch();
		game.day.currentDay = 15;
		game.win.init();
		// The saved best keeps the lower count: 15 does not replace 12.
		assertEquals(12, saved().highscore);
		game.day.currentDay = 9;
		game.win.init();
		assertEquals(9, saved().highscore);
		// The title's score is updated as well as the saved profile.
		assertEquals(9, game.title.score);
		game.setScreen(game.win);
		Harness.frames(game, 2);
		Harness.click(game, 700, 122);
		assertSame(game.title, game.getScreen());
	}
}
