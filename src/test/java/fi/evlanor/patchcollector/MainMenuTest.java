/*
 * Checks through Phone, which starts the app under Robolectric and taps actors by their label,
 * that a first start shows five menu buttons with the test button disabled and its message on the
 * stage. It also checks that tapping the disabled button keeps the same screen and that Exit
 * finishes the activity. The helpers labels and held are shared with the other test classes.
 */
package fi.evlanor.patchcollector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    /**
     * Collects Phone.label of each reachable actor in drawing order, so a TextButton gives its
     * text and any other listening actor its simple class name, such as "Image".
     */
    static List<String> labels(Phone phone) {
        List<String> labels = new ArrayList<>();
        phone.reachable().forEach(actor -> labels.add(Phone.label(actor)));
        return labels;
    }

    /** The textures and shader programs the app holds; a screen that was left gives back its own. */
    static List<Integer> held() {
        // List.of equality compares both counts in order, so one leaked texture or shader fails
        // the comparison.
        return List.of(Texture.getNumManagedTextures(), ShaderProgram.getNumManagedShaderPrograms());
    }

    @Test
    public void firstStartShowsTheMenuWithTheTestLockedAndExitCloses() {
        Phone phone = Phone.start();
        MainMenu menu = (MainMenu) phone.screen();
        assertEquals(List.of("Take the test", "Daily tasks", "Collection", "Settings", "Exit"), labels(phone));
        assertTrue(menu.koeButton.isDisabled());
        assertNotNull(menu.testMessageEN.getStage());
        // A fresh save reads 5 here, and QuizTest sees this value rise to 10 after one badge.
        assertEquals(5, Gdx.app.getPreferences("SaveFile").getInteger("tasksNeeded"));

        phone.tap("Take the test");
        // Tapping the disabled button changes nothing: the same MainMenu instance is still the
        // screen.
        assertSame(menu, phone.screen());

        // Phone.tap draws a frame and idles the main looper after each event, so the activity has
        // finished by the time tap returns.
        assertFalse(phone.app.isFinishing());
        phone.tap("Exit");
        assertTrue(phone.app.isFinishing());
    }
}
