/*
 * Builds one layer holding gamebg.png, centred at half of size.a and half of size.b, both read
 * from c.e().f().
 */
package soha.motox.game.motoracefree.layers;

import org.cocos2d.e.c;
import org.cocos2d.e.i;
import org.cocos2d.j.g;
import org.cocos2d.layers.CCLayer;

/**
 * The game's background sprite, from gamebg.plist.
 */
public class BackgroundLayer extends CCLayer {

    public static BackgroundLayer create() {
        BackgroundLayer layer = new BackgroundLayer();
        g size = c.e().f();
        i background = i.a("gamebg.png", true);
        background.setPosition(size.a / 2, size.b / 2);
        layer.addChild(background);
        return layer;
    }
}
