/*
 * Runs the main menu. The constructor loads freemenu.plist through the inherited cache and starts
 * looping sound 6. Each handler plays click sound 4 and then either switches scene through
 * StageController or starts an Android activity through the object returned by c.e().b(). The
 * intent handlers do nothing beyond the sound when that call returns null. onExit releases the
 * menu sheet and its texture.
 */
package soha.motox.game.motoracefree.layers;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import org.cocos2d.e.c;
import org.cocos2d.e.k;
import org.cocos2d.e.m;

import soha.motox.game.motoracefree.common.GameConfig;
import soha.motox.game.motoracefree.manager.SoundManager;
import soha.motox.game.motoracefree.manager.StageController;

public class MMenuLayer extends BaseLayer {
	
	public MMenuLayer() {
		cache.a("freemenu.plist");		
		
		// The second argument is true, so the menu sound keeps looping after the constructor
		// returns.
		SoundManager.getInstance().playLoopSound(6, true);
	}
	
    public void ccshowToPlay(Object object){
    	StageController.getInstance().changeScene(StageController.HOWTOPLAY);
    	SoundManager.getInstance().playSound(4);
    }
    
    public void ccsmoregame(Object object){
    	// The click sound plays before the null check, so the tap is heard even when no activity
    	// is opened.
    	SoundManager.getInstance().playSound(4);
    	
    	 Intent viewMoreIntent = new Intent(Intent.ACTION_VIEW, 
    	          Uri.parse(GameConfig.moreGameUrl));
    	    
    	   // The page address comes from GameConfig.moreGameUrl and is opened with ACTION_VIEW.
    	   if(c.e().b()!=null){
    	      c.e().b().startActivity(viewMoreIntent);
    	   }
    }
        
    public void ccsoptions(Object object){
    	SoundManager.getInstance().playSound(4);
    	StageController.getInstance().changeScene(StageController.OPTION);
    }
    
    public void ccsplay(Object object){
    	SoundManager.getInstance().playSound(4);
    	StageController.getInstance().changeScene(StageController.LAND);
    }
    
    public void ccspractice(Object object){
    	SoundManager.getInstance().playSound(4);
    	StageController.getInstance().changeScene(StageController.STICKSELECT);
    }
    
    public void ccsrateing(Object object){
    	SoundManager.getInstance().playSound(4);
    	  if (c.e().b() != null) {
    	      // Android dialogs must be built and shown on the UI thread, so the whole dialog is
    	      // posted there instead of being created on the game thread.
    	      c.e().b().runOnUiThread(new Runnable() {
    	        public void run() {
    	          Builder builder = new AlertDialog.Builder(c.e().b());
    	          builder.setMessage("赞，赞，赞。");
    	          builder.setTitle("提示");
    	          // The positive button opens GameConfig.thisGameUrl with ACTION_VIEW.
    	          builder.setPositiveButton("现在就去", new DialogInterface.OnClickListener() {
    	          public void onClick(DialogInterface dialog, int which) {
    	              c.e().b().startActivity(new Intent(
    	            		  Intent.ACTION_VIEW, Uri.parse(GameConfig.thisGameUrl)));
    	          }
    	        });
    	          // The listener is empty; an AlertDialog button dismisses the dialog by default,
    	          // so this button only closes it.
    	          builder.setNegativeButton("不去", new DialogInterface.OnClickListener() {
    	            public void onClick(DialogInterface dialog, int which) {
    	            }
    	          });
    	          builder.show();
    	        }
    	      });
    	    }
    }
    
    /**
     * 分享游戏
     * */
    public void ccsshare(Object object){
    	SoundManager.getInstance().playSound(4);
        
        if(c.e().b() != null){
          // Sends plain text with a subject and body, so any app that accepts ACTION_SEND text can
          // handle the share.
          Intent sendIntent = new Intent(Intent.ACTION_SEND);
          sendIntent.setType("text/plain");
          //email title
          sendIntent.putExtra(Intent.EXTRA_SUBJECT, "MotoRaceFree");
          //email text
          sendIntent.putExtra(Intent.EXTRA_TEXT, " Hello, I found a charming game " +"\"" +"MotoRaceFree" + "\","+ " It is very funny and interesting. You can install it on android market link " + " \"https://market.android.com/details?id=soha.motox.game.motoracefree\"");
             
          // createChooser lets the user pick the target app, with the activity title as the
          // chooser heading.
          c.e().b().startActivity(Intent.createChooser(sendIntent,c.e().b().getTitle()));
        }    	
    }
		  
	@Override
	public void onExit() {
		super.onExit();
		// Releases the sheet loaded in the constructor along with its texture.
		k.a().b("freemenu.plist");
		m.a().b("freemenu.png");
	}
}
