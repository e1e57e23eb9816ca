package entities;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Rectangle;
import com.ld53.game.sds;

/**
 * A bar drawn above a rectangle, its length value/max of full.
 */
public class Bar {
	public Color color;
	/**
	 * Pixels between the top of the rectangle and the bar.
	 */
	private float offset;
	private static Texture pixel;

	public Bar(Color color, float offset) {
		this.color = color;
		this.offset = offset;
		if (pixel == null) {
			pixel = new Texture("img/pixel.png");
		}
	}

	public void render(sds game, OrthographicCamera camera, float delta, Rectangle rect, float value, float max) {
		game.batch.setColor(color);
		game.batch.draw(pixel, rect.x - 8, rect.y + rect.height + offset, (rect.width + 16) * value / max, 6);
	}
}
