/*
 * Runs a short multiple-choice quiz screen. The constructor loads a font, texture and skin, adds a
 * back button, fills a language-dependent list of question arrays, then shows one question with
 * three answer buttons. Each question is a five-element array of question text, three choices and
 * the correct answer, and the shared `random` field picks which entry is current. A click compares
 * the button's text with element 4, moves `random` to a new index and removes the buttons. It then
 * lets scoreCheck end the quiz with a Badge or FailScreen, or call answerButtons again.
 */
package fi.evlanor.patchcollector;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import java.util.ArrayList;

/**
 * Extends Stage, but draws and takes input through its separate `stage` field; the inherited Stage
 * is only touched by super.dispose.
 */
public class Test extends Stage implements Screen {
	
	//screen coordinates
	final float GRAPHICS_HEIGHT = Gdx.graphics.getHeight();
	final float GRAPHICS_WIDTH = Gdx.graphics.getWidth();
	/**
	 * Answer rows sit at 50%, 40% and 30% of the window height; with an 800-pixel-high window they
	 * land at y 400, 320 and 240, each button 80 pixels tall from BUTTON_HEIGHT.
	 */
	final float ANSWER1_HEIGHTKOORD = GRAPHICS_HEIGHT*0.5f;
	final float ANSWER2_HEIGHTKOORD = GRAPHICS_HEIGHT*0.4f;
	final float ANSWER3_HEIGHTKOORD = GRAPHICS_HEIGHT*0.3f;
	/**
	 * Unlike the answer rows, the question's anchor is a fixed pixel position, not a fraction of
	 * the window.
	 */
	final float QUESTION_HEIGHTKOORD = 640;
	final float QUESTION_WIDTHKOORD = 24;
	final float BUTTON_HEIGHT = GRAPHICS_HEIGHT*0.1f;
	final float BUTTON_WIDTH = GRAPHICS_WIDTH*0.33f;
	/**
	 * Centres a button horizontally: with a 480-pixel-wide window BUTTON_WIDTH is 158.4 and this x
	 * is 240 - 79.2 = 160.8, shared by all three answer buttons.
	 */
	final float ANSWER1_WIDTHKOORD = GRAPHICS_WIDTH/2-BUTTON_WIDTH/2;
	
	// Preference for language
	Preferences prefs = Gdx.app.getPreferences("LanguageSave"); 
	
	// screen paddings and text wrapping
	final float wrapWidth = GRAPHICS_WIDTH*0.5f;
	
	// Questions
	ArrayList<String[]> questions;
	String randomQ;
	/**
	 * Index of the current entry in `questions`; the first is drawn from 0 to 12 inclusive before
	 * the list is built, later ones by checkAnswer over the whole list.
	 */
	int random = MathUtils.random(0,12);
	/**
	 * Holds the result of the most recent checkAnswer call.
	 */
	boolean IS_RIGHT; //check is buttons answer right
	private String playerAnswer; //get player's answer
	/**
	 * Raised by the answer listeners and turned into scoreSTR by render each frame.
	 */
	int score; //sum of good answers
	String scoreSTR;

	// Pass the current question to be displayed
	String QUESTION;
	/**
	 * Raised once per question shown, in randomQuestion, and compared with 4 in scoreCheck.
	 */
	int questionNumber; //show what question is running

	//load game assets
	OrthographicCamera camera;
	SpriteBatch batch;
	MainGame game;
	Stage stage;
	Texture backPaperTexture;
	FreeTypeFontGenerator fontGen;
	BitmapFont font;
	Skin skin;
	
	TextButton answer1button, answer2button, answer3button, backButton;

	/**
	 * Cleared by scoreCheck when the quiz ends, which stops answerButtons from being called again.
	 */
	boolean GAME_IS_ON;

	/**
	 * Order matters here: questions() must fill the list before answerButtons reads it, and
	 * GAME_IS_ON is set before the first answer can be clicked.
	 */
	public Test(MainGame game){
		
		camera = new OrthographicCamera();
		batch = game.getBatch();
		this.game=game;
		stage = new Stage(new ScreenViewport());
		// Input goes to the inner stage, so its buttons are the ones that receive clicks.
		Gdx.input.setInputProcessor(stage);
		
		backPaperTexture = new Texture("paperBack.jpg");
		
		fontGen = new FreeTypeFontGenerator(Gdx.files.internal("Oswald-Medium.ttf"));
		FreeTypeFontParameter parameter = new FreeTypeFontParameter();
		parameter.size = 28;
		parameter.color = Color.WHITE;
		parameter.borderColor = Color.BLACK;
		parameter.borderWidth = 1.5f;
		parameter.magFilter = TextureFilter.Linear;
		parameter.minFilter = TextureFilter.Linear;
		// The generated font draws both the question and the score; the generator stays open until
		// dispose.
		font = fontGen.generateFont(parameter);
		
		skin = new Skin(Gdx.files.internal("uiskin.json"));
		backButton = new TextButton("BACK",skin);
		backButton.getLabel().setFontScale(2);
		backButton.setSize(BUTTON_WIDTH/2,BUTTON_HEIGHT/2);
		backButton.setPosition(GRAPHICS_WIDTH/2-BUTTON_WIDTH/2,GRAPHICS_HEIGHT*0.2f);
		stage.addActor(backButton);
		
		// Back builds a new MainMenu and hands it to game.setScreen.
		backButton.addListener(new ClickListener(){
			
			@Override
			public void clicked(InputEvent event, float x, float y){
				MainMenu menu = new MainMenu(game);
				game.setScreen(menu);
			}
		});
		
		// Questions
		questions();
		GAME_IS_ON = true;
		answerButtons();
	}
	
	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// Rebuilt every frame so the drawn score always matches the current count.
		scoreSTR = Integer.toString(score);
		
		batch.begin();
		
		// Draw background texture
		batch.draw(backPaperTexture, 0, 0, MainGame.WORLD_WIDTH, MainGame.WORLD_HEIGHT);
		
		// Draw question
		font.draw(batch, QUESTION, QUESTION_WIDTHKOORD,QUESTION_HEIGHTKOORD, (int) wrapWidth, Align.left, true);
		// Draw score
		font.draw(batch, scoreSTR + "/5", 384, 760);
		
		batch.end();
		// The batch must end before the stage draws, since the stage draws with its own batch;
		// drawing it last puts the buttons over the background and text.
		stage.act();
		stage.draw();
	}
	
	
	// Questions and answers
	private ArrayList<String[]> questions() {
		questions = new ArrayList<String[]>();
		//If Finnish language is selected
		if(prefs.getBoolean("FIlanguage")){
			String[] question;
			question = new String[]{"Kuinka pitkät ovat yleisesti suositellut yöunet?",
							"6","8","12","8"};
			String[] question1;
			question1 = new String[]{"Kuinka paljon maksaa Sportunin jäsenyys vuodessa?",
									"0-50e","50-100e","yli 100e","50-100e"};
			String[] question2;
			question2 = new String[]{"Mikä seuraavista on aerobista liikuntaa?",
									"Uinti","Spinning","Salitreeni","Uinti"};
			String[] question3;
			question3 = new String[]{"Paljonko reipasta liikuntaa tulisi harrastaa viikossa?",
									"1h","2h 30min","4h","2h 30min"};
			String[] question4;
			question4 = new String[]{"Kuinka pitkään pitää kävellä reippaasti, jotta siitä olisi apua?",
									"1h","10min","30min","10min"};
			String[] question5;
			question5 = new String[]{"Kauanko n. 80-kiloisen tulisi kävellä poltaakseen 500 kaloria?",
									"2h","30min","1h 10min","1h 10min"};
			String[] question6;
			question6 = new String[]{"Paljonko tulisi juoda vettä (15 - 20min välein) raskaan liikunnan aikana?",
									"2.5dl","5dl","7.5dl","2.5dl"};
			String[] question7;
			question7 = new String[]{"Mikä seuraavista on huonoin lämmittelymuoto?",
									"Venyttely","Juoksu","Soutulaite","Venyttely"};
			String[] question8;
			question8 = new String[]{"Kuinka nopeasti keuhkojen toiminta parantuu merkittävästi tupakanpolton lopettamisen jälken?",
									"5v","2-3kk","1v","2-3kk"};
			String[] question9;
			question9 = new String[]{"Paljonko saa energiaa yhdestä grammasta proteiinia?",
									"10kcal","4 kcal","1kcal","4 kcal"};
			String[] question10;
			question10 = new String[]{"Paljonko saa energiaa yhdestä grammasta rasvaa?",
									"9kcal","20kcal","5kcal","9kcal"};
			String[] question11;
			question11 = new String[]{"Paljonko saa energiaa yhdestä grammasta hiilihydraattia?",
									"4kcal","2kcal","10kcal","4kcal"};
			String[] question12;
			question12 = new String[]{"?",
									"4kcal","2kcal","10kcal","4kcal"};
			// This branch adds thirteen entries.
			questions.add(question);
			questions.add(question1);
			questions.add(question2);
			questions.add(question3);
			questions.add(question4);
			questions.add(question5);
			questions.add(question6);
			questions.add(question7);
			questions.add(question8);
			questions.add(question9);
			questions.add(question10);
			questions.add(question11);
			questions.add(question12);
		//If English language is selected
		}else if(!prefs.getBoolean("FIlanguage")){
			String[] question;
			question = new String[]{"How much sleep does a person generally need?",
							"6","8","12","8"};
			String[] question1;
			question1 = new String[]{"How much  does SportUni's membership cost in a year?",
									"0-50e","50-100e","over 100e","50-100e"};
			String[] question2;
			question2 = new String[]{"Which of these is aerobic exercise?",
									"Swimming","Spinning","Gym training","Swimming"};
			String[] question3;
			question3 = new String[]{"In how many sport centers does SportUni operate?",
									"3","4","5","3"};
			String[] question4;
			question4 = new String[]{"How much should you do brisk exercise in a week?",
									"1h","2h 30min","4h","2h 30min"};
			String[] question5;
			question5 = new String[]{"How long should a brisk walk last to have positive health effects?",
									"1h","10min","30min","10min"};
			String[] question6;
			question6 = new String[]{"For how long should a person (about 80kg) walk to burn 500 calories?",
									"2h","30min","1h 10min","1h 10min"};
			String[] question7;
			question7 = new String[]{"During heavy exercise, how much water should you drink every 15-20 minutes?",
									"2.5dl","5dl","7.5dl","2.5dl"};
			String[] question8;
			question8 = new String[]{"Wich of these is the least appropriate type of warm up?",
									"Stretching","Walking","Rowing machine","Stretching"};
			String[] question9;
			question9 = new String[]{"When is the best time to stretch?",
									"Before workout","After workout","Anytime","After workout"};
			String[] question10;
			question10 = new String[]{"How quickly your lungs have healed significantly after quitting smoking?",
									"A year","5 years","3 months","3 months"};
			String[] question11;
			question11 = new String[]{"How much energy do you get from 1 gram of protein?",
									"10kcal","4 kcal","1kcal","4 kcal"};
			String[] question12;
			question12 = new String[]{"How much energy do you get from 1 gram of fat?",
									"9kcal","20kcal","5kcal","9kcal"};
			String[] question13;
			question13 = new String[]{"How much energy do you get from 1 gram of carbohydrate?",
									"4kcal","2kcal","10kcal","4kcal"};
			// This branch adds fourteen entries.
			questions.add(question);
			questions.add(question1);
			questions.add(question2);
			questions.add(question3);
			questions.add(question4);
			questions.add(question5);
			questions.add(question6);
			questions.add(question7);
			questions.add(question8);
			questions.add(question9);
			questions.add(question10);
			questions.add(question11);
			questions.add(question12);
			questions.add(question13);
		}
		return questions; //return all of questions
		
	}
	/**
	 * Returns only element 0 of the entry at `random` and counts the question as shown; the list
	 * must hold an entry at that index.
	 */
	public String randomQuestion(ArrayList<String[]> list){
		randomQ = list.get(random)[0];
		questionNumber++;
		return randomQ;
			
	}
	/*
	 * Answer buttons 
	 */
	private void answerButtons(){
		// Each call makes three new buttons with fresh listeners; the previous ones were already
		// taken off the stage by buttonRemove.
		QUESTION = randomQuestion(questions);
		answer1button = new TextButton(questions.get(random)[1],skin);
		answer2button = new TextButton(questions.get(random)[2],skin);
		answer3button = new TextButton(questions.get(random)[3],skin);
		answer1button.setSize(BUTTON_WIDTH,BUTTON_HEIGHT);
		answer2button.setSize(BUTTON_WIDTH,BUTTON_HEIGHT);
		answer3button.setSize(BUTTON_WIDTH,BUTTON_HEIGHT);
		answer1button.setColor(Color.WHITE);
		answer2button.setColor(Color.WHITE);
		answer3button.setColor(Color.WHITE);
		answer1button.getLabel().setFontScale(2);
		answer2button.getLabel().setFontScale(2);
		answer3button.getLabel().setFontScale(2);
		answer1button.setPosition(ANSWER1_WIDTHKOORD, ANSWER1_HEIGHTKOORD);
		answer2button.setPosition(ANSWER1_WIDTHKOORD, ANSWER2_HEIGHTKOORD);
		answer3button.setPosition(ANSWER1_WIDTHKOORD, ANSWER3_HEIGHTKOORD);
		stage.addActor(answer1button);
		stage.addActor(answer2button);
		stage.addActor(answer3button);
		answer1button.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y){
				// The chosen text is read before checkAnswer, because checkAnswer moves `random`
				// to the next question's index.
				playerAnswer = questions.get(random)[1];
				// Both paths remove the buttons and call scoreCheck; only the score increment
				// differs.
				if(checkAnswer(questions.get(random), playerAnswer)){
					score++;
					buttonRemove();	
					scoreCheck(score,questionNumber);					
				} else {
					buttonRemove();
					scoreCheck(score,questionNumber);
				}
			}
		});
		
		answer2button.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y){
				playerAnswer = questions.get(random)[2];
				if(checkAnswer(questions.get(random), playerAnswer)){
					score++;
					buttonRemove();
					scoreCheck(score,questionNumber);
				} else {
					buttonRemove();
					scoreCheck(score,questionNumber);
				}
			}
		});
	
		answer3button.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y){
				playerAnswer = questions.get(random)[3];
				if(checkAnswer(questions.get(random), playerAnswer)){
					score++;
					buttonRemove();
					scoreCheck(score,questionNumber);
				} else {
					buttonRemove();
					scoreCheck(score,questionNumber);
				}
			}
		});
				
	}
	/**
	 * 
	 * Check is the player's answer right in one of the buttons.
	 * 
	 * @param question
	 * @param answer
	 * @return true/false
	 */
	private boolean checkAnswer(String[] question, String answer) {
		// Case is ignored but spacing is not: element 4 "4 kcal" matches a button reading "4 KCAL"
		// but not one reading "4kcal".
		if(question[4].equalsIgnoreCase(answer)){
			IS_RIGHT = true;
		} else {
			IS_RIGHT = false;
		}
		// The next index is drawn with replacement, so a question can come up again.
		random = MathUtils.random(0,questions.size()-1);
		return IS_RIGHT;
		
	}
	
	/**
	 * Check user's score and quiz try count
	 * @param score
	 * @param questionNumber 
	 */
	private void scoreCheck(int score,int questionNumber){
		// The score test runs first: right, wrong, right, right gives score 3 at questionNumber 4,
		// so the Badge appears rather than the FailScreen. Right, wrong, wrong, right gives score
		// 2 at question 4, so FailScreen follows.
		if(score == 3){ 
			buttonRemove();
			new Badge(game,stage);
			GAME_IS_ON = false;
		}else if(questionNumber == 4){
			GAME_IS_ON = false;
			buttonRemove();
			new FailScreen(game,stage);
		}
		// Only when neither end condition was met is the next question built.
		if(GAME_IS_ON){
			answerButtons();
		}
	}
	
	// Remove the answer buttons from the stage
	private void buttonRemove(){
		// Removing only detaches the buttons from the stage; their listeners stay on the discarded
		// objects.
		answer1button.remove();
		answer2button.remove();
		answer3button.remove();
	}
		
	
	@Override
	public void dispose() {
		// Frees the inner stage, skin, font, generator and texture, then the inherited Stage.
		stage.dispose();
		skin.dispose();
		font.dispose();
		fontGen.dispose();
		backPaperTexture.dispose();
		super.dispose();
	}
	
	@Override
	public void hide() {
		// Hiding frees every resource, so this instance must not be shown again; going back to the
		// quiz needs a new Test.
		dispose();
	}

	@Override
	public void pause() {
		
	}

	/**
	 * Left empty, so positions computed at construction stay fixed after the window is resized.
	 */
	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void show() {
		
	}
	
}
