package com.ld53.game;

/**
 * The end screen of a delivery that was made; it draws as LoseScreen does.
 */
public class WinScreen extends LoseScreen {
	public WinScreen(final sds game) {
		super(game, "Delivered! The kittens made it.");
	}
}
