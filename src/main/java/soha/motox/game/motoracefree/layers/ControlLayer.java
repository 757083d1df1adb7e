/*
 * Turns multi-touch events into held buttons. A touch that starts low enough picks a column, and
 * its pointer id is kept until that pointer lifts. The press time for each action feeds a rake
 * level that grows while the button is held. Callers poll isPressed and getControlState; nothing
 * is pushed to them.
 */
package soha.motox.game.motoracefree.layers;

import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.HashMap;

import org.cocos2d.e.c;
import org.cocos2d.j.g;
import org.cocos2d.layers.CCLayer;

import soha.motox.game.motoracefree.control.ControlAction;

/**
 * Four touch buttons side by side across the bottom third of the screen.
 */
public class ControlLayer extends CCLayer {

    /** The buttons from left to right. */
    public static final ControlAction[] BUTTONS = { ControlAction.TiltBack,
            ControlAction.TiltFore, ControlAction.Brake, ControlAction.SpeedUp };

    /**
     * Maps pointer id to button, so each finger is released on its own; two fingers on one button
     * keep it pressed until both lift.
     */
    private final HashMap<Integer, ControlAction> touches = new HashMap<>();
    /**
     * Last press time per action, indexed by ordinal; a second finger on a button that is already
     * held restarts its rake level.
     */
    private final long[] pressedAt = new long[BUTTONS.length];

    public static ControlLayer create() {
        return new ControlLayer();
    }

    private ControlLayer() {
        setIsTouchEnabled(true);
    }

    @Override
    public void ccTouchesBegan(MotionEvent event) {
        // getActionIndex picks the pointer that just went down, so each later finger in a
        // multi-touch is placed by its own coordinates.
        int index = event.getActionIndex();
        g size = c.e().f();
        if (event.getY(index) > size.b * 2 / 3) {
            // With size.a 800 and x 650, 650 * 4 / 800 = 3.25 gives column 3, which is SpeedUp.
            // Math.min stops an x equal to size.a from indexing past the end.
            int column = (int) (event.getX(index) * BUTTONS.length / size.a);
            ControlAction action = BUTTONS[Math.min(column, BUTTONS.length - 1)];
            touches.put(event.getPointerId(index), action);
            pressedAt[action.ordinal()] = SystemClock.uptimeMillis();
        }
    }

    @Override
    public void ccTouchesEnded(MotionEvent event) {
        // Removes only the lifting pointer; a pointer that began outside the buttons was never
        // stored, so removing it changes nothing.
        touches.remove(event.getPointerId(event.getActionIndex()));
    }

    public boolean isPressed(ControlAction action) {
        return touches.containsValue(action);
    }

    /** 0 when released; while held, a rake level that starts at 1 and rises every 0.1 s to 9. */
    public int getControlState(ControlAction action) {
        if (!isPressed(action)) {
            return 0;
        }
        // Integer division by 100 steps the level every 0.1 s: a press held 350 ms gives 1 + 3 =
        // 4, and from 800 ms on the level stays at 9.
        return (int) Math.min(9, 1 + (SystemClock.uptimeMillis() - pressedAt[action.ordinal()]) / 100);
    }
}
