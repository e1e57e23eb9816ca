package entities;

import Global.Global;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.Array;
import com.ld53.game.sds;

/**
 * The pause menu: a main page (music, sound, key bindings) and the key bindings page. ESC is
 * GameScreen's.
 */
public class PausePerson {
	public boolean IsSwitchingToKeyBindings;
	private float x, y;
	/**
	 * The chosen line on the main page and on the key bindings page.
	 */
	private int cursor, keyCursor;
	private static final String[] ACTIONS = {"Up", "Down", "Left", "Right", "Jump", "Kick", "Block"};

	public PausePerson(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * Reads the menu keys, draws the page and ends the batch that GameScreen began.
	 */
	public void RenderEntirePauseMenu(float delta, sds game, BitmapFont font, Music music, OrthographicCamera camera) {
		if (IsSwitchingToKeyBindings) {
			// ESC left the key bindings page: the main page shows again, its cursor still on
			// "Key bindings", since the bindings page moves only keyCursor.
			IsSwitchingToKeyBindings = false;
		}
		Array<String> lines = new Array<String>();
		int chosen;
		if (Global.IsKeyBindings) {
			if (Global.IsSetKey) {
				// GameScreen's input stores the next key or mouse button in KeycodeSet.
				if (Global.KeycodeSet != -1) {
					Global.PlayerKeys[keyCursor] = Global.KeycodeSet;
					Global.IsSetKey = false;
				}
			}
			else {
				keyCursor = moveCursor(keyCursor, ACTIONS.length);
				if (Gdx.input.isKeyJustPressed(Keys.ENTER)) {
					Global.KeycodeSet = -1;
					Global.IsSetKey = true;
				}
			}
			for (int i = 0; i < ACTIONS.length; i++) {
				int code = Global.PlayerKeys[i];
				lines.add(ACTIONS[i] + ": " + (code <= Buttons.FORWARD ? "Mouse " + code : Keys.toString(code)));
			}
			lines.add(Global.IsSetKey ? "Press a key for " + ACTIONS[keyCursor] + " (ESC: cancel)" : "ENTER: change, ESC: back");
			chosen = keyCursor;
		}
		else {
			cursor = moveCursor(cursor, 3);
			if (Gdx.input.isKeyJustPressed(Keys.ENTER)) {
				if (cursor == 0) {
					Global.IsMusicPaused = !Global.IsMusicPaused;
					if (Global.IsMusicPaused) {
						music.pause();
					}else {
						music.play();
					}
				}
				else if (cursor == 1) {
					Global.SetVolumeToZero = !Global.SetVolumeToZero;
				}
				else {
					Global.IsKeyBindings = true;
				}
			}
			lines.add("Music: " + (Global.IsMusicPaused ? "off" : "on"));
			lines.add("Sound: " + (Global.SetVolumeToZero ? "off" : "on"));
			lines.add("Key bindings");
			lines.add("ESC: resume");
			chosen = cursor;
		}
		game.batch.setProjectionMatrix(camera.combined);
		font.setColor(Color.WHITE);
		font.draw(game.batch, "PAUSED", x, y);
		for (int i = 0; i < lines.size; i++) {
			font.setColor(i == chosen ? Color.ORANGE : Color.WHITE);
			font.draw(game.batch, (i == chosen ? "> " : "  ") + lines.get(i), x, y - 40 - 30 * i);
		}
		game.batch.end();
	}

	private static int moveCursor(int cursor, int size) {
		if (Gdx.input.isKeyJustPressed(Keys.UP)) {
			cursor--;
		}
		if (Gdx.input.isKeyJustPressed(Keys.DOWN)) {
			cursor++;
		}
		return (cursor + size) % size;
	}
}
