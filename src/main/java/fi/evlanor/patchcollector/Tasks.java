/*
 * Shows five daily exercise tasks with a done button beside each, and counts how many are
 * completed today and in total. The constructor turns the date into a day number. When that number
 * differs from the saved one, it draws five distinct tasks at random, stores them in both
 * languages, and resets the day's count and done flags. The tasks are then always read back from
 * the SaveFile preferences, so the same list shows all day. Each button's name is its isDone key,
 * which ties setButtonTexture, assignButtons and the click handler to the same stored flag.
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
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class Tasks extends Stage implements Screen {
    /**
     * Layout values come from the window size at construction. With an 800-pixel-high window,
     * buttons are 64 high and rows are 80 apart.
     */
    final float GRAPHICS_HEIGHT = Gdx.graphics.getHeight();
    final float GRAPHICS_WIDTH = Gdx.graphics.getWidth();
    /**
     * Not final: assignButtons lowers it after each button, so it always holds the y of the next
     * button to place.
     */
    float buttonHeightKoord = GRAPHICS_HEIGHT * 0.65f;
    final float HEIGHT_SPACE = GRAPHICS_HEIGHT * 0.1f;
    final float BUTTON_WIDTH = GRAPHICS_WIDTH * 0.12f;
    final float BUTTON_HEIGHT = GRAPHICS_HEIGHT * 0.08f;
    final float BUTTON_WIDTHKOORD =  GRAPHICS_WIDTH * 0.01f;
    final float BACK_WIDTH = 72f;
    final float BACK_HEIGHT = 40f;
    /**
     * Fixed text positions, one per task row, in the world units set on the camera at the end of
     * the constructor.
     */
    final float X = 72f, Y1 = 560f, Y2 = 480f, Y3 = 400f, Y4 = 320f, Y5 = 240f;
    /**
     * Five also fixes how many task and isDone keys are written out by hand below; changing it
     * means changing those key lists too.
     */
    final int numberOfDailyTasks = 5;
    String[] tasksForOneDay = new String[numberOfDailyTasks];
    String[] tasksForOneDayEN = new String[numberOfDailyTasks];

    /**
     * The Finnish and English lists are paired by index, so both must keep the same length and
     * order.
     */
    private String [] tasksStorage = {
            "Venyttele viisi minuuttia",
            "Kävele osa koulumatkasta",
            "Käytä portaita päivän ajan",
            "Tee 10 x-hyppyä",
            "Vie roskat",
            "Käy ulkona kävelemässä",
            "Käy lenkillä",
            "Tee 10 vatsalihasliikettä",
            "Juokse portaat ylös",
            "Tee 10 punnerrusta",
            "Tanssi 10 minuuttia",
            "Tee 10 kyykkyhyppyä",
            "Käy salilla",
            "Syö banaani",
            "Kävele talon ympäri",
            "Kokeile joogaa",
            "Käy uimassa",
            "Käy pyörälenkillä",
            "Pyöräile kouluun",
            "Käy kävellen kaupassa",
            "Kävele kahvioon",
            "Tee yhden jalan kyykkyjä",
            "Imuroi",
            "Juokse ylämäki ylös",
            "Nyrkkeile 5 minuuttia",
            "Tee 10 askelkyykkyä",
            "Kävele uutta reittiä",
            "Kokeile uutta lajia",
            "Venyttele luennon aikana",
            "Käy tauolla ulkona",
            "Syö kolme hedelmää",
            "Älä syö karkkia",
            "Syö salaattia",
            "Älä syö roskaruokaa",
            "Harrasta suosikkilajiasi",
            "Lue seisten",
            "Tee lankku 2 kertaa",
            "Tee 10 selkälihasliikkettä",
            "Tee silta",
            "Tee 20 polvennostoa",
            "Syö kasvisruokaa"
    };
    private String [] tasksStorageEN = {
            "Stretch for 5 minutes",
            "Walk to school",
            "Use stairs for a day",
            "Do 10 jumping jacks",
            "Take out the trash",
            "Take a walk outside",
            "Go jogging",
            "Do 10 crunches",
            "Run up the stairs",
            "Do 10 push-ups",
            "Dance for 10 minutes",
            "Do 10 squat jumps",
            "Hit the gym",
            "Eat a banana",
            "Walk around the building",
            "Try yoga",
            "Go swimming",
            "Go bicycling",
            "Ride a bike to school",
            "Walk to the store",
            "Walk to the cafeteria",
            "Do squats on one leg",
            "Vaccuum",
            "Run up a hill",
            "Box for 5 minutes",
            "Do 10 lounges",
            "Take a new route",
            "Try a new sports",
            "Stretch during the lecture",
            "Go outside during a break",
            "Eat three fruits",
            "Avoid eating candy",
            "Eat salad",
            "Avoid eating junk food",
            "Do your favorite sport",
            "Read while standing up",
            "Do the plank twice",
            "Exercise your back muscles",
            "Do a bridge",
            "Do 20 knee-highs",
            "Eat vegetarian food"
    };
    //Variables for time
    Date date = new Date();
    Calendar calendar = new GregorianCalendar();
    /**
     * Static, so all Tasks instances share one handle; each constructor reassigns it.
     */
    private static Preferences saveFile;
    int day,completedTasks,allCompletedTasks;

    //Variables for file handling and saving
    Preferences prefs;
    boolean isFIN;
    String todaysTasks,allTasksDone,backText;

    //Variables for drawing
    BitmapFont font, font2; ///Fonts for drawing
    FreeTypeFontGenerator fontGen;
    OrthographicCamera camera;
    SpriteBatch batch;
    Texture background;
    Texture success, success2;
    MainGame game;
    Stage stage;
    Skin skin;
    TextButton backButton;
    ImageButton[] doneButtons;


    public Tasks(final MainGame game) {
        //Acquiring present date
        calendar.setTime(date);
        // The year and the day of the year make one number, so any other day gives new tasks. On
        // the first run the stored day reads 0, which never matches, so tasks are always generated.
        day = calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);

        //Loading savefile to variable file
        saveFile = Gdx.app.getPreferences("SaveFile");
        prefs = Gdx.app.getPreferences("LanguageSave");

        // A missing flag reads as false, so English is the default until Finnish is chosen in the
        // settings screen.
        if(prefs.getBoolean("FIlanguage")) {
            isFIN = true;
            todaysTasks = "Suoritetut tavoitteet: ";
            allTasksDone = "Kaikki suoritetut tavoitteet: ";
            backText = "Takaisin";

        }else if(!prefs.getBoolean("FIlanguage")) {

            isFIN = false;
            backText = "Back";
            todaysTasks = "Tasks done today: ";
            allTasksDone = "Total tasks done: ";
        }

        //Gets task completed persistent as days
        completedTasks = saveFile.getInteger("completedTasks");
        //Get all completed tasks
        allCompletedTasks = saveFile.getInteger("allCompletedTasks");

        //If day has changed, add random tasks and reset completedTasks and the done flags
        if(day != saveFile.getInteger("day")){
            // getRandomTasks stores and flushes the new tasks before the reads below, which then
            // load them back.
            getRandomTasks(tasksForOneDay, tasksForOneDayEN);
            saveFile.putInteger("completedTasks",0);
            saveFile.flush();
            // Re-reading after the flush gives 0, matching the value just stored.
            completedTasks = saveFile.getInteger("completedTasks");


            // Writes today's day number, so a later start on the same day skips this block, and
            // clears the five done flags.
            clearData();
        }


        // Read back on every start, so tasks drawn by an earlier start on the same day are shown
        // again.
        tasksForOneDay[0] = saveFile.getString("task00");
        tasksForOneDay[1] = saveFile.getString("task01");
        tasksForOneDay[2] = saveFile.getString("task02");
        tasksForOneDay[3] = saveFile.getString("task03");
        tasksForOneDay[4] = saveFile.getString("task04");

        tasksForOneDayEN[0] = saveFile.getString("task00EN");
        tasksForOneDayEN[1] = saveFile.getString("task01EN");
        tasksForOneDayEN[2] = saveFile.getString("task02EN");
        tasksForOneDayEN[3] = saveFile.getString("task03EN");
        tasksForOneDayEN[4] = saveFile.getString("task04EN");

        generateFonts();

        camera = new OrthographicCamera();
        //Renderer, font update and batch loading

        batch = game.getBatch();
        background = new Texture("rata.jpg");
        this.game = game;
        stage = new Stage(new ScreenViewport());
        // Input goes to the inner stage that holds the buttons, not to this Stage.
        Gdx.input.setInputProcessor(stage);
        skin = new Skin(Gdx.files.internal("uiskin.json"));

        backButton = new TextButton(backText,skin);
        backButton.getLabel().setFontScale(2f);

        backButton.setSize(GRAPHICS_WIDTH*0.4f,
                GRAPHICS_HEIGHT*0.1f);

        // Starting at 30% of the width with a 40% width centres the button; its y equals its own
        // height.
        backButton.setPosition(GRAPHICS_WIDTH*0.3f, backButton.getHeight());

        backButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // A new menu is made per click; leaving calls hide, which disposes this screen.
                MainMenu menu = new MainMenu(game);
                game.setScreen(menu);
            }
        });

        //Button make
        success = new Texture(Gdx.files.internal("success.png"));
        success2 = new Texture(Gdx.files.internal("success2.png"));
        doneButtons = new ImageButton[numberOfDailyTasks];
        // Each button takes its isDone key as its name, and the order of these calls fixes which
        // task row each button faces.
        doneButtons[0] = setButtonTexture(doneButtons[0], "isDone0");
        doneButtons[1] = setButtonTexture(doneButtons[1], "isDone1");
        doneButtons[2] = setButtonTexture(doneButtons[2], "isDone2");
        doneButtons[3] = setButtonTexture(doneButtons[3], "isDone3");
        doneButtons[4] = setButtonTexture(doneButtons[4], "isDone4");

        // Positions are assigned top-down in index order. With an 800-pixel-high window the five
        // buttons start at y = 520, 440, 360, 280 and 200.
        for (int i = 0; i < numberOfDailyTasks; i++) {
            doneButtons[i] = assignButtons(doneButtons[i]);
            stage.addActor(doneButtons[i]);
        }


        stage.addActor(backButton);

        // The batch comes from the game, so the world-size projection set here stays on it after
        // this screen.
        camera.setToOrtho(false, MainGame.WORLD_WIDTH, MainGame.WORLD_HEIGHT);
        batch.setProjectionMatrix(camera.combined);

    }


    @Override
    public void render(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);


        batch.begin();
        //Background image setting
        batch.draw(background, 0,0, MainGame.WORLD_WIDTH, MainGame.WORLD_HEIGHT);

        // Task text is drawn inside the batch, under the buttons that the stage draws afterwards.
        drawTasks(batch);


        batch.end();

        stage.act();
        stage.draw();
    }

    @Override
    public void dispose() {
        stage.dispose();
        background.dispose();
        success.dispose();
        success2.dispose();
        font.dispose();
        font2.dispose();
        fontGen.dispose();
        skin.dispose();
        // Frees this Stage itself, in addition to the inner stage freed first.
        super.dispose();
    }

    /**
     * Picks the task array by language and draws one task per row at X. Then it draws the two
     * counters near the top in the smaller font.
     */
    public void drawTasks(SpriteBatch batch){
        if(isFIN){

            font.draw(batch, tasksForOneDay[0], X, Y1); //task00
            font.draw(batch, tasksForOneDay[1], X, Y2); //task01
            font.draw(batch, tasksForOneDay[2], X, Y3); //task02
            font.draw(batch, tasksForOneDay[3], X, Y4); //task03
            font.draw(batch, tasksForOneDay[4], X, Y5); //task04
        }else if (!isFIN){

            font.draw(batch, tasksForOneDayEN[0], X, Y1); //task00
            font.draw(batch, tasksForOneDayEN[1], X, Y2); //task01
            font.draw(batch, tasksForOneDayEN[2], X, Y3); //task02
            font.draw(batch, tasksForOneDayEN[3], X, Y4); //task03
            font.draw(batch, tasksForOneDayEN[4], X, Y5); //task04


        }

        // The counters use fixed y values of 750 and 790, in the same world units as the task
        // rows.
        font2.draw(batch,allTasksDone + Integer.toString(allCompletedTasks), 0, 750);
        font2.draw(batch,todaysTasks + Integer.toString(completedTasks), 0, 790);

        // Caps the in-memory daily count at five for later frames; the stored value is not changed
        // here.
        if(completedTasks >= numberOfDailyTasks){
            completedTasks = numberOfDailyTasks;
        }
    }

    /**
     * Marks the saved data as belonging to today, resets all five done flags and flushes. The
     * constructor calls it only when the day has changed.
     */
    public void clearData(){
        saveFile.putInteger("day",day);


        saveFile.putBoolean("isDone0",false);
        saveFile.putBoolean("isDone1",false);
        saveFile.putBoolean("isDone2",false);
        saveFile.putBoolean("isDone3",false);
        saveFile.putBoolean("isDone4",false);

        saveFile.flush();
    }

    /**
     * Returns a new button built from the skin; the caller stores the result in place of the
     * argument. A task already done gets a disabled button, drawn with the success image. A task
     * not yet done shows success2 until pressed and success while pressed.
     */
    public ImageButton setButtonTexture(final ImageButton imgButton, String name){

        ImageButton tempButton = new ImageButton(skin);

        tempButton.getStyle().imageDisabled = new TextureRegionDrawable(new TextureRegion(success));

        if(!saveFile.getBoolean(name)) {
            tempButton.getStyle().imageDown = new TextureRegionDrawable(new TextureRegion(success));

            tempButton.getStyle().imageUp = new TextureRegionDrawable(new TextureRegion(success2));

        }else
        {
            tempButton.setDisabled(true);
            tempButton.clearActions();
        }

        // The name is the preference key that assignButtons and the click handler read and write.
        tempButton.setName(name);

        return tempButton;
    }

    /**
     * Sizes btn and places it at the current row, then moves the row down by HEIGHT_SPACE, so each
     * call places the next button lower. A click handler is added only while the button's stored
     * flag is unset.
     */
    public ImageButton assignButtons(final ImageButton btn){

        btn.setSize(BUTTON_WIDTH,BUTTON_HEIGHT);
        btn.setPosition(BUTTON_WIDTHKOORD,buttonHeightKoord);
        buttonHeightKoord = buttonHeightKoord - HEIGHT_SPACE;


        if(!saveFile.getBoolean(btn.getName())) {
            btn.addListener(new ClickListener() {
                public void clicked(InputEvent event, float x, float y) {

                    // Disabling switches the button to its done image.
                    btn.setDisabled(true);
                    //Saving completed tasks to preferences
                    saveFile.putBoolean(btn.getName(), true);
                    completedTasks++;
                    allCompletedTasks++;

                    // Both counters are flushed at once, so the counts survive closing the app.
                    saveFile.putInteger("completedTasks", completedTasks);
                    saveFile.putInteger("allCompletedTasks", allCompletedTasks);
                    saveFile.flush();

                    // Removing the handler keeps any further click on this button from counting
                    // again.
                    btn.removeListener(this);

                }
            });
        }

        return btn;
    }




    /**
     * Picks five distinct indices by drawing random ones and skipping repeats. It then saves the
     * Finnish and English text at each index to fixed keys and flushes. Storage must hold at least
     * five tasks, or the loop cannot end.
     */
    private void getRandomTasks(String [] tasksForDay, String[] tasksForDayEN){
        ArrayList<Integer> usedNumbers = new ArrayList<Integer>();// For checking if number has been assigned before
        int j = 0; //For checking continuity of loop

        while(j < numberOfDailyTasks) {
            // Math.random() is below 1, so the cast gives 0 to length - 1. With 41 tasks, a draw
            // of 0.5 gives index 20.
            int i = (int) (Math.random() * tasksStorage.length); ///Picking a number for tasks
            if(!usedNumbers.contains(i)) { //Selecting a task from storage as long as it hasn't been done before this
                tasksForDay[j] = tasksStorage[i]; //j is tasknumber and i is randomnumber
                // Using the same index keeps the English text paired with the Finnish one.
                tasksForDayEN[j] = tasksStorageEN[i];
                usedNumbers.add(i); //Adds the used task's number to arraylist
                j++; //Adds to loop continuity
            }

        }

        saveFile.putString("task00",tasksForDay[0]);
        saveFile.putString("task01",tasksForDay[1]);
        saveFile.putString("task02",tasksForDay[2]);
        saveFile.putString("task03",tasksForDay[3]);
        saveFile.putString("task04",tasksForDay[4]);

        saveFile.putString("task00EN",tasksForDayEN[0]);
        saveFile.putString("task01EN",tasksForDayEN[1]);
        saveFile.putString("task02EN",tasksForDayEN[2]);
        saveFile.putString("task03EN",tasksForDayEN[3]);
        saveFile.putString("task04EN",tasksForDayEN[4]);


        saveFile.flush();
    }

    /**
     * Makes a 32-pixel font for task rows and a 20-pixel font for the counters from one generator.
     * The generator is kept in fontGen until dispose.
     */
    public void generateFonts(){

        fontGen = new FreeTypeFontGenerator(Gdx.files.internal("Oswald-Medium.ttf"));

        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        FreeTypeFontGenerator.FreeTypeFontParameter parameter2 = new FreeTypeFontGenerator.FreeTypeFontParameter();

        parameter.size = 32;
        parameter.color = Color.WHITE;
        parameter.borderColor = Color.BLACK;
        parameter.borderWidth = 3f;
        parameter.magFilter = Texture.TextureFilter.Linear;
        parameter.minFilter = Texture.TextureFilter.Linear;


        parameter2.size = 20;
        parameter2.color = Color.WHITE;
        parameter2.borderColor = Color.BLACK;
        parameter2.borderWidth = 2f;
        parameter2.magFilter = Texture.TextureFilter.Linear;
        parameter2.minFilter = Texture.TextureFilter.Linear;

        font = fontGen.generateFont(parameter);
        font2 = fontGen.generateFont(parameter2);
    }

    @Override
    public void show() {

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
        // Hiding frees every resource, so this instance must not be shown again.
        dispose();
    }
}
