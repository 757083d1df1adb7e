/*
 * Shows a three-page how-to-play screen. Each button handler hides one page and shows the next or
 * previous one by switching layer visibility together with menu touch input, then plays click
 * sound 4. The close and done buttons return to the menu scene through StageController. The
 * constructor loads freehowplay.plist through the inherited cache, and onExit releases that plist
 * and freehowplay.png.
 */
package soha.motox.game.motoracefree.layers;

import org.cocos2d.d.a;
import org.cocos2d.e.k;
import org.cocos2d.e.m;
import org.cocos2d.layers.CCLayer;

import soha.motox.game.motoracefree.manager.SoundManager;
import soha.motox.game.motoracefree.manager.StageController;

public class HplayLayer extends BaseLayer {

	private CCLayer howToPlayLayer;
	private CCLayer howToPlaySecondLayer;
	private CCLayer howToPlayThreeLayer;
	private a howToPlayLayerMenu;
	private a howToPlayLayerSecondMenu;
	private a howToPlayLayerThreeMenu;

	public HplayLayer() {

		cache.a("freehowplay.plist");

	}

	/**
	 * Visibility and touch input are switched together so that a hidden page's menu cannot take
	 * taps; a null layer or menu is simply skipped.
	 */
	private void setFirstPageVisible(boolean isVisible) {
		if (howToPlayLayer != null) {
			howToPlayLayer.setVisible(isVisible);
		}
		if (howToPlayLayerMenu != null) {
			howToPlayLayerMenu.setIsTouchEnabled(isVisible);
		}
	}

	private void setSecondPageVisible(boolean isVisible) {
		
		if(howToPlayLayerSecondMenu != null){
			howToPlayLayerSecondMenu.setIsTouchEnabled(isVisible);
		}
		
		if (howToPlaySecondLayer != null) {
			howToPlaySecondLayer.setVisible(isVisible);
		}
	}

	private void setThirdPageVisible(boolean isVisible) {
		
		if(howToPlayThreeLayer!= null ){
			howToPlayThreeLayer.setVisible(isVisible);
		}
		
		if(howToPlayLayerThreeMenu != null){
			howToPlayLayerThreeMenu.setIsTouchEnabled(isVisible);
		}
	}

	public void ccsHplayCloseButton(Object sender) {
		StageController.getInstance().changeScene(StageController.MENU);
		SoundManager.getInstance().playSound(4);
	}

	public void ccsHplayNextButtom(Object sender) {
		setSecondPageVisible(true);
		// The next page is enabled before the current one is disabled, so the two are briefly both
		// on within the same call.
		setFirstPageVisible(false);
		SoundManager.getInstance().playSound(4);
	}

	//下一步
	public void ccsHplaySecondMenuNextButton(Object sender) {
		setSecondPageVisible(false);
		setThirdPageVisible(true);
		SoundManager.getInstance().playSound(4);
	}
	
	//上一步
	public void ccsHplaySecondMenuPreviowsButton(Object sender){
		setSecondPageVisible(false);
		setFirstPageVisible(true);
	    SoundManager.getInstance().playSound(4);
	}

	//完成
	public void ccsHplayThreeMenuDoneButton(Object sender) {
		// Done hides page 3 and leaves to the menu, the same target as the close button.
		setThirdPageVisible(false);
		StageController.getInstance().changeScene(StageController.MENU);
		SoundManager.getInstance().playSound(4);
	}
	
	//上一步
	public void ccsHplayThreeMenuPreviowsButton(Object sender){
		setThirdPageVisible(false);
		setSecondPageVisible(true);
		SoundManager.getInstance().playSound(4);
	}

	@Override
	public void onExit() {
		super.onExit();
		 // Releases the sheet loaded in the constructor along with its texture, so leaving this
		 // screen frees them.
		 k.a().b("freehowplay.plist");	 
		 m.a().b("freehowplay.png");
	}

}
