package com.jalnetor.game;

/**
 * Handed in by the launcher through BotGame.addHandlder; the day and practice screens ask it to
 * show ads while they are shown.
 */
public interface IActivityRequestHandler {
	public void showAds(boolean show);
}
