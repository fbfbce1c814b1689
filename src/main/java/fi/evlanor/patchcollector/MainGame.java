/*
 * Root game object: it creates the single SpriteBatch that screens fetch through getBatch, opens
 * MainMenu as the first screen and disposes the batch when the application ends.
 */
package fi.evlanor.patchcollector;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class MainGame extends Game {
	
	SpriteBatch batch;
	private OrthographicCamera camera;

	/**
	 * Fixed world size that every screen draws its full-screen background in.
	 */
	public static final float WORLD_WIDTH = 480;
	public static final float WORLD_HEIGHT = 800;

	public SpriteBatch getBatch(){

		return batch;

	}
	
	@Override
	public void create () {

		batch = new SpriteBatch();
		camera = new OrthographicCamera();
		setScreen(new MainMenu(this));

	}

	@Override
	public void dispose () {

		batch.dispose();

	}
}
