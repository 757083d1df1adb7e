/*
 * Base for the Robolectric tests. Before each test it stores the volumes, sets the static stage
 * and level, and runs GameActivity through setup. It also offers helpers that advance the main
 * looper, map sound indexes to engine ids, and send touches to the game's view.
 */
package soha.motox.game.motoracefree;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.Arrays;

import org.cocos2d.e.c;
import org.cocos2d.h.a;
import org.cocos2d.j.g;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import soha.motox.game.motoracefree.control.ControlAction;
import soha.motox.game.motoracefree.layers.ControlLayer;
import soha.motox.game.motoracefree.manager.SoundManager;
import soha.motox.game.motoracefree.manager.StageController;

/** Starts the game from its launcher Activity, with stored volumes, at stage 1 level 1. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

    protected ActivityController<GameActivity> controller;
    protected GameActivity activity;

    @Before
    public void launch() {
        // Written before the Activity starts, so the sound manager's init finds them; commit makes
        // the write synchronous, unlike apply.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putFloat("musicVolume", 0.25f).putFloat("soundVolume", 0.75f).commit();
        // These are static fields, so each test sets them explicitly before the game starts.
        StageController.currentStage = 1;
        StageController.currentLevel = 1;
        // setup runs create, start, resume and visible, so onCreate has already shown the menu.
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        activity = controller.get();
    }

    protected static void idle(long millis) {
        // Advances the main looper's clock, running every frame and delayed task that falls due in
        // that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static int sound(int soundId) {
        return SoundManager.soundIds.get(soundId);
    }

    protected static int lastEffect() {
        return a.a().lastEffect;
    }

    /** A touch on the director's view, at window coordinates (y down). */
    protected void touch(int action, float x, float y) {
        // The first child of the content frame is the View that GameActivity passed to
        // setContentView.
        View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    protected void press(ControlAction action, int motion) {
        g size = c.e().f();
        int column = Arrays.asList(ControlLayer.BUTTONS).indexOf(action);
        // Aims at the middle of the action's column, 10 above size.b, which is inside
        // ControlLayer's band below two thirds; with size.a 800, SpeedUp's column 3 gives x 700.
        touch(motion, (column + 0.5f) * size.a / 4, size.b - 10);
    }
}
