/*
 * Drives deliveries to their end and checks which end screen and message each ending gives, what
 * happens to the score and the saved level, and that Enter or Q starts over with reset state.
 */
package com.ld53.game;

import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;

import entities.Kitten;

import org.junit.Test;

public class EndTest extends Headless {
	String message() {
		return ((LoseScreen) game.getScreen()).message;
	}

	@Test
	public void timerAtZeroWithAKittenWinsAndMultipliesTheScore() {
		play();
		kittens().add(new Kitten(5000, 5000));
		// 505 with a live kitten at time up doubles to 1010 on the win.
		sds.Score = 505;
		sds.TruckArriveTimer = 0;
		frames(1);
		assertTrue(game.getScreen() instanceof WinScreen);
		assertEquals(1010, sds.Score);
		// The reached level is written to the preferences file the headless backend keeps under
		// .prefs.
		assertEquals(1, sds.GameSettings.getInteger("whatLevel"));
		assertTrue(Gdx.files.external(".prefs/ld53.settings").readString().contains("whatLevel"));
		frames(1);
	}

	@Test
	public void loseByHealthByBeingEatenAndByLosingAllKittens() {
		play();
		sds.Health = 0;
		// At zero health the screen holds for 40 frames and switches on the 41st.
		frames(40);
		assertTrue("the death sound runs 40 frames first", game.getScreen() instanceof GameScreen);
		frames(1);
		assertEquals("i'm sorry, but you died!", message());

		start();
		play();
		player().isDying = true;
		sds.TruckArriveTimer = 0;
		frames(1);
		assertEquals("You got EATEN", message());

		start();
		play();
		kittens().clear();
		sds.TruckArriveTimer = 0;
		frames(1);
		assertEquals("You let ALL the kittens die?", message());
	}

	@Test
	public void walkingBelowMinus2000EndsTheDeliveryOnThatFrame() {
		play();
		input.held.add(Keys.DOWN);
		// From y 450 at 5 a frame, the player passes -2000 after about 490 frames; 600 is only a
		// cap.
		for (int i = 0; i < 600 && game.getScreen() instanceof GameScreen; i++) {
			frames(1);
		}
		assertTrue(game.getScreen() instanceof WinScreen);
		assertEquals(0, sds.TruckArriveTimer);
	}

	@Test
	public void enterOnAnEndScreenStartsANewDelivery() {
		play();
		sds.Score = 7;
		sds.Health = 3;
		kittens().clear();
		sds.TruckArriveTimer = 0;
		frames(1);
		assertNull("the finished GameScreen's input is gone", input.processor);
		tap(Keys.ENTER);
		assertTrue(game.getScreen() instanceof GameScreen);
		assertEquals(0, sds.Score);
		assertEquals(1000, sds.TruckArriveTimer);
		// The new Player, built during loading, refills health to HealthMax.
		frames(9);
		assertEquals(10, sds.Health);
		assertFalse(get("isMessageDelivered"));
	}

	@Test
	public void qRestartsTheDelivery() {
		play();
		frames(10);
		sds.Score = 50;
		tap(Keys.Q);
		assertEquals(0, sds.Score);
		// 989 is raised to 1989, then the old screen ends its frame with one more count.
		assertEquals(1988, sds.TruckArriveTimer);
		assertNull(get("player"));
	}
}
