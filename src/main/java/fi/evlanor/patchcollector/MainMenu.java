/*
 * Main menu with five language-dependent buttons that lead to the test, daily tasks, the badge
 * collection, settings and exit. The constructor sets the saved tasksNeeded goal to 5 when it is
 * unset, and the test button gets a click listener only once allCompletedTasks reaches that goal;
 * otherwise it is disabled and a hint image in the chosen language is shown. Each of the four
 * navigating buttons builds a new screen and passes it to MainGame.setScreen, which calls hide
 * here and so disposes this menu. Rendering draws the background through the shared batch at the
 * fixed world size, then acts and draws the menu's own stage.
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
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

public class MainMenu extends Stage implements Screen {

    /**
     * Window size captured at construction; every button and hint image takes its size and
     * position from it.
     */
    final float HEIGHT = Gdx.graphics.getHeight();
    float WIDTH = Gdx.graphics.getWidth();

    OrthographicCamera camera = new OrthographicCamera();

    MainGame game;
    SpriteBatch batch;
    Stage stage;
    Texture background;
    Skin skin;

    Image testMessageEN, testMessageFI;

    private static Preferences saveFile;
    int tasksNeeded;
    Preferences prefs;
    TextButton koeButton, tasksButton,
            profileButton, settingsButton,
            exitButton;

    String koeText, tasksText, settingsText, profileText, exitText;

    public MainMenu(final MainGame game){

        batch = game.getBatch();
        this.game = game;
        // The menu draws and takes input through this separate stage rather than the Stage it
        // extends; making it the input processor lets its buttons receive touches.
        stage = new Stage(new ScreenViewport());
        Gdx.input.setInputProcessor(stage);
        background = new Texture("juoksu.jpg");
        skin = new Skin(Gdx.files.internal("uiskin.json"));
        testMessageEN = new Image(new Texture("testText.PNG"));
        testMessageFI = new Image(new Texture("koeTexti.PNG"));
        testMessageEN.setSize(WIDTH*0.4f, HEIGHT*0.15f);
        testMessageEN.setPosition(WIDTH*0.1f, HEIGHT*0.67f);
        testMessageFI.setSize(WIDTH*0.4f, HEIGHT*0.15f);
        testMessageFI.setPosition(WIDTH*0.1f, HEIGHT*0.67f);

        saveFile = Gdx.app.getPreferences("SaveFile");
        // getInteger returns 0 for a missing key, so a new save starts with a goal of 5.
        if(saveFile.getInteger("tasksNeeded") == 0) {
            saveFile.putInteger("tasksNeeded", 5);
            saveFile.flush();
        }

        tasksNeeded = saveFile.getInteger("tasksNeeded");

        prefs = Gdx.app.getPreferences("LanguageSave");

        if(prefs.getBoolean("FIlanguage")){

            koeText = "Tee koe";
            tasksText = "Tavoitteet";
            settingsText = "Asetukset";
            profileText = "Haalarimerkit";
            exitText = "Poistu";

        }else {

            koeText = "Take the test";
            tasksText = "Daily tasks";
            settingsText = "Settings";
            profileText = "Collection";
            exitText = "Exit";

        }

        koeButton = new TextButton(koeText, skin, "toggle");
        koeButton.getLabel().setFontScale(2);
        koeButton.setSize(WIDTH*0.5f, HEIGHT*0.1f);
        // Buttons sit against the right edge, half the width wide, and step downward by multiples
        // of the button height: with an 800 px tall window each button is 80 px high, so this one
        // is at y = 800 - 240 = 560 and the following ones at 440, 320, 200 and 80.
        koeButton.setPosition(WIDTH-(koeButton.getWidth()), HEIGHT-(koeButton.getHeight()*3));

        // With a goal of 5 and 3 completed tasks the button stays disabled with no listener and
        // only the hint shows; at 5 or more completed tasks a click opens a new Test.
        if (saveFile.getInteger("allCompletedTasks") < tasksNeeded){

            koeButton.setDisabled(true);
            koeButton.clearActions();

            if(prefs.getBoolean("FIlanguage")){
                stage.addActor(testMessageFI);
            }else
                stage.addActor(testMessageEN);

        }else{

            koeButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {

                    Test test = new Test(game);
                    game.setScreen(test);

                }
            });

        }

        tasksButton = new TextButton(tasksText, skin);
        tasksButton.getLabel().setFontScale(2);
        tasksButton.setSize(WIDTH*0.5f, HEIGHT*0.1f);
        // Uses koeButton's size, which equals this button's, because all five buttons are given
        // the same size.
        tasksButton.setPosition(WIDTH-(koeButton.getWidth()), HEIGHT-(koeButton.getHeight()*4.5f));

        tasksButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                Tasks tasks = new Tasks(game);
                game.setScreen(tasks);

            }
        });

        profileButton = new TextButton(profileText, skin);
        profileButton.setSize(WIDTH*0.5f, HEIGHT*0.1f);
        profileButton.getLabel().setFontScale(2);
        profileButton.setPosition(WIDTH-(koeButton.getWidth()), HEIGHT-(koeButton.getHeight()*6));

        profileButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                Profile profile = new Profile(game);
                game.setScreen(profile);

            }
        });

        settingsButton = new TextButton(settingsText, skin);
        settingsButton.getLabel().setFontScale(2);
        settingsButton.setSize(WIDTH*0.5f, HEIGHT*0.1f);
        settingsButton.setPosition(WIDTH-(koeButton.getWidth()), HEIGHT-(koeButton.getHeight()*7.5f));

        settingsButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                Settings settings = new Settings(game);
                game.setScreen(settings);

            }
        });

        exitButton = new TextButton(exitText, skin);
        exitButton.getLabel().setFontScale(2);
        exitButton.setSize(WIDTH*0.5f, HEIGHT*0.1f);
        exitButton.setPosition(WIDTH-(koeButton.getWidth()), HEIGHT-(koeButton.getHeight()*9));

        exitButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                Gdx.app.exit();

            }
        });

        stage.addActor(koeButton);
        stage.addActor(tasksButton);
        stage.addActor(profileButton);
        stage.addActor(settingsButton);
        stage.addActor(exitButton);

    }

    @Override
    public void render(float delta) {

        // Reset each frame to the fixed world size, so the background is stretched over the whole
        // window whatever its pixel size, while the stage keeps its own screen-pixel viewport.
        camera.setToOrtho(false, MainGame.WORLD_WIDTH, MainGame.WORLD_HEIGHT);
        batch.setProjectionMatrix(camera.combined);

        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batch.begin();
        batch.draw(background, 0, 0,
                MainGame.WORLD_WIDTH, MainGame.WORLD_HEIGHT);
        batch.end();

        stage.act();
        stage.draw();

    }

    @Override
    public void resize(int width, int height) {}

    @Override
    public void show() {}

    @Override
    public void hide() {
        // Game.setScreen calls hide on the outgoing screen, so leaving the menu frees its stage,
        // skin and textures; the screens shown here come back by constructing a new MainMenu.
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
        ((TextureRegionDrawable) testMessageEN.getDrawable()).getRegion().getTexture().dispose();
        ((TextureRegionDrawable) testMessageFI.getDrawable()).getRegion().getTexture().dispose();
        // Disposes the Stage this class extends, which is separate from the stage field freed
        // first.
        super.dispose();

    }

}
