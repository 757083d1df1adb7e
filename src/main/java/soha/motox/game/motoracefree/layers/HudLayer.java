/*
 * Places the pause sprite 30 in from the top right corner, and passes any tap inside that corner
 * to GameConfig.GameRestarter.pause.
 */
package soha.motox.game.motoracefree.layers;

import android.view.MotionEvent;

import org.cocos2d.e.c;
import org.cocos2d.e.i;
import org.cocos2d.j.g;
import org.cocos2d.layers.CCLayer;

import soha.motox.game.motoracefree.common.GameConfig;

/**
 * The pause button in the top right corner; it pauses the ride, and resumes it.
 */
public class HudLayer extends CCLayer {

    private static final float BUTTON_SIZE = 60;

    public static HudLayer create(GameLayer playLayer) {
        return new HudLayer();
    }

    private HudLayer() {
        g size = c.e().f();
        i button = i.a("pause.png", true);
        button.setPosition(size.a - BUTTON_SIZE / 2, size.b - BUTTON_SIZE / 2);
        addChild(button);
        setIsTouchEnabled(true);
    }

    @Override
    public void ccTouchesBegan(MotionEvent event) {
        int index = event.getActionIndex();
        // Touch y grows downward while the sprite's y grows upward, so a y below 60 here is the
        // same top-right 60 by 60 square that the sprite covers.
        if (event.getX(index) > c.e().f().a - BUTTON_SIZE && event.getY(index) < BUTTON_SIZE) {
            GameConfig.GameRestarter.pause();
        }
    }
}
