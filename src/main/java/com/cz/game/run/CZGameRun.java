/*
 * Hosts the Cocos2d-x game in an activity and hands each lifecycle step to Manage after the
 * framework's own handling.
 */
package com.cz.game.run;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

public class CZGameRun extends Cocos2dxActivity{

	static{
		// Runs when the class loads, before onCreate, so that native methods such as
		// Manage.payResult can resolve.
		System.loadLibrary("cocos2dcpp");
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        Manage.setEnableDebug(true);
        Manage.init(this);
     }
    
    @Override
    protected void onResume(){
    	super.onResume();  
    	Manage.onResume(this);      
    }

    @Override
    protected void onPause(){
       super.onPause();
       Manage.onPause(this);
    }
    
    @Override
    protected void onDestroy(){
    	super.onDestroy();
        Manage.onDestroy(this);
    }
    
    
}
