/*
 * Loads the layout for StageController.currentLevel into the given world and layer when
 * constructed. It keeps the origin value read back from the loader, and calls the loader's a()
 * after the base exit.
 */
package soha.motox.game.motoracefree.entity;

import com.badlogic.gdx.physics.box2d.World;

import org.cocos2d.c.c;
import org.cocos2d.j.f;
import org.cocos2d.layers.CCLayer;

import soha.motox.game.motoracefree.common.GameConfig;
import soha.motox.game.motoracefree.manager.StageController;

public class LevelInfoNode extends BaseEntity {

    private f origin;
    private c textPic;

    public LevelInfoNode(World world, CCLayer playLayer) {
        loadLevel(world, playLayer);
    }

    private void loadLevel(World world, CCLayer playLayer) {
        textPic = new c();

        // The debug setting goes to the loader before the file name and the load call.
        if (GameConfig.debugMode)
            textPic.a(true);

        String levelName = buildLevelName();

        textPic.a(levelName);

        textPic.a(world, playLayer, "textpic.png", true);

        setOrigin(textPic.e());
    }

    /**
     * Only the level varies: currentLevel 3 gives level1_3.plhs, and the stage is not used.
     */
    private String buildLevelName() {
        return String.format(
                "level1_%d.plhs", StageController.currentLevel);
    }

    public f getOrigin() {
        return origin;
    }

    public void setOrigin(f origin) {
        this.origin = origin;
    }

    @Override
    public void onEnter() {
        super.onEnter();
    }

    @Override
    public void onExit() {
        super.onExit();
        textPic.a();
    }

}
