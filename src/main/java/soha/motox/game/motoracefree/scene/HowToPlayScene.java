/*
 * Builds the how-to-play scene directly from the freehowplay.ccb node graph.
 */
package soha.motox.game.motoracefree.scene;

import org.cocos2d.layers.CCScene;
import org.cocos2d.utils.CCBReader;

public class HowToPlayScene {
    public static CCScene createScene() {

        return CCBReader.sceneWithNodeGraphFromFile("freehowplay.ccb");
    }

}
