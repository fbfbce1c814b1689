/*
 * Checks that the collection screen puts one child in its table for each badge counted under
 * numberOfBadges, up to ten, and that Back leads to the menu after the screen gives back its
 * textures and shaders.
 */
package fi.evlanor.patchcollector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    static Profile openCollection(Phone phone, int badges) {
        // The count is flushed before the tap, so the Profile screen built by the tap reads it.
        Gdx.app.getPreferences("SaveFile").putInteger("numberOfBadges", badges).flush();
        phone.tap("Collection");
        return (Profile) phone.screen();
    }

    @Test
    public void theCollectionShowsEachEarnedBadgeUpToTen() {
        Phone phone = Phone.start();
        List<Integer> held = MainMenuTest.held();
        assertEquals(4, openCollection(phone, 4).table.getChildren().size);
        phone.tap("Back");
        assertEquals(held, MainMenuTest.held());
        // Twelve badges still give ten children, because anything above ten is not shown.
        assertEquals(10, openCollection(phone, 12).table.getChildren().size);
        phone.tap("Back");
        assertTrue(phone.screen() instanceof MainMenu);
    }
}
