/*
 * Gives subclasses the cache field, which each instance takes from k.a() when it is created.
 */
package soha.motox.game.motoracefree.layers;

import org.cocos2d.e.k;
import org.cocos2d.layers.CCLayer;

/**
 * Base of the menu layers, with the sprite frame cache they load their frames into.
 */
public class BaseLayer extends CCLayer {

    protected k cache = k.a();
}
