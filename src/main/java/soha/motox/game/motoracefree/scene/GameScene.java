/*
 * Assembles the play screen. It caches the game sprite frames, makes itself
 * GameConfig.GameRestarter so entity input checks reach its ControlLayer, and stacks the
 * background, HUD, play, map and control layers. The GameCallback methods forward reset, input and
 * pause to those layers. showLoading restarts through StageController after a delay, and onExit
 * drops three cached sheets unless the next scene is another game.
 */
package soha.motox.game.motoracefree.scene;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.e.c;
import org.cocos2d.e.i;
import org.cocos2d.e.k;
import org.cocos2d.e.m;
import org.cocos2d.j.g;
import org.cocos2d.layers.CCScene;

import soha.motox.game.motoracefree.common.GameCallback;
import soha.motox.game.motoracefree.common.GameConfig;
import soha.motox.game.motoracefree.control.ControlAction;
import soha.motox.game.motoracefree.layers.BackgroundLayer;
import soha.motox.game.motoracefree.layers.ControlLayer;
import soha.motox.game.motoracefree.layers.GameLayer;
import soha.motox.game.motoracefree.layers.HudLayer;
import soha.motox.game.motoracefree.layers.MapLayer;
import soha.motox.game.motoracefree.manager.SoundManager;
import soha.motox.game.motoracefree.manager.StageController;

public class GameScene extends CCScene implements GameCallback {

    private ControlLayer controlLayer;
    private GameLayer playLayer;
    /**
     * Static, so each new scene replaces the shared map layer that refreshMap and showPracticeMap
     * use.
     */
    public static MapLayer mapLayer;

    private GameScene() {
        k spriteFrameCache = k.a();
        spriteFrameCache.a("freepause.plist");
        spriteFrameCache.a("player_frames.plist");
        spriteFrameCache.a("freehelp.plist");

        spriteFrameCache.a("gamebg.plist");

        // Each new scene takes over this slot, so input always goes to the newest one.
        GameConfig.GameRestarter = this;
        addChild(BackgroundLayer.create());
        // The play layer must exist before the HUD and map layers, which are both created from it.
        playLayer = GameLayer.create();
        addChild(HudLayer.create(playLayer));
        addChild(playLayer);
        mapLayer = MapLayer.create(playLayer);
        addChild(mapLayer);
        controlLayer = ControlLayer.create();
        addChild(controlLayer);
        // refreshMap reads mapLayer, so it can only run after that field is set above.
        refreshMap();
    }

    public static GameScene newGame() {
        return new GameScene();
    }

    @Override
    public void reset() {
        playLayer.reset();
    }

    @Override
    public boolean isPressed(ControlAction action) {
        return controlLayer.isPressed(action);
    }

    @Override
    public int getControlState(ControlAction action) {
        return controlLayer.getControlState(action);
    }

    @Override
    public void pause() {
        SoundManager.getInstance().pauseAll();
        playLayer.pause();
    }

    @Override
    public void showLoading() {
        i spriteLoading = i.a("menu_loading.png", true);
        addChild(spriteLoading);
        spriteLoading.setAnchorPoint(0.5f, 0.5f);
        spriteLoading.setPosition(c.e().f().a / 2,
                c.e().f().b / 2);

        // Restart the game after a short delay so the loading sprite is shown
        CCSequence sequence = CCSequence.actions(
                CCDelayTime.action(0.5f),
                CCCallFunc.action(this, "ccsreGame"));

        // CCCallFunc finds ccsreGame by its name, so renaming that method breaks the restart.
        runAction(sequence);
    }

    /**
     * Starting a game from a game keeps sceneCode at GAME, so onExit leaves the shared frames
     * cached.
     */
    public void ccsreGame() {
        StageController.getInstance().startGame();
    }


    @Override
    public void showPracticeMap() {
        g size = c.e().f();
        i practiceSprite = i.a(
                "menu_map_practive.png", true);
        mapLayer.addChild(practiceSprite);
        // Centred on the screen size, as the loading sprite is.
        practiceSprite.setPosition(size.a / 2, size.b / 2);
    }

    public void refreshMap() {
        mapLayer.refresh();
    }

    @Override
    public void onExit() {
        super.onExit();


        // Keep the game textures cached when going into another game scene
        // A restart or next level goes from game to game, so these frames stay cached for the new
        // scene.
        if (StageController.getInstance().sceneCode != StageController.GAME) {
            k.a().b("freepause.plist");
            m.a().b("freepause.png");

            k.a().b("player_frames.plist");
            m.a().b("player_frames.png");

            k.a().b("freehelp.plist");
            m.a().b("freehelp.png");
        }


    }

}
