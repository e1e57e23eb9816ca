package Global;

import com.badlogic.gdx.Input.Keys;

/**
 * Flags shared by GameScreen, the pause menu and the player.
 */
public class Global {
	public static boolean IsPaused, IsKeyBindings, IsSetKey, SetVolumeToZero, IsMusicPaused;
	public static int WhatLevel;
	/**
	 * Set to -1 when key capture starts; GameScreen's input stores the caught key or mouse button.
	 */
	public static int KeycodeSet;
	/**
	 * The player's bound keys, in the order up, down, left, right, jump, kick, block. Codes 0 to 4
	 * are mouse buttons.
	 */
	public static int[] PlayerKeys = {Keys.UP, Keys.DOWN, Keys.LEFT, Keys.RIGHT, Keys.SPACE, Keys.X, Keys.C};
}
