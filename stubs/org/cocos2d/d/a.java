// Stand-in for the obfuscated cocos2d-android engine (not rebuilt): a menu, a layer of buttons.
package org.cocos2d.d;

import org.cocos2d.layers.CCLayer;

public class a extends CCLayer {
}
