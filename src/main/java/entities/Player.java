package entities;

import Global.Global;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.ld53.game.sds;

/**
 * The one who delivers the kittens. Moves with the keys bound in Global, jumps, kicks with a
 * full power bar and blocks while the block key is held.
 */
public class Player {
	public Rectangle rect;
	public Color color = new Color(0.3f, 0.6f, 1f, 1f);
	public boolean isDying, isJumping, isKicking, isBlocked;
	public Bar healthBar = new Bar(Color.RED, 16);
	public Bar powerBar = new Bar(Color.YELLOW, 6);
	public int powerBarNumber, powerBarMax = 100;
	private int speed = 5;
	/**
	 * Frames left of the running jump and kick.
	 */
	private int jumpTimer, kickTimer;
	private Texture texture;
	private TextureRegion region;
	private Array<Sound> hurtSounds = new Array<Sound>();

	public Player(float x, float y) {
		rect = new Rectangle(x, y, 32, 56);
		texture = new Texture("img/player.png");
		region = new TextureRegion(texture);
		for (int i = 1; i <= 6; i++) {
			hurtSounds.add(Gdx.audio.newSound(Gdx.files.internal("sfx/hurt" + i + ".ogg")));
		}
		// Each new delivery begins with full health.
		sds.Health = sds.HealthMax;
	}

	/**
	 * Runs once a frame: reads the bound keys, unless dying, and returns the picture to draw.
	 */
	public TextureRegion getFrame(float delta, OrthographicCamera camera) {
		int[] keys = Global.PlayerKeys;
		if (jumpTimer > 0) {
			jumpTimer--;
		}
		if (kickTimer > 0) {
			kickTimer--;
		}
		if (powerBarNumber < powerBarMax) {
			powerBarNumber++;
		}
		isBlocked = false;
		if (isDying == false) {
			if (isDown(keys[0], false)) {
				rect.y += speed;
			}
			if (isDown(keys[1], false)) {
				rect.y -= speed;
			}
			if (isDown(keys[2], false)) {
				rect.x -= speed;
			}
			if (isDown(keys[3], false)) {
				rect.x += speed;
			}
			if (isDown(keys[4], true) && jumpTimer == 0) {
				jumpTimer = 20;
			}
			if (isDown(keys[5], true) && powerBarNumber >= powerBarMax) {
				kickTimer = 15;
				powerBarNumber = 0;
			}
			isBlocked = isDown(keys[6], false);
		}
		isJumping = jumpTimer > 0;
		isKicking = kickTimer > 0;
		return region;
	}

	/**
	 * Codes 0 to 4 are mouse buttons: the key bindings page stores both kinds in KeycodeSet.
	 */
	private static boolean isDown(int code, boolean justPressed) {
		if (code <= Buttons.FORWARD) {
			return justPressed ? Gdx.input.isButtonJustPressed(code) : Gdx.input.isButtonPressed(code);
		}
		return justPressed ? Gdx.input.isKeyJustPressed(code) : Gdx.input.isKeyPressed(code);
	}

	public void playRandomHurtSound(int numberOfSounds) {
		hurtSounds.get(MathUtils.random(numberOfSounds - 1)).play();
	}

	public void dispose() {
		texture.dispose();
		for (Sound s : hurtSounds) {
			s.dispose();
		}
	}
}
