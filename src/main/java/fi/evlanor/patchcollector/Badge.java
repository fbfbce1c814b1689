/*
 * Shows a window with one clickable image on a stage supplied by the caller, and records one more
 * earned badge when that image is tapped. The constructor adds the table and the message image to
 * that stage, so render only acts and draws it. The click raises the saved tasksNeeded goal by 5,
 * increments numberOfBadges, flushes both to the SaveFile preferences, switches to a new Profile
 * and then disposes this screen's skin and textures. The message texture is chosen by the
 * FIlanguage flag in the LanguageSave preferences.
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
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class Badge implements Screen {

    /**
     * Both preference handles are static, so each new Badge reassigns them; they are read in the
     * constructor and written by the click listener.
     */
    private static Preferences prefs;
    private static Preferences saveFile;

    /**
     * Captured once at construction, so the layout keeps the window size that was current when
     * this screen was built.
     */
    final float GRAPHICS_HEIGHT = Gdx.graphics.getHeight();
    final float GRAPHICS_WIDTH = Gdx.graphics.getWidth();

    Stage stage;
    Skin skin;

    Table table;
    Image badgeMessage, showButton;
    TextureRegionDrawable window;
    int badges;

    public Badge(final MainGame game, Stage stage){

        saveFile = Gdx.app.getPreferences("SaveFile");
        prefs = Gdx.app.getPreferences("LanguageSave");
        this.stage = stage;

        skin = new Skin(Gdx.files.internal("uiskin.json"));

        table = new Table();
        table.setSize(GRAPHICS_WIDTH*0.9f, GRAPHICS_HEIGHT*0.75f);
        table.setPosition(GRAPHICS_WIDTH*0.05f, GRAPHICS_HEIGHT*0.2f);

        if(prefs.getBoolean("FIlanguage")){
            badgeMessage = new Image(new Texture("lool.png"));
        }else
            badgeMessage = new Image(new Texture("bucketTxt.png"));

        badgeMessage.setSize(table.getWidth()*0.9f, table.getHeight()*0.1f);
        // badgeMessage is added to the stage, not the table, so these are stage coordinates taken
        // from the table size. For example, an 800 px tall screen gives a y of 0.75 * 800 = 600.
        badgeMessage.setPosition(table.getWidth()*0.1f, table.getHeight());

        showButton = new Image(new Texture("ampar.png"));

        showButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                // The goal rises before the badge is counted, and both writes stay pending until
                // the flush below; for example, a goal of 5 becomes 10 and 2 badges become 3.
                saveFile.putInteger("tasksNeeded",(saveFile.getInteger("tasksNeeded")+5));
                badges = saveFile.getInteger("numberOfBadges");
                badges++;
                saveFile.putInteger("numberOfBadges", badges);
                saveFile.flush();
                Profile profile = new Profile(game);
                game.setScreen(profile);
                // Frees the skin and the three textures, but not the stage, which belongs to the
                // caller.
                dispose();

            }
        });

        window = new TextureRegionDrawable(new Texture("window_blue2.png"));

        table.setBackground(window);

        table.add(showButton).width(table.getWidth()*0.6f).height(table.getHeight()*0.5f);

        stage.addActor(table);
        stage.addActor(badgeMessage);

    }

    @Override
    public void render(float delta) {

        stage.act();
        stage.draw();

    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void show() {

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
        ((TextureRegionDrawable) badgeMessage.getDrawable()).getRegion().getTexture().dispose();
        ((TextureRegionDrawable) showButton.getDrawable()).getRegion().getTexture().dispose();
        window.getRegion().getTexture().dispose();

    }

}
