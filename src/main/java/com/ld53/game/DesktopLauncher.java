/*
 * Starts the game on the desktop: builds the LWJGL3 window settings and gives them, with a new sds
 * game object, to the backend that runs it.
 */
package com.ld53.game;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * The start: one 1600x900 window at 60 frames a second.
 */
public class DesktopLauncher {
	public static void main(String[] arg) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Kitten Delivery");
		config.setWindowedMode(1600, 900);
		config.setForegroundFPS(60);
		new Lwjgl3Application(new sds(), config);
	}
}
