package com.talraria.attackherodroid;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.talraria.game.GameHost;
import com.talraria.game.GameListener;
import com.talraria.game.GameState;

/**
 * Android host for the libGDX game: implements GameHost for ads, saved state and exit; ad views
 * are touched only through the handlers below.
 */
public class MainActivity extends AndroidApplication implements GameHost {
	/**
	 * Set in onCreate before any ad object is built, since the banner AdView is created from this
	 * field.
	 */
	public static MainActivity instance;
	
	/**
	 * Handlers are created with the activity, so they bind to the thread constructing it and run
	 * messages there.
	 */
	public Handler toastHandler = new ToastHandler(this);
	Handler interstitialHandler = new InterstitialHandler(this);
	Handler bannerHandler = new BannerHandler(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        MainActivity.instance = this;
	        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
	        config.useAccelerometer = true;           
	        
	        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");		
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
			AdRequest adRequest = new AdRequest.Builder()
			        .build();
			interstitialAd.setAdListener(new InterstitialAdListener(this));
			interstitialAd.loadAd(adRequest);
			
			bannerView = new AdView(MainActivity.instance);
			bannerView.setAdSize(AdSize.BANNER);
			bannerView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
			AdRequest baneerRequest = new AdRequest.Builder().build();		
			bannerView.setAdListener(new BannerAdListener(this));
			bannerView.loadAd(baneerRequest);
			bannerView.setVisibility(View.VISIBLE);
		    
	        RelativeLayout layout = new RelativeLayout(this);

	        // Must come before setContentView below; Android rejects window features requested
	        // after content is set.
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
	        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	                             WindowManager.LayoutParams.FLAG_FULLSCREEN);
	        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
	          
	        // initializeForView must run before the banner is added so the banner sits above the
	        // game view in the RelativeLayout's drawing order.
	        View gameView = initializeForView(new GameListener(this), config);
	        layout.addView(gameView);

	        // Banner sits at the top right, over the game view
	        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) ( 0.55f * getWindowManager().getDefaultDisplay().getWidth()), LayoutParams.WRAP_CONTENT);
	        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
	        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
	        params.rightMargin = getWindowManager().getDefaultDisplay().getWidth() / 5;
	        layout.addView(bannerView, params);
	        setContentView(layout);
	}

	AdView bannerView;
	
	public boolean bannerLoaded;
		
	/**
	 * Runs on the libGDX render thread, so the visibility change is forwarded to bannerHandler
	 * instead of touching the view here.
	 */
	public final void showBanner() {
		Gdx.app.postRunnable(new ShowBannerTask(this));
	}
	
	public final void hideBanner() {
		Gdx.app.postRunnable(new HideBannerTask(this));
	}
	
	InterstitialAd interstitialAd;
	public boolean interstitialLoaded;
	/**
	 * Static so it outlives a recreated activity and the auto-show happens once per process.
	 */
	static boolean interstitialShown;

	public final void showInterstitial() {
		Gdx.app.postRunnable(new ShowInterstitialTask(this));
	}


	@Override
	public final void saveState(GameState gameState) {
		SharedPreferences.Editor editor = getSharedPreferences("com.talraria.crossfire", 0).edit();
		// Marks that a save exists; loadState ignores every other key until this is true.
		editor.putBoolean("sign", true);
		// 33 star entries (stages 0 to 32) and 15 weapon flags must match the loop counts in
		// loadState.
		for (int i = 0; i <= 32; i++)
			editor.putString("stars" + i, gameState.getStar(i));
		for (int i = 0; i < GameState.OPTION_COUNT; i++) {
			editor.putInt("succuessProgress" + i, gameState.getSuccessProgress(i));
			editor.putBoolean("succuessAwardGot" + i, gameState.isSuccessAwardGot(i));
		}
		for (int i = 0; i < 15; i++)
			editor.putBoolean("gotWeapon" + i, gameState.isGotWeapon(i));
		
		editor.putBoolean("weaponGiftBought", gameState.hasBulletSupply());
		editor.putBoolean("unlimitedBulletsBought", gameState.isUnlimitedBulletsBought());
		editor.putInt("gold", gameState.getGold());
		editor.putInt("maxSceneId", gameState.getMaxSceneId());
		editor.putInt("useBulletCount", gameState.getClipAmmo());
		editor.putInt("leftBulletCount", gameState.getReserveAmmo());
		editor.putInt("rifleGunId", gameState.getEquippedGun());
		editor.putInt("shellGunId", gameState.getShellGunId());
		editor.putInt("shellCount", gameState.getShells());
		
		editor.putInt("suportCount", gameState.getStrikeCount());
		
		editor.putBoolean("sound", gameState.isSoundEnabled());
		editor.putLong("time", gameState.getTime());
		editor.putInt("days", gameState.getDays());
		editor.putBoolean("sensor", gameState.isAccelerometerEnabled());
		editor.putBoolean("unlock", gameState.isUnlock());
		editor.putBoolean("relived", gameState.isRelived());
		
		// commit writes synchronously and blocks the calling thread until the file is stored.
		editor.commit();
	}

	@Override
	public final void loadState(GameState gameState) {
		SharedPreferences editor = getSharedPreferences("com.talraria.crossfire", 0);
		// With no save yet, gameState keeps whatever values it already holds; nothing is reset
		// here.
		if (editor.getBoolean("sign", false)) {
			for (int i = 0; i <= 32; i++)
				gameState.setStar(i, editor.getString("stars" + i, "   "));
			for (int i = 0; i < GameState.OPTION_COUNT; i++) {
				gameState.upgrade(i, editor.getInt("succuessProgress" + i, 0));
				gameState.setSuccessAwardGot(i, editor.getBoolean("succuessAwardGot" + i, false));
			}
			for (int i = 0; i < 15; i++)
				gameState.setGotWeapon(i, editor.getBoolean("gotWeapon" + i, false));
			gameState.setWeaponGiftBought(editor.getBoolean("weaponGiftBought", false));
			gameState.setUnlimitedBulletsBought(editor.getBoolean("unlimitedBulletsBought", false));
			gameState.setGold(editor.getInt("gold", 0));
			gameState.setMaxSceneId(editor.getInt("maxSceneId", 0));
			gameState.setClipAmmo(editor.getInt("useBulletCount", 0));
			gameState.setReserveAmmo(editor.getInt("leftBulletCount", 0));
			gameState.setEquippedGun(editor.getInt("rifleGunId", 0));
			gameState.setShellGunId(editor.getInt("shellGunId", 0));
			gameState.setShells(editor.getInt("shellCount",0));
			
			gameState.setStrikeCount(editor.getInt("suportCount", 0));
			
			gameState.setSoundEnabled(editor.getBoolean("sound", true));
			// Without a stored time, the current clock time is used.
			gameState.setTime(editor.getLong("time", System.currentTimeMillis()));
			gameState.setDays(editor.getInt("days", 1));
			gameState.setAccelerometerEnabled(editor.getBoolean("sensor", false));
			gameState.setActivated(editor.getBoolean("unlock", false));
			gameState.setRelived(editor.getBoolean("relived", false));
		}
	}

	@Override
	public final void exitApp() {
		// After finish, the process is killed outright, so onDestroy and later lifecycle steps may
		// never run.
		finish();
		Process.killProcess(Process.myPid());
		System.exit(0);
	}
	

}
