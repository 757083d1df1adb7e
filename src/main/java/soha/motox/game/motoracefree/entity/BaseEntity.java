/*
 * Base for game entities with empty step, enter and exit hooks. Input checks go through
 * GameConfig.GameRestarter, which GameScene sets to itself, so they need a live GameScene.
 */
package soha.motox.game.motoracefree.entity;

import org.cocos2d.e.i;

import soha.motox.game.motoracefree.common.GameConfig;
import soha.motox.game.motoracefree.control.ControlAction;

public abstract class BaseEntity extends i {

    public void step(float dt) {
    }

    @Override
    public void onEnter() {
    }

    @Override
    public void onExit() {

    }

    protected boolean isPressed(ControlAction action) {
        return GameConfig.GameRestarter.isPressed(action);
    }

    protected int getControlState(ControlAction action) {
        return GameConfig.GameRestarter.getControlState(action);
    }
}
