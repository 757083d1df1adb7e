/*
 * Builds the land scene by adding the freeshowland.ccb node graph to a new scene at z-order 1.
 */
package soha.motox.game.motoracefree.scene;

import org.cocos2d.layers.CCScene;
import org.cocos2d.utils.CCBReader;

public class LandScene {

    public static int landOne = 1;
    public static int landTwo = 2;
    public static int landThree = 3;

    public static CCScene createScene() {

        CCScene scene = CCScene.node();
        scene.addChild(CCBReader.nodeGraphFromFile("freeshowland.ccb"), 1);
        return scene;
    }

}
