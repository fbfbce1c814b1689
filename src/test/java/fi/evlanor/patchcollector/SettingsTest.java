/*
 * Checks that choosing suomi in Settings stores FIlanguage as true under LanguageSave and relabels
 * the open Settings screen at once. It then checks that the menu and Tasks built afterwards use
 * Finnish, and that choosing english switches everything back. Leaving Settings must give back its
 * textures and shaders.
 */
package fi.evlanor.patchcollector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void theChosenLanguageIsKeptAndEveryScreenFollowsIt() {
        Phone phone = Phone.start();
        List<Integer> held = MainMenuTest.held();
        phone.tap("Settings");
        Settings settings = (Settings) phone.screen();
        phone.tap("suomi");
        assertTrue(Gdx.app.getPreferences("LanguageSave").getBoolean("FIlanguage"));
        // The open screen changes its button and text without being rebuilt.
        assertEquals("Takaisin", settings.backButton.getText().toString());
        assertEquals("Kieliasetukset", settings.text);

        phone.tap("Takaisin");
        assertEquals(held, MainMenuTest.held());
        // The Finnish menu labels appear in the same order as the English ones.
        assertEquals(List.of("Tee koe", "Tavoitteet", "Haalarimerkit", "Asetukset", "Poistu"), MainMenuTest.labels(phone));
        Tasks tasks = TasksTest.openTasks(phone);
        assertTrue(tasks.isFIN);
        assertEquals("Takaisin", tasks.backButton.getText().toString());

        phone.tap("Takaisin");
        // While Finnish is on, Settings can only be tapped by its Finnish label.
        phone.tap("Asetukset");
        phone.tap("english");
        assertFalse(Gdx.app.getPreferences("LanguageSave").getBoolean("FIlanguage"));
        assertEquals("Language settings", ((Settings) phone.screen()).text);
        phone.tap("Back");
        assertEquals(List.of("Take the test", "Daily tasks", "Collection", "Settings", "Exit"), MainMenuTest.labels(phone));
        assertFalse(TasksTest.openTasks(phone).isFIN);
    }
}
