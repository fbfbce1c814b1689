/*
 * Badge collection screen: it reads numberOfBadges from the SaveFile preferences and shows that
 * many of ten badge images, in order, in a three-column grid at the top of a table that fills the
 * window. A language-dependent Back button sits below the grid. Back builds a new MainMenu and
 * makes it current; Game.setScreen then calls hide here, which disposes the stage, the background,
 * the skin and all ten badge textures. Rendering draws the background through the shared batch at
 * the fixed world size, then acts and draws the screen's own stage, which is also the input
 * processor.
 */
package fi.evlanor.patchcollector;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

public class Profile extends Stage implements Screen {

    private static Preferences prefs;
    private static Preferences saveFile;

    final float GRAPHICS_WIDTH = Gdx.graphics.getWidth();
    final float GRAPHICS_HEIGHT = Gdx.graphics.getHeight();

    /**
     * Number of badges to show, read once at construction and capped at the number of images.
     */
    private int numberOfBadges;

    OrthographicCamera camera;
    SpriteBatch batch;
    MainGame game;
    Stage stage;
    Texture background;
    Skin skin;
    Table table;
    TextButton backButton;
    String backButtonText;
    Image[] images;

    public Profile(final MainGame game) {

        saveFile = Gdx.app.getPreferences("SaveFile");
        numberOfBadges = saveFile.getInteger("numberOfBadges");

        prefs = Gdx.app.getPreferences("LanguageSave");

        if (prefs.getBoolean("FIlanguage")) {

            backButtonText = "Takaisin";

        } else {

            backButtonText = "Back";

        }

        camera = new OrthographicCamera();
        batch = game.getBatch();
        this.game = game;
        stage = new Stage(new ScreenViewport());
        Gdx.input.setInputProcessor(stage);
        background = new Texture("taustaPerse.png");
        skin = new Skin(Gdx.files.internal("uiskin.json"));
        table = new Table();
        table.setSize(GRAPHICS_WIDTH, GRAPHICS_HEIGHT);
        table.align(Align.top);
        table.setPosition(0, 0);

        Image logoImage = new Image(new Texture("logo.png"));
        Image synkattiImage = new Image(new Texture("synkatti.png"));
        Image tammoImage = new Image(new Texture("tamko.png"));
        Image lapsiImage = new Image(new Texture("lapsi.png"));
        Image ttoImage = new Image(new Texture("tto.png"));
        Image rubyImage = new Image(new Texture("ruby.png"));
        Image andyImage = new Image(new Texture("andy.png"));
        Image naamaImage = new Image(new Texture("naama.png"));
        Image syntaksiImage = new Image(new Texture("syntaksiNEw.png"));
        Image pizzuImage = new Image(new Texture("pizzu.png"));

        // Index order is display order, so the first numberOfBadges entries are shown; all ten
        // textures are loaded regardless, and dispose frees each of them.
        images = new Image[10];

        images[0] = logoImage;
        images[1] = synkattiImage;
        images[2] = tammoImage;
        images[3] = lapsiImage;
        images[4] = ttoImage;
        images[5] = rubyImage;
        images[6] = andyImage;
        images[7] = naamaImage;
        images[8] = syntaksiImage;
        images[9] = pizzuImage;

        // A count above the array length is clamped, so 12 saved badges show 10 and the loop below
        // never indexes past images[9].
        if(numberOfBadges > images.length){

            numberOfBadges = images.length;

        }

        for (int i = 0; i < numberOfBadges; i++) {

            images[i].setSize(200, 200);
            // Starts a new row before indices 3, 6 and 9, giving the rows 0-2, 3-5, 6-8 and 9 on
            // its own.
            if (i % 3 == 0 && i != 0) {
                table.row();
            }

            // Each cell takes a third of the table's width and a fifth of its height; with a 480 ×
            // 800 window that is 158.4 × 160 px.
            table.add(images[i]).width(Value.percentWidth(0.33f, table)).height(Value.percentHeight(0.2f, table));

        }

        backButton = new TextButton(backButtonText, skin);
        backButton.getLabel().setFontScale(2);
        backButton.setSize(GRAPHICS_WIDTH*0.4f, GRAPHICS_HEIGHT*0.1f);
        // Centred horizontally, because a 0.3-width left offset plus a 0.4-width button leaves 0.3
        // on the right; the button rests on the bottom edge.
        backButton.setPosition(GRAPHICS_WIDTH*0.3f, 0);

        backButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                MainMenu menu = new MainMenu(game);
                game.setScreen(menu);

            }
        });

        stage.addActor(table);
        stage.addActor(backButton);

    }

    @Override
    public void resize(int width, int height) {}

    @Override
    public void show() {}

    @Override
    public void render(float delta) {

        camera.setToOrtho(false, MainGame.WORLD_WIDTH, MainGame.WORLD_HEIGHT);
        batch.setProjectionMatrix(camera.combined);

        // Clears to opaque black before the background covers the world area.
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.begin();
        batch.draw(background, 0, 0, MainGame.WORLD_WIDTH, MainGame.WORLD_HEIGHT);
        batch.end();

        stage.act();
        stage.draw();

    }

    @Override
    public void hide() {
        // Called by Game.setScreen when another screen takes over, so this screen's resources are
        // released at that point.
        dispose();
    }

    @Override
    public void pause() {}

    @Override
    public void resume() {}

    @Override
    public void dispose() {

        stage.dispose();
        background.dispose();
        skin.dispose();
        for (Image image : images) {
            ((TextureRegionDrawable) image.getDrawable()).getRegion().getTexture().dispose();
        }
        super.dispose();

    }

}
