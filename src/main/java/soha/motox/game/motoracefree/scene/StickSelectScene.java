/*
 * Builds the stick selection scene straight from the stickselectland.ccb node graph.
 */
package soha.motox.game.motoracefree.scene;

import org.cocos2d.layers.CCScene;
import org.cocos2d.utils.CCBReader;

public class StickSelectScene {

    public static CCScene createScene() {
        return CCBReader.sceneWithNodeGraphFromFile("stickselectland.ccb");
    }

}
