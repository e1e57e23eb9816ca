/*
 * Gives each test a fresh sds on a shared headless runtime, plus helpers: frames steps the game
 * loop, tap presses a key for one frame, play skips loading and the intro, and get reads
 * GameScreen's private fields by reflection. Game and Global state is static and outlives each
 * test, so start resets it first.
 */
package com.ld53.game;

import static org.mockito.Mockito.RETURNS_DEFAULTS;
import static org.mockito.Mockito.RETURNS_MOCKS;
import static org.mockito.Mockito.mock;

import Global.Global;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntSet;

import entities.EvilDog;
import entities.Kitten;
import entities.Player;

import java.lang.reflect.Field;
import java.nio.IntBuffer;

import org.junit.Before;
import org.junit.BeforeClass;

/**
 * libGDX headless with GL20 and the audio mocked; drives sds as the launcher does, a frame at a time.
 */
public abstract class Headless {
	/**
	 * Copied at class load, before any test rebinds keys, so start can restore the defaults.
	 */
	static final int[] KEYS = Global.PlayerKeys.clone();
	static final TestInput input = new TestInput();
	sds game;

	static class TestInput extends MockInput {
		/**
		 * held answers isKeyPressed for as long as a key stays in it; just answers
		 * isKeyJustPressed and frames empties it after each frame.
		 */
		final IntSet held = new IntSet(), just = new IntSet();
		InputProcessor processor;
		public boolean isKeyPressed(int key) { return held.contains(key); }
		public boolean isKeyJustPressed(int key) { return just.contains(key); }
		public void setInputProcessor(InputProcessor p) { processor = p; }
		public InputProcessor getInputProcessor() { return processor; }
	}

	@BeforeClass
	public static void boot() {
		// Created only once per JVM; later test classes reuse it.
		if (Gdx.app == null) {
			new HeadlessApplication(new ApplicationAdapter() {});
		}
		Gdx.gl = Gdx.gl20 = mock(GL20.class, call -> {
			String name = call.getMethod().getName();
			// Shader and program status queries write 1 for compile and link status, so shaders
			// build without a GPU.
			if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
				int what = call.getArgument(1);
				((IntBuffer) call.getArgument(2)).put(0, what == GL20.GL_COMPILE_STATUS || what == GL20.GL_LINK_STATUS ? 1 : 0);
			}
			// Other int results are 1, so handles such as texture ids are non-zero, while
			// glGetError reports no error.
			return call.getMethod().getReturnType() == int.class ? (name.equals("glGetError") ? 0 : 1) : RETURNS_DEFAULTS.answer(call);
		});
		// Deep mocks make each loaded Sound and Music a mock that tests can verify.
		Gdx.audio = mock(Audio.class, RETURNS_MOCKS);
		Gdx.input = input;
	}

	@Before
	public void start() {
		// Statics outlive a test, so they are cleared before the new game is created.
		Global.IsPaused = Global.IsKeyBindings = Global.IsSetKey = Global.SetVolumeToZero = Global.IsMusicPaused = false;
		Global.PlayerKeys = KEYS.clone();
		input.held.clear();
		sds.TruckArriveTimer = 0;
		game = new sds();
		game.create();
	}

	void frames(int n) {
		for (int i = 0; i < n; i++) {
			game.render();
			// Just-pressed keys last exactly one frame.
			input.just.clear();
		}
	}

	/** A key pressed and let go before one frame: its event first, as the backend sends it. */
	void tap(int key) {
		input.just.add(key);
		if (input.processor != null) {
			input.processor.keyDown(key);
		}
		frames(1);
	}

	/** Loads the level, leaves the intro, and puts the kitten and dog far from the player and each other. */
	void play() {
		frames(9);
		kittens().first().rect.setPosition(5000, 5000);
		dog().rect.setPosition(-5000, -5000);
		tap(Keys.ENTER);
	}

	@SuppressWarnings("unchecked")
	<T> T get(String name) {
		try {
			Field f = GameScreen.class.getDeclaredField(name);
			f.setAccessible(true);
			return (T) f.get(game.getScreen());
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	Player player() { return get("player"); }
	Array<Kitten> kittens() { return get("kittens"); }
	Array<EvilDog> dogs() { return get("evilDogs"); }
	EvilDog dog() { return dogs().first(); }
}
