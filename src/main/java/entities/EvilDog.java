package entities;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.ld53.game.sds;

/**
 * Runs at the nearest live kitten, or at the player when none is left. After a bite it chews,
 * then grows fat and slow.
 */
public class EvilDog {
	public Rectangle rect;
	public Color color = new Color(0.55f, 0.2f, 0.1f, 1f);
	public boolean canHit = true, isDying, isDead, isEating, isFat, isJumping;
	/**
	 * Frames a dying dog is still drawn, and frames an eating dog chews before it is fat.
	 */
	private int dyingTimer = 20, chewTimer = 120;
	private static Texture texture;

	public EvilDog(float x, float y) {
		rect = new Rectangle(x, y, 48, 32);
		if (texture == null) {
			texture = new Texture("img/dog.png");
		}
	}

	public void render(sds game, OrthographicCamera camera, float delta, Player player, Array<Kitten> kittens) {
		if (isDead) {
			return;
		}
		game.batch.draw(texture, rect.x, rect.y, isFat ? rect.width * 1.6f : rect.width, rect.height);
		if (isDying) {
			dyingTimer--;
			isDead = dyingTimer <= 0;
		}
		else if (isEating && isFat == false) {
			chewTimer--;
			isFat = chewTimer <= 0;
		}
		else {
			Rectangle target = player.rect;
			float nearest = Float.MAX_VALUE;
			for (int i = 0; i < kittens.size; i++) {
				Kitten k = kittens.get(i);
				float distance = Vector2.dst(rect.x, rect.y, k.rect.x, k.rect.y);
				if (k.isDead == false && distance < nearest) {
					nearest = distance;
					target = k.rect;
				}
			}
			Vector2 way = new Vector2(target.x - rect.x, target.y - rect.y);
			// Slower than the player, but it lunges faster when close.
			isJumping = way.len() < 120;
			float speed = isJumping ? 6 : 3;
			if (isFat) {
				speed /= 2;
			}
			way.limit(speed);
			rect.x += way.x;
			rect.y += way.y;
		}
	}
}
