/*
 * Builds a failure notice on a stage supplied by the caller: a window table holding a message
 * image, plus an OK button added directly to the stage. The message image is picked by the
 * FIlanguage flag in the LanguageSave preferences. Pressing OK creates a new MainMenu, makes it
 * the current screen and then disposes this screen's skin and textures; the stage itself is left
 * to its owner.
 */
package fi.evlanor.patchcollector;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class FailScreen implements Screen {

    private static Preferences prefs;
    private static Preferences saveFile;

    final float GRAPHICS_HEIGHT = Gdx.graphics.getHeight();
    final float GRAPHICS_WIDTH = Gdx.graphics.getWidth();

    Stage stage;
    Skin skin;

    Table table;
    Image failMessage;
    TextButton okButton;
    TextureRegionDrawable window;

    public FailScreen(final MainGame game, Stage stage){

        prefs = Gdx.app.getPreferences("LanguageSave");
        this.stage = stage;

        skin = new Skin(Gdx.files.internal("uiskin.json"));

        table = new Table();
        table.setSize(GRAPHICS_WIDTH*0.9f, GRAPHICS_HEIGHT*0.75f);
        table.setPosition(GRAPHICS_WIDTH*0.05f, GRAPHICS_HEIGHT*0.2f);

        if(prefs.getBoolean("FIlanguage")){
            failMessage = new Image(new Texture("hylatty.png"));
        }else
            failMessage = new Image(new Texture("failed.png"));

        failMessage.setPosition(table.getWidth()*0.1f, table.getHeight());

        okButton = new TextButton("OK", skin);

        okButton.setSize(table.getWidth()*0.2f, table.getHeight()*0.1f);
        // Offsets the button from the table's midpoint by a quarter of its width; with a 480 × 800
        // window the table is 432 × 600 and the button is 86.4 wide, so x = 216 - 21.6 = 194.4 and
        // y = 300.
        okButton.setPosition((table.getWidth()*0.5f-okButton.getWidth()/4), table.getHeight()/2);

        okButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                MainMenu menu = new MainMenu(game);
                game.setScreen(menu);
                dispose();

            }
        });

        window = new TextureRegionDrawable(new Texture("window_blue2.png"));

        table.setBackground(window);
        // An Image starts out at its texture's size, so this cell is the texture size divided by
        // 1.2; for example, a 600 × 300 texture gets a 500 × 250 cell.
        table.add(failMessage).width(failMessage.getWidth()/1.2f).height(failMessage.getHeight()/1.2f);

        stage.addActor(table);
        stage.addActor(okButton);


    }

    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {

    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void hide() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {

        skin.dispose();

        ((TextureRegionDrawable) failMessage.getDrawable()).getRegion().getTexture().dispose();
        window.getRegion().getTexture().dispose();

    }

}
