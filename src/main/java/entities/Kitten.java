package entities;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.ld53.game.sds;

/**
 * A kitten to deliver: it follows the player.
 */
public class Kitten {
	public Rectangle rect;
	public Color color = new Color(1f, 0.75f, 0.4f, 1f);
	public boolean isDead;
	private static Texture texture;

	public Kitten(float x, float y) {
		rect = new Rectangle(x, y, 24, 20);
		if (texture == null) {
			texture = new Texture("img/kitten.png");
		}
	}

	/**
	 * Draws the kitten and walks it one pixel toward the player, stopping when close.
	 */
	public void render(sds game, Player player, float delta) {
		game.batch.draw(texture, rect.x, rect.y);
		Vector2 way = new Vector2(player.rect.x - rect.x, player.rect.y - rect.y);
		if (way.len() > 60) {
			way.limit(1);
			rect.x += way.x;
			rect.y += way.y;
		}
	}
}
