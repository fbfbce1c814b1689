// Stand-in for the parts of the phone that Robolectric leaves out: the GL thread (a 480x800
// surface and its frames), the touchscreen (a tap at a screen point) and the display (it prints
// the screen's class name and each actor that a tap can reach, with its centre as a screen point).
// It is also the start of the app here, as a JUnit class that surefire's default run skips:
//     mvn -q test -Dtest=Phone -Dtaps="360,320 360,560"
package fi.evlanor.patchcollector;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

@RunWith(RobolectricTestRunner.class)
public class Phone {

    AndroidLauncher app;
    AndroidGraphics graphics;

    /** Starts AndroidLauncher as Android does, gives it its surface and draws the first frame. */
    public static Phone start() {
        Phone phone = new Phone();
        phone.app = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        phone.graphics = (AndroidGraphics) phone.app.getGraphics();
        Gdx.gl = Gdx.gl20 = (GL20) Gpu.GL;
        phone.graphics.onSurfaceChanged((GL10) Gpu.GL, 480, 800);
        phone.frame();
        return phone;
    }

    void frame() {
        graphics.onDrawFrame((GL10) Gpu.GL);
        ShadowLooper.idleMainLooper();
    }

    /** A finger put down and lifted at a screen point (y runs down), with a frame after each. */
    public void tap(float x, float y) {
        long time = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            graphics.getView().dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
            frame();
        }
    }

    public void tap(Actor actor) {
        Vector2 centre = centre(actor);
        tap(centre.x, centre.y);
    }

    /** Taps the centre of the first reachable actor of that text or kind. */
    public void tap(String label) {
        for (Actor actor : reachable()) {
            if (label(actor).equals(label)) {
                tap(actor);
                return;
            }
        }
        throw new AssertionError(label + " is not on " + show());
    }

    public Screen screen() {
        return ((Game) app.getApplicationListener()).getScreen();
    }

    /** The actors of the stage that takes input, which a tap can reach, in drawing order. */
    public List<Actor> reachable() {
        List<Actor> found = new ArrayList<>();
        collect(((Stage) Gdx.input.getInputProcessor()).getRoot(), found);
        return found;
    }

    private static void collect(Actor actor, List<Actor> found) {
        if (!actor.isVisible() || actor.getTouchable() == Touchable.disabled) return;
        if (actor.getListeners().size > 0) found.add(actor);
        else if (actor instanceof Group) for (Actor child : ((Group) actor).getChildren()) collect(child, found);
    }

    static String label(Actor actor) {
        return actor instanceof TextButton ? ((TextButton) actor).getText().toString() : actor.getClass().getSimpleName();
    }

    static Vector2 centre(Actor actor) {
        Vector2 centre = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        return actor.getStage().stageToScreenCoordinates(centre);
    }

    /** Prints and returns what the display shows. */
    public String show() {
        StringBuilder out = new StringBuilder(screen().getClass().getSimpleName());
        if (app.isFinishing()) out.append(" (the app has closed)");
        for (Actor actor : reachable()) {
            Vector2 centre = centre(actor);
            out.append("\n  ").append(label(actor))
                    .append(actor instanceof Button && ((Button) actor).isDisabled() ? " (disabled)" : "")
                    .append(" at ").append(Math.round(centre.x)).append(',').append(Math.round(centre.y));
        }
        System.out.println(out);
        return out.toString();
    }

    @Test
    public void startAndTap() {
        Phone phone = start();
        phone.show();
        for (String point : System.getProperty("taps", "").trim().split("\\s+")) {
            if (point.isEmpty()) continue;
            String[] xy = point.split(",");
            phone.tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
            phone.show();
        }
    }
}
