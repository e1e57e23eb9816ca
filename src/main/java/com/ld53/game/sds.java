package com.ld53.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * The game object: the batch and font every screen draws with, and the state shared by them.
 */
public class sds extends Game {
	public SpriteBatch batch;
	public BitmapFont font;
	public static int Score, TruckArriveTimer, Health, HealthMax = 10;
	public static Preferences GameSettings;

	public void create() {
		batch = new SpriteBatch();
		font = new BitmapFont();
		GameSettings = Gdx.app.getPreferences("ld53.settings");
		setScreen(new GameScreen(this));
	}

	public void dispose() {
		batch.dispose();
		font.dispose();
	}
}
