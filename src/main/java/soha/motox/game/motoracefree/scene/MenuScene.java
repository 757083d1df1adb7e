/*
 * Builds the main menu scene straight from the freemenu.ccb node graph.
 */
package soha.motox.game.motoracefree.scene;

import org.cocos2d.layers.CCScene;
import org.cocos2d.utils.CCBReader;

public class MenuScene {

    public static CCScene createScene() {
        return CCBReader.sceneWithNodeGraphFromFile("freemenu.ccb");
    }
}
