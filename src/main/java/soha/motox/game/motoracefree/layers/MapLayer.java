/*
 * refresh either hands over to the game scene's practice map or adds the current level's map
 * sprite, centred at half of size.a and half of size.b.
 */
package soha.motox.game.motoracefree.layers;

import org.cocos2d.e.c;
import org.cocos2d.e.i;
import org.cocos2d.j.g;
import org.cocos2d.layers.CCLayer;

import soha.motox.game.motoracefree.common.GameConfig;
import soha.motox.game.motoracefree.manager.StageController;

/**
 * The level's map over the ride; the rider hides it on crash.
 */
public class MapLayer extends CCLayer {

    public static MapLayer create(GameLayer playLayer) {
        return new MapLayer();
    }

    /** A game entered from STICKSELECT is practice, which shows the practice map. */
    public void refresh() {
        if (StageController.prevSceneCode == StageController.STICKSELECT) {
            GameConfig.GameRestarter.showPracticeMap();
            return;
        }
        g size = c.e().f();
        // For currentLevel 3 the name is menu_map_3.png.
        i map = i.a(String.format("menu_map_%d.png", StageController.currentLevel), true);
        map.setPosition(size.a / 2, size.b / 2);
        addChild(map);
    }
}
