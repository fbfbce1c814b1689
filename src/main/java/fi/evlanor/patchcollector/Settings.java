/*
 * Shows a language choice screen. Two buttons store a Finnish-or-not flag under the key FIlanguage
 * in the LanguageSave preferences, and setBackText reads that flag back to relabel the back button
 * and pick the heading text. Input goes to a separate inner stage. render draws the background and
 * heading with the game's shared batch, then that stage draws the buttons on top. Leaving the
 * screen through hide disposes its textures, skin, fonts and stages, so a new instance is built
 * each time the screen is opened.
 */
package fi.evlanor.patchcollector;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

public class Settings extends Stage implements Screen {


    String backText = "";
    float fontX = 72, fontY = 720;
    /**
     * Sizes are taken from the window once, at construction. With a 1280x720 window a language
     * button is 256x72, and its y is 432 - 36 = 396.
     */
    float BUTTON_WIDTH = Gdx.graphics.getWidth()*0.20f;
    float BUTTON_HEIGHT = Gdx.graphics.getHeight()*0.1f;
    float BUTTON_HEIGHT_POSITION = Gdx.graphics.getHeight()*0.60f - BUTTON_HEIGHT/2;
    /**
     * Each language button is centred on a third of the width. At 1280 wide the Finnish one starts
     * at 422.4 - 128 = 294.4 and the English one at 844.8 - 128 = 716.8.
     */
    float BUTTONFI_WIDTH_POS = Gdx.graphics.getWidth()*0.33f - BUTTON_WIDTH/2;
    float BUTTONEN_WIDTH_POS = Gdx.graphics.getWidth()*0.66f - BUTTON_WIDTH/2;
    float gWidth = Gdx.graphics.getWidth();
    float gHeight = Gdx.graphics.getHeight();
    OrthographicCamera camera = new OrthographicCamera();

    SpriteBatch batch;
    MainGame game;
    Stage stage;
    Skin skin;
    Preferences prefs;
    BitmapFont font;
    Texture background;
    TextButton backButton,finnishButton,englishButton;
    String text,languageTextFI,languageTextEN;
    FreeTypeFontGenerator fontGen;


    public Settings(final MainGame game){
        // Fonts are built first so font is set before render ever uses it.
        generateFonts();
        //Renderer, font update and batch loading
        batch = game.getBatch();
        this.game = game;
        stage = new Stage(new ScreenViewport());
        // Input goes to the inner stage that holds all the buttons, not to this Stage itself.
        Gdx.input.setInputProcessor(stage);
        skin  = new Skin(Gdx.files.internal("uiskin.json"));

        //Loading languageselectionpreferences
        prefs = Gdx.app.getPreferences("LanguageSave");

        //Background image setting
        background = new Texture("porkkanat.png.jpg");
        //Back button
        backButton = new TextButton(backText,skin);
        // Must run after backButton exists, since it sets that button's label from the saved flag.
        setBackText();

        backButton.setSize(Gdx.graphics.getWidth()*0.325f,
                Gdx.graphics.getHeight()*0.07f);
        // The y position equals the button's own height, so it sits one button height above the
        // bottom edge.
        backButton.setPosition(Gdx.graphics.getWidth()*0.5f - backButton.getWidth()/2, backButton.getHeight());
        backButton.getLabel().setFontScale(2f);
        backButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // A new menu is built on each click; switching screens calls hide here, which
                // disposes this screen.
                MainMenu menu = new MainMenu(game);
                game.setScreen(menu);
            }
        });
        stage.addActor(backButton);

        finnishButton = new TextButton("suomi", skin);
        englishButton = new TextButton("english",skin);

        finnishButton.setPosition(BUTTONFI_WIDTH_POS,BUTTON_HEIGHT_POSITION);
        englishButton.setPosition(BUTTONEN_WIDTH_POS,BUTTON_HEIGHT_POSITION);

        finnishButton.setSize(BUTTON_WIDTH,BUTTON_HEIGHT);
        englishButton.setSize(BUTTON_WIDTH,BUTTON_HEIGHT);

        finnishButton.getLabel().setFontScale(2f);
        englishButton.getLabel().setFontScale(2f);

        stage.addActor(finnishButton);
        stage.addActor(englishButton);

        finnishButton.addListener(new ClickListener(){
            public void clicked(InputEvent event, float x, float y){

                // The flag is written and flushed at once, so other screens reading LanguageSave
                // see it. The colours mark the chosen button only after a click; until then both
                // buttons keep their skin colours.
                prefs.putBoolean("FIlanguage",true);
                finnishButton.setColor(Color.GREEN);
                englishButton.setColor(Color.GRAY);
                prefs.flush();
                setBackText();
            }
        });

        englishButton.addListener(new ClickListener(){
            public void clicked(InputEvent event, float x, float y){

                prefs.putBoolean("FIlanguage",false);
                finnishButton.setColor(Color.GRAY);
                englishButton.setColor(Color.GREEN);
                prefs.flush();
                setBackText();
            }
        });

        languageTextEN = "Chooce the language";
        languageTextFI = "Valitse kieli";


    }

    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {

        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        //Drawing pictures and fonts
        batch.begin();
        //Background image setting
        batch.draw(background, 0,0, MainGame.WORLD_WIDTH, MainGame.WORLD_HEIGHT);
        // text is filled by setBackText, so the heading changes straight after a language click.
        font.draw(batch,text,fontX,fontY);
        batch.end();

        stage.act();
        stage.draw();

    }

    void setBackText(){

        // A missing key reads as false, so English is used until Finnish has been chosen once.
        if(prefs.getBoolean("FIlanguage")){
            backButton.setText("Takaisin");
            text = "Kieliasetukset";
        }else{
            backButton.setText("Back");
            text = "Language settings";
        }

    }


    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {
        // Hiding frees every resource, so this instance must not be shown again afterwards.
        dispose();
    }

    @Override
    public void dispose() {
        //Disposing resouces
        stage.dispose();
        background.dispose();
        skin.dispose();
        font.dispose();
        fontGen.dispose();
        // Also frees this Stage itself, apart from the inner stage already freed above.
        super.dispose();

    }

    /**
     * Builds one 32-pixel white font with a 3-pixel black border. The generator stays in fontGen
     * so dispose can free it.
     */
    public void generateFonts(){

        fontGen = new FreeTypeFontGenerator(Gdx.files.internal("Oswald-Medium.ttf"));

        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = 32;
        parameter.color = Color.WHITE;
        parameter.borderColor = Color.BLACK;
        parameter.borderWidth = 3f;
        parameter.magFilter = Texture.TextureFilter.Linear;
        parameter.minFilter = Texture.TextureFilter.Linear;

        font = fontGen.generateFont(parameter);

    }
}
