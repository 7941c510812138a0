package com.jalnetor.game;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;

import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.mockito.stubbing.Answer;

/**
 * Runs the game headless at 1280x720 with a pointer the tests move, press and release.
 */
public class Harness {

	static int width = 1280, height = 720;
	static float pointerX, pointerY;
	static boolean touched, justTouched;
	/** Every sound the game made, by file name. */
	public static Map<String, Sound> sounds = new HashMap<>();
	/** What the game told the ad handler, in order. */
	public static List<Boolean> ads = new ArrayList<>();

	static {
		new HeadlessApplication(new ApplicationAdapter() {});
		GL20 gl = mock(GL20.class, withSettings().stubOnly());
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		Answer<Void> status = inv -> {
			int name = inv.getArgument(1);
			if (name == GL20.GL_COMPILE_STATUS || name == GL20.GL_LINK_STATUS)
				((IntBuffer) inv.getArgument(2)).put(0, 1);
			return null;
		};
		doAnswer(status).when(gl).glGetShaderiv(anyInt(), anyInt(), any());
		doAnswer(status).when(gl).glGetProgramiv(anyInt(), anyInt(), any());
		Gdx.gl = Gdx.gl20 = gl;
		Gdx.graphics = new MockGraphics() {
			public int getWidth() { return width; }
			public int getHeight() { return height; }
			public float getDeltaTime() { return 1 / 30f; }
		};
		Input input = mock(Input.class, withSettings().stubOnly());
		when(input.getX()).thenAnswer(inv -> (int) pointerX);
		when(input.getY()).thenAnswer(inv -> (int) (height - pointerY));
		when(input.isTouched()).thenAnswer(inv -> touched);
		when(input.justTouched()).thenAnswer(inv -> justTouched);
		Gdx.input = input;
		Audio audio = mock(Audio.class, withSettings().stubOnly());
		when(audio.newSound(any())).thenAnswer(inv -> {
			Sound sound = mock(Sound.class);
			sounds.put(((FileHandle) inv.getArgument(0)).path(), sound);
			return sound;
		});
		Gdx.audio = audio;
	}

	/** Deletes the saved profile, then starts the game as the launcher does. */
	public static BotGame start() {
		profile().delete();
		return launch();
	}

	/** Starts the game on whatever profile is saved. */
	public static BotGame launch() {
		ads.clear();
		BotGame game = new BotGame();
		game.addHandlder(show -> ads.add(show));
		game.create();
		return game;
	}

	public static FileHandle profile() {
		return Gdx.files.external(".test/profile-bots-v1.json");
	}

	public static void frames(BotGame game, int count) {
		for (int i = 0; i < count; i++) {
			game.render();
			justTouched = false;
		}
	}

	/** Moves the pointer to a point of the 1280x720 world. */
	public static void point(float x, float y) {
		pointerX = x;
		pointerY = y;
	}

	public static void press(BotGame game, float x, float y) {
		point(x, y);
		touched = true;
		justTouched = true;
		frames(game, 1);
	}

	public static void release(BotGame game) {
		touched = false;
		frames(game, 1);
	}

	/** Presses at one point, drags to another over a few frames and releases there. */
	public static void drag(BotGame game, float fromX, float fromY, float toX, float toY) {
		press(game, fromX, fromY);
		point(toX, toY);
		frames(game, 3);
		release(game);
	}

	/** New game, yes, then the mongol badge: the first battle of a campaign. */
	public static BotGame battle() {
		BotGame game = start();
		click(game, 640, 200);
		click(game, 495, 122);
		click(game, 178, 488);
		return game;
	}

	public static enemy.EnemySet enemies(BotGame game) {
		return game.game.enemySet;
	}

	public static arrows.MinorArrowSet volley(BotGame game) {
		return game.game.player.arrowSet;
	}

	/** Presses and releases at one point. */
	public static void click(BotGame game, float x, float y) {
		press(game, x, y);
		release(game);
	}
}
