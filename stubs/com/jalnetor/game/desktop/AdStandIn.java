package com.jalnetor.game.desktop;

import com.badlogic.gdx.Gdx;
import com.jalnetor.game.IActivityRequestHandler;

/**
 * Stand-in for the phone's ad service, which is not rebuilt here: it only logs what the game
 * asks of it.
 */
public class AdStandIn implements IActivityRequestHandler {
	@Override
	public void showAds(boolean show) {
		Gdx.app.log("ads", show ? "show ads" : "hide ads");
	}
}
