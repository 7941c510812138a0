package com.jalnetor.game.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.jalnetor.game.BotGame;

/**
 * Desktop start: a 1280x720 window running BotGame, with the ad stand-in handed in.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setWindowedMode(1280, 720);
		BotGame game = new BotGame();
		game.addHandlder(new AdStandIn());
		new Lwjgl3Application(game, config);
	}
}
