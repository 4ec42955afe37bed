/*
 * Wraps the DGC game-center SDK inside a Unity player activity as public instance methods, most of
 * which forward straight to static DGC calls. Initialization and status updates are posted through
 * mainThreadHandler rather than run on the calling thread. onResume registers the activity with
 * DGC again, and the DGCDelegate instance is passed to DGC.initialize.
 */
package com.quanevan.goChickGoFree.idreamsky;

import android.os.Bundle;
import android.os.Handler;

import com.idreamsky.gamecenter.DGC;
import com.idreamsky.gamecenter.DGCDelegate;
import com.idreamsky.gamecenter.DGCSettings;
import com.unity3d.player.UnityPlayerActivity;

public class SkyNetUnityPluginActivity extends UnityPlayerActivity {
	/**
	 * Holds this so the posted Runnable can hand the activity, not itself, to DGC.initialize.
	 */
	private SkyNetUnityPluginActivity currentInstance = this;
	/**
	 * A Handler built without a Looper binds to the thread that constructs the activity, so posted
	 * work runs there.
	 */
	protected Handler mainThreadHandler = new Handler();
	
	/**
	 * Each override only calls the base implementation.
	 */
	private DGCDelegate mCallback = new DGCDelegate() {

		/*
		 * 弹出dashboard时回调。
		 */
		@Override
		public void onDashboardAppear() {
			super.onDashboardAppear();

		}

		/*
		 * dashboard消失时回调。
		 */
		@Override
		public void onDashboardDisappear() {
			super.onDashboardDisappear();

		}

		/*
		 * 新浪微博更新状态回调。
		 */
		@Override
		public void onSinaStatusUpdated() {
			super.onSinaStatusUpdated();
		}

		/*
		 * 用户登录游戏中心回调。
		 */
		@Override
		public void onUserLoggedIn() {
			super.onUserLoggedIn();

		}

		/*
		 * 用户成功登出游戏中心回调。
		 */
		@Override
		public void onUserLoggedOut() {
			super.onUserLoggedOut();
		}
	};

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so DGC's current activity is set again whenever this activity
		// returns to the foreground.
		DGC.setCurrentActivity(this);
	}

	public void initSkyNetSDK(final String key, final String secret) {

		// DGC.initialize runs later, on the handler's thread; the method returns before
		// initialization happens.
		mainThreadHandler.post(new Runnable() {
			public void run() {
				DGC.initialize(currentInstance, new DGCSettings(key, secret), mCallback);
			}
		});
	}
	
	
	public void showAchievements(){
		DGC.showAchievements();
	}
	public void showChallenges(){
		DGC.showChallenges();
	}
	public void showDashboard(){
		DGC.showDashboard();
	}
	public void showLeaderboards(){
		DGC.showLeaderboards();
	}
	public void showLeaderboard(String leaderboardIdentifier){
		DGC.showLeaderboard(leaderboardIdentifier);
	}
	public boolean isPlayerAuthenticated(){
		return DGC.isPlayerAuthenticated();
	}
	public void logout(){
		DGC.logout();
	}
	public void reportScore(int score, String leaderboardIdentifier){
		DGC.reportScore(score, leaderboardIdentifier);
	}
	public void updateAchievement(float percentComplete, String achievementIdentifier){
		// percentComplete is passed through without any range check here.
		DGC.updateAchievement(percentComplete, achievementIdentifier);
	}
	public void updateSinaStatus(final String message){
		mainThreadHandler.post(new Runnable() {
			public void run() {
				DGC.updateSinaStatus(message);
			}
		});
	}
}
