/*
 * Plays deliveries headlessly and checks the per-frame rules of loading, the countdown, the
 * player's moves, jump, kick and block, and how a dog hunts, eats, chews, bites and dies. Tests
 * begin with play(), then place the kitten and dog by hand so each meeting falls on a known frame.
 */
package com.ld53.game;

import static org.junit.Assert.*;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

import entities.EvilDog;
import entities.Kitten;
import entities.Player;

import org.junit.Test;

public class DeliveryTest extends Headless {
	@Test
	public void loadingRunsFourStepsThenTheIntroWaitsForEnter() {
		Array<String> steps = new Array<String>();
		// Each distinct loading label is kept once, in the order seen.
		for (int i = 0; i < 9; i++) {
			frames(1);
			if (!steps.contains(get("whatIsLoading"), false)) {
				steps.add(get("whatIsLoading"));
			}
		}
		assertTrue(get("isEverythingLoaded"));
		assertEquals(4, steps.size);
		assertEquals("Constructing player", steps.get(1));
		assertNotNull(get("deliveryTruck"));
		assertEquals(1, kittens().size);
		assertEquals(1, dogs().size);
		frames(30);
		assertFalse(get("isMessageDelivered"));
		assertEquals(1000, sds.TruckArriveTimer);
	}

	@Test
	public void enterStartsPlayAndTheTimerCountsDown() {
		play();
		// The Enter frame already counts once, and the power bar grows on it too, hence 11 after
		// ten more frames.
		assertEquals(999, sds.TruckArriveTimer);
		Kitten k = kittens().first();
		frames(10);
		assertEquals(989, sds.TruckArriveTimer);
		assertEquals(11, player().powerBarNumber);
		assertTrue("the kitten follows the player", k.rect.x < 5000 && k.rect.y < 5000);
	}

	@Test
	public void playerMovesJumpsKicksWithAFullBarAndBlocks() {
		play();
		Player p = player();
		input.held.add(Keys.RIGHT);
		frames(10);
		input.held.clear();
		// Start x 800 plus 10 frames at 5.
		assertEquals(850, p.rect.x, 0.01);
		OrthographicCamera camera = get("camera");
		assertEquals("the view follows the player", 0, new Vector3(p.rect.x, p.rect.y, 0).prj(camera.combined).x, 0.001);
		tap(Keys.SPACE);
		assertTrue(p.isJumping);
		frames(20);
		assertFalse(p.isJumping);
		// At 90 the tap frame first raises it to 91, so there is no kick; nine more frames fill it
		// to 100, where it stops.
		p.powerBarNumber = p.powerBarMax - 10;
		tap(Keys.X);
		assertFalse("a kick needs a full bar", p.isKicking);
		frames(10);
		tap(Keys.X);
		assertTrue(p.isKicking);
		assertEquals(0, p.powerBarNumber);
		frames(5);
		assertEquals(5, p.powerBarNumber);
		input.held.add(Keys.C);
		frames(1);
		assertTrue(p.isBlocked);
		// A dying player reads no keys, so block clears and the held right key moves nothing.
		p.isDying = true;
		input.held.add(Keys.RIGHT);
		frames(5);
		assertFalse(p.isBlocked);
		assertEquals(850, p.rect.x, 0.01);
	}

	@Test
	public void dogEatsTheKittenChewsGrowsFatAndEatsNoMore() {
		play();
		Kitten k = kittens().first();
		EvilDog d = dog();
		k.rect.setPosition(100, 100);
		d.rect.setPosition(400, 100);
		// The dog starts 300 from the kitten, walking 3 a frame and 6 within 120; 200 frames is
		// only a cap.
		for (int i = 0; i < 200 && kittens().size > 0; i++) {
			frames(1);
		}
		assertEquals(0, kittens().size);
		assertTrue(k.isDead && d.isEating);
		assertEquals(-1, sds.Score);
		float x = d.rect.x;
		// chewTimer starts at 120, so 60 frames leave the dog chewing in place and 70 more make it
		// fat.
		frames(60);
		assertEquals("chewing", x, d.rect.x, 0);
		assertFalse(d.isFat);
		frames(70);
		assertTrue(d.isFat);
		// With no live kitten it heads for the player at 800,450: 3 halved is 1.5, so 10 frames
		// close 15.
		float far = Vector2.dst(d.rect.x, d.rect.y, 800, 450);
		frames(10);
		assertEquals("fat, at half speed, it goes for the player", far - 15, Vector2.dst(d.rect.x, d.rect.y, 800, 450), 0.1);
		kittens().add(new Kitten(d.rect.x, d.rect.y));
		frames(1);
		assertEquals("an eating dog takes no second kitten", 1, kittens().size);
	}

	@Test
	public void jumpDodgesABiteAndABiteCostsHealthPointsAndShakesTheCamera() {
		play();
		Player p = player();
		EvilDog d = dog();
		// A jump lasts 20 frames, so the bite on the next frame misses.
		tap(Keys.SPACE);
		d.rect.setPosition(p.rect.x, p.rect.y);
		frames(1);
		assertEquals(10, sds.Health);
		d.rect.setPosition(-5000, -5000);
		frames(20);
		d.rect.setPosition(p.rect.x, p.rect.y);
		frames(1);
		assertEquals(9, sds.Health);
		assertEquals(-101, sds.Score);
		assertTrue(p.isDying && d.isEating);
		OrthographicCamera camera = get("camera");
		float[] seen = camera.combined.val.clone();
		frames(2);
		assertEquals("an eating dog costs 1 and 1 only", 8, sds.Health);
		assertEquals(-102, sds.Score);
		assertFalse("the camera shakes", java.util.Arrays.equals(seen, camera.combined.val));
	}

	@Test
	public void blockKillsADogForFourAndKickForFiveHundredFive() {
		play();
		Player p = player();
		EvilDog d = dog();
		d.rect.setPosition(p.rect.x, p.rect.y);
		input.held.add(Keys.C);
		frames(1);
		input.held.clear();
		assertEquals(4, sds.Score);
		assertTrue(d.isDying);
		float x = d.rect.x;
		// dyingTimer is 20, so 25 frames end with a dead dog that never moved.
		frames(25);
		assertTrue(d.isDead);
		assertEquals(x, d.rect.x, 0);
		assertEquals(10, sds.Health);
		dogs().add(new EvilDog(p.rect.x, p.rect.y));
		p.powerBarNumber = p.powerBarMax;
		tap(Keys.X);
		// 4 from the block plus 505 for the kick kill.
		assertEquals(509, sds.Score);
		assertTrue(dogs().get(1).isDying);
	}
}
