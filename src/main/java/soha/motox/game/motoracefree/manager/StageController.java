/*
 * Holds the game's progress and navigation as static state: the current stage and level, and the
 * current and previous scene codes. changeScene swaps in the matching scene and sends an ad
 * broadcast. nextLevel advances the level and records progress in Preferences. getInstance starts
 * both scene codes at MENU on first creation.
 */
package soha.motox.game.motoracefree.manager;

import android.content.Intent;

import org.cocos2d.e.c;

import soha.motox.game.motoracefree.scene.GameScene;
import soha.motox.game.motoracefree.scene.HowToPlayScene;
import soha.motox.game.motoracefree.scene.LandScene;
import soha.motox.game.motoracefree.scene.MenuScene;
import soha.motox.game.motoracefree.scene.OptionScene;
import soha.motox.game.motoracefree.scene.StickSelectScene;

public class StageController {

    public static StageController getInstance() {
        if (instance == null) {
            instance = new StageController();
            sceneCode = MENU;
            prevSceneCode = MENU;
        }
        return instance;
    }

    /**
     * Keeps only the highest level reached per stage, defaulting to 1, so replaying an earlier
     * level never lowers the stored value.
     */
    private void recordStagePassed(int level) {
        String passKey = stagePassedKey(currentStage);
        int passed = (Integer) Preferences.getInstance()
                .getValue(passKey, 1);
        if (passed < level)
            Preferences.getInstance().putValue(passKey, level);
    }

    /**
     * Stages other than 1 to 3 fall back to the stage 1 key.
     */
    public String stagePassedKey(int stage) {
        String key = "motor_stagepassed_1";
        switch (stage) {
            case 1:
                key = "motor_stagepassed_1";
                break;
            case 2:
                key = "motor_stagepassed_2";
                break;
            case 3:
                key = "motor_stagepassed_3";
                break;
        }
        return key;
    }

    public static int currentStage = 1;
    public static int currentLevel = 1;

    public static int sceneCode;
    public static int prevSceneCode;

    public static final int MENU = 0;
    public static final int GAME = 2;
    public static final int HOWTOPLAY = 3;
    public static final int OPTION = 4;
    public static final int LAND = 1;
    public static final int STICKSELECT = 5;

    /**
     * The flag travels as the string 1 or 0 along with the gravity string, sent through the
     * c.e().b() object.
     */
    public void sendAdBroadcast(boolean isShow, String gravity) {
        Intent intent = new Intent("com.ebrothers.motox.ads");
        if (isShow) {
            intent.putExtra("isShow", "1");
        } else {
            intent.putExtra("isShow", "0");
        }
        intent.putExtra("gravity", gravity);
        c.e().b().sendBroadcast(intent);
    }

    public void startGame() {
        changeScene(GAME);
    }

    /**
     * Levels run from 1 to 9. Level 4 becomes 5, is recorded, and a fresh game starts. At 9 the
     * level is recorded as it is and the menu opens, with currentLevel left at 9.
     */
    public void nextLevel() {

        if (currentLevel < 9) {

            currentLevel += 1;

            recordStagePassed(currentLevel);
            changeScene(GAME);
        } else {
            recordStagePassed(currentLevel);
            changeScene(MENU);
        }
    }

    private static StageController instance;


    public void changeScene(int scene) {
        // Both codes change before the scene swap, so GameScene.onExit can tell whether the next
        // scene is another game. An unknown code updates them but shows nothing.
        prevSceneCode = sceneCode;
        sceneCode = scene;
        switch (sceneCode) {
            case MENU:
                c.e().b(MenuScene.createScene());
                sendAdBroadcast(true, "1");
                break;
            case LAND:
                c.e().b(LandScene.createScene());
                sendAdBroadcast(true, "0");
                break;
            case GAME:
                c.e().b(GameScene.newGame());
                sendAdBroadcast(true, "0");
                break;
            case HOWTOPLAY:
                c.e().b(HowToPlayScene.createScene());
                sendAdBroadcast(false, "1");
                break;
            case OPTION:
                c.e().b(OptionScene.createScene());
                sendAdBroadcast(false, "0");
                break;
            case STICKSELECT:
                c.e().b(StickSelectScene.createScene());
                sendAdBroadcast(true, "0");
                break;
            default:
                break;
        }
    }
}
