package levelGen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * The level: one picture that GameScreen draws at 0,0 under everything.
 */
public class DeliveryTruck {
	private static TextureRegion region;

	public DeliveryTruck(float x, float y) {
		if (region == null) {
			region = new TextureRegion(new Texture("img/truck.png"));
		}
	}

	public TextureRegion getTextureRegion() {
		return region;
	}
}
