/*
 * Declares the operations the running game scene offers through GameConfig.GameRestarter: reset,
 * control queries, pause, and the loading and practice map screens.
 */
package soha.motox.game.motoracefree.common;

import soha.motox.game.motoracefree.control.ControlAction;

/**
 * What the running game scene offers its layers and entities.
 */
public interface GameCallback {

    void reset();

    boolean isPressed(ControlAction action);

    int getControlState(ControlAction action);

    void pause();

    void showLoading();

    void showPracticeMap();
}
