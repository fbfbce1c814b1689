/*
 * Checks the daily tasks screen. It draws five distinct tasks, each shown with the English text at
 * the same index in the English store. A done button counts once and is then disabled. Reopening
 * on the same day keeps the tasks and done marks, while a stored day one lower draws new tasks,
 * resets completedTasks and keeps allCompletedTasks. QuizTest and SettingsTest use openTasks.
 */
package fi.evlanor.patchcollector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TasksTest {

    static Tasks openTasks(Phone phone) {
        // Taps the tasksText actor itself rather than a label, so the helper works in both
        // languages.
        phone.tap(((MainMenu) phone.screen()).tasksText);
        return (Tasks) phone.screen();
    }

    static List<String> storage(Tasks tasks, String name) throws Exception {
        // Reads a private String[] by reflection. A wrong name throws NoSuchFieldException and
        // fails the test.
        Field field = Tasks.class.getDeclaredField(name);
        field.setAccessible(true);
        return Arrays.asList((String[]) field.get(tasks));
    }

    @Test
    public void fiveDistinctPairedTasksEachCountedOnceAndBackLeadsToTheMenu() throws Exception {
        Phone phone = Phone.start();
        List<Integer> held = MainMenuTest.held();
        Tasks tasks = openTasks(phone);
        // The set has size 5 only if none of the five drawn tasks repeats.
        assertEquals(5, new HashSet<>(Arrays.asList(tasks.tasksForOneDay)).size());
        List<String> finnish = storage(tasks, "tasksStorage"), english = storage(tasks, "tasksStorageEN");
        for (int i = 0; i < 5; i++) {
            // The position of each drawn task in the Finnish store picks its English partner. For
            // example, a task at index 7 of tasksStorage must appear as english.get(7) in the same
            // slot. A task missing from the store gives -1, and get then throws.
            assertEquals(english.get(finnish.indexOf(tasks.tasksForOneDay[i])), tasks.tasksForOneDayEN[i]);
        }

        phone.tap(tasks.doneButtons[2]);
        // The second tap hits a disabled button, so both counters must stay at 1.
        phone.tap(tasks.doneButtons[2]);
        Preferences save = Gdx.app.getPreferences("SaveFile");
        // isDone keys are numbered by button index, so only isDone2 is set.
        assertTrue(save.getBoolean("isDone2"));
        assertFalse(save.getBoolean("isDone1"));
        assertEquals(1, save.getInteger("completedTasks"));
        assertEquals(1, save.getInteger("allCompletedTasks"));
        assertTrue(tasks.doneButtons[2].isDisabled());

        phone.tap("Back");
        assertTrue(phone.screen() instanceof MainMenu);
        assertEquals(held, MainMenuTest.held());
    }

    @Test
    public void theSameDayKeepsTheTasksAndAnotherDayStartsAfresh() {
        Phone phone = Phone.start();
        Tasks first = openTasks(phone);
        phone.tap(first.doneButtons[0]);
        phone.tap("Back");

        Tasks again = openTasks(phone);
        assertEquals(Arrays.asList(first.tasksForOneDay), Arrays.asList(again.tasksForOneDay));
        assertTrue(again.doneButtons[0].isDisabled());
        assertFalse(again.doneButtons[1].isDisabled());
        assertEquals(1, again.completedTasks);
        // A task marked done before reopening still cannot be counted a second time.
        phone.tap(again.doneButtons[0]);
        assertEquals(1, Gdx.app.getPreferences("SaveFile").getInteger("allCompletedTasks"));
        phone.tap("Back");

        Preferences save = Gdx.app.getPreferences("SaveFile");
        // Lowering the stored day by one makes it differ from the current day. Writing "old" into
        // task00 shows whether the stored tasks are reused or redrawn.
        save.putInteger("day", save.getInteger("day") - 1).putString("task00", "old").flush();
        Tasks next = openTasks(phone);
        assertNotEquals("old", next.tasksForOneDay[0]);
        assertEquals(0, next.completedTasks);
        assertFalse(save.getBoolean("isDone0"));
        assertFalse(next.doneButtons[0].isDisabled());
        // The total carries over to the new day.
        assertEquals(1, next.allCompletedTasks);
    }
}
