package com.ld53.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.utils.ScreenUtils;

/**
 * End of a delivery: the message and the score, until Enter starts a new delivery.
 */
public class LoseScreen extends ScreenAdapter {
	final sds game;
	final String message;
	private OrthographicCamera camera;

	public LoseScreen(final sds game, String message) {
		this.game = game;
		this.message = message;
		camera = new OrthographicCamera();
		camera.setToOrtho(false, 1600, 900);
	}

	public void show() {
		// The finished GameScreen's ESC and ENTER handler stops here.
		Gdx.input.setInputProcessor(null);
	}

	public void render(float delta) {
		ScreenUtils.clear(0, 0, 0, 1);
		game.batch.setProjectionMatrix(camera.combined);
		game.batch.begin();
		game.font.setColor(Color.ORANGE);
		game.font.draw(game.batch, message, 650, 520);
		game.font.setColor(Color.WHITE);
		game.font.draw(game.batch, "Score: " + sds.Score, 650, 480);
		game.font.draw(game.batch, "Press Enter", 650, 440);
		game.batch.end();
		if (Gdx.input.isKeyJustPressed(Keys.ENTER)) {
			game.setScreen(new GameScreen(game));
		}
	}
}
