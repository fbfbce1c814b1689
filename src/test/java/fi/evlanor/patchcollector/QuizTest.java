/*
 * Drives the quiz screen, named Test, whose name clashes with JUnit's annotation, so each test
 * annotation is written out in full. Finishing tasks unlocks the quiz. Three right answers lead to
 * a badge window, while a fourth answer that leaves fewer than three right leads to a fail window.
 * A badge raises numberOfBadges and tasksNeeded, which locks the quiz again.
 */
package fi.evlanor.patchcollector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /** Taps the right answer of the question on screen, or a wrong one. */
    static void answer(Phone phone, boolean right) {
        Test quiz = (Test) phone.screen();
        // A question row holds three choices at indexes 1 to 3 and the right answer at index 4,
        // and random is the index of the row on screen.
        String[] question = quiz.questions.get(quiz.random);
        for (int i = 1; i <= 3; i++) {
            // Compares each choice with right, so right=false taps the first wrong choice. If no
            // choice fits, nothing is tapped.
            if (question[i].equalsIgnoreCase(question[4]) == right) {
                phone.tap(question[i]);
                return;
            }
        }
    }

    static Phone startUnlocked() {
        // libGDX preferences on Android are stored in SharedPreferences of the same name, so
        // writing 5 here before start meets the default tasksNeeded of 5 and enables the test
        // button.
        RuntimeEnvironment.getApplication().getSharedPreferences("SaveFile", 0).edit().putInt("allCompletedTasks", 5).commit();
        Phone phone = Phone.start();
        phone.tap("Take the test");
        return phone;
    }

    @org.junit.Test
    public void doneTasksUnlockTheQuizAndThreeRightAnswersEarnABadge() {
        Phone phone = Phone.start();
        Tasks tasks = TasksTest.openTasks(phone);
        for (int i = 0; i < 5; i++) {
            // Five done tasks raise allCompletedTasks to 5, which reaches tasksNeeded.
            phone.tap(tasks.doneButtons[i]);
        }
        phone.tap("Back");
        phone.tap("Take the test");
        assertTrue(phone.screen() instanceof Test);
        for (int i = 0; i < 3; i++) answer(phone, true);
        assertEquals(3, ((Test) phone.screen()).score);

        // The badge window is already shown after three right answers, without a fourth answer.
        phone.tap("Image");
        Profile profile = (Profile) phone.screen();
        assertEquals(1, profile.table.getChildren().size);
        Preferences save = Gdx.app.getPreferences("SaveFile");
        // tasksNeeded goes from 5 to 10 while allCompletedTasks stays at 5, which is why the test
        // button is disabled again below.
        assertEquals(10, save.getInteger("tasksNeeded"));
        assertEquals(1, save.getInteger("numberOfBadges"));
        phone.tap("Back");
        assertTrue(((MainMenu) phone.screen()).koeButton.isDisabled());
    }

    @org.junit.Test
    public void theFourthAnswerEndsInTheFailWindowAtTwoRightAndOkLeadsToTheMenu() {
        Phone phone = startUnlocked();
        answer(phone, true);
        answer(phone, false);
        answer(phone, true);
        // Four reachable actors mean that the quiz is still asking after three answers with two of
        // them right.
        assertEquals(4, MainMenuTest.labels(phone).size());
        answer(phone, false);
        // The fail window offers BACK and OK, while the badge window offers BACK and Image.
        assertEquals(List.of("BACK", "OK"), MainMenuTest.labels(phone));
        phone.tap("OK");
        assertTrue(phone.screen() instanceof MainMenu);
    }

    @org.junit.Test
    public void theFourthAnswerEndsInTheBadgeWindowAtThreeRight() {
        Phone phone = startUnlocked();
        answer(phone, false);
        answer(phone, true);
        answer(phone, true);
        answer(phone, true);
        assertEquals(List.of("BACK", "Image"), MainMenuTest.labels(phone));
        phone.tap("BACK");
        assertTrue(phone.screen() instanceof MainMenu);
    }
}
