/*
 * Moves a camera by a random whole-pixel offset on each call; the offsets add up, since nothing
 * here resets the position.
 */
package u;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;

public class UsefulMethods {
	/**
	 * One frame of camera shake.
	 */
	public static void MoveCameraAroundRandomly(OrthographicCamera camera) {
		camera.position.add(MathUtils.random(-8, 8), MathUtils.random(-8, 8), 0);
		camera.update();
	}
}
