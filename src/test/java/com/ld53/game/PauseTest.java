/*
 * Checks the pause menu through real key taps: ESC freezes and resumes play, ENTER toggles music
 * and sound, and the key bindings page captures a new key or mouse button and backs out one level
 * per ESC.
 */
package com.ld53.game;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import Global.Global;

import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import entities.PausePerson;

import org.junit.Test;

public class PauseTest extends Headless {
	/** From play to the key bindings page: pause, down to "Key bindings", ENTER. */
	void openKeyBindings() {
		tap(Keys.ESCAPE);
		// From the Music line, two DOWN taps reach Key bindings.
		tap(Keys.DOWN);
		tap(Keys.DOWN);
		tap(Keys.ENTER);
		assertTrue(Global.IsKeyBindings);
	}

	@Test
	public void escPausesEverythingAndEscResumes() {
		play();
		int timer = sds.TruckArriveTimer;
		float dogX = dog().rect.x;
		tap(Keys.ESCAPE);
		input.held.add(Keys.RIGHT);
		frames(10);
		assertTrue(Global.IsPaused);
		assertEquals(timer, sds.TruckArriveTimer);
		assertEquals(dogX, dog().rect.x, 0);
		assertEquals(800, player().rect.x, 0);
		tap(Keys.ESCAPE);
		assertFalse(Global.IsPaused);
		// The resume frame itself runs the game: the timer drops 1 and the held key moves the
		// player 5.
		assertEquals(timer - 1, sds.TruckArriveTimer);
		assertEquals(805, player().rect.x, 0);
	}

	@Test
	public void menuTurnsMusicAndSoundOffAndOn() {
		play();
		Music music = get("levelMusic");
		tap(Keys.ESCAPE);
		tap(Keys.ENTER);
		assertTrue(Global.IsMusicPaused);
		verify(music).pause();
		tap(Keys.ENTER);
		assertFalse(Global.IsMusicPaused);
		// One play comes from the level start, the other from turning music back on.
		verify(music, times(2)).play();
		tap(Keys.DOWN);
		tap(Keys.ENTER);
		assertTrue(Global.SetVolumeToZero);
		tap(Keys.ESCAPE);
		dog().rect.setPosition(player().rect.x, player().rect.y);
		frames(1);
		assertTrue("bitten", player().isDying);
		// With sound off the bite plays no click.
		verify((Sound) get("click"), never()).play();
	}

	@Test
	public void aBoundKeyOrMouseButtonReplacesTheOldKey() {
		play();
		openKeyBindings();
		tap(Keys.ENTER);
		assertTrue(Global.IsSetKey);
		tap(Keys.W);
		assertFalse(Global.IsSetKey);
		assertEquals(Keys.W, Global.PlayerKeys[0]);
		tap(Keys.DOWN);
		tap(Keys.ENTER);
		// A mouse button arrives as a touch event, and its button code is what gets stored.
		input.processor.touchDown(0, 0, 0, Buttons.RIGHT);
		frames(1);
		assertEquals(Buttons.RIGHT, Global.PlayerKeys[1]);
		tap(Keys.ESCAPE);
		tap(Keys.ESCAPE);
		assertFalse(Global.IsPaused);
		input.held.add(Keys.UP);
		frames(5);
		// Up was rebound to W, so holding UP for 5 frames leaves y at 450; W then adds 5 a frame.
		assertEquals("the old key", 450, player().rect.y, 0);
		input.held.add(Keys.W);
		frames(5);
		assertEquals(475, player().rect.y, 0);
	}

	@Test
	public void escBacksOutOfCaptureThenTheBindingsPageThenThePause() {
		play();
		openKeyBindings();
		tap(Keys.W);
		assertArrayEquals("capture off binds nothing", KEYS, Global.PlayerKeys);
		tap(Keys.ENTER);
		// ESC during capture cancels it, and the bindings page stays open.
		tap(Keys.ESCAPE);
		assertFalse(Global.IsSetKey);
		assertTrue(Global.IsKeyBindings);
		frames(1);
		assertArrayEquals("ESC is not stored", KEYS, Global.PlayerKeys);
		// This ESC leaves the bindings page but keeps the game paused.
		tap(Keys.ESCAPE);
		assertFalse(Global.IsKeyBindings);
		assertTrue(Global.IsPaused);
		assertFalse(((PausePerson) get("pausePerson")).IsSwitchingToKeyBindings);
		tap(Keys.ENTER);
		assertTrue("the cursor is on the main page's Key bindings", Global.IsKeyBindings);
		tap(Keys.ESCAPE);
		tap(Keys.ESCAPE);
		assertFalse(Global.IsPaused);
	}
}
