// Stand-in for the game center SDK: its servers and Sina Weibo can't be had here, so it keeps the
// player, best scores, achievements and last status in memory and shows its pages as plain dialogs.
package com.idreamsky.gamecenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import java.util.Map;
import java.util.TreeMap;

public class DGC {
	private static Activity currentActivity;
	private static DGCDelegate delegate = new DGCDelegate() {
	};
	private static boolean playerAuthenticated;
	private static String sinaStatus;
	private static final Map<String, Integer> bestScores = new TreeMap<String, Integer>();
	private static final Map<String, Float> achievementPercents = new TreeMap<String, Float>();

	public static void setCurrentActivity(Activity activity) {
		currentActivity = activity;
	}

	public static void initialize(Activity activity, DGCSettings settings, DGCDelegate dgcDelegate) {
		currentActivity = activity;
		delegate = dgcDelegate;
		playerAuthenticated = !TextUtils.isEmpty(settings.key) && !TextUtils.isEmpty(settings.secret);
		if (playerAuthenticated) {
			delegate.onUserLoggedIn();
		}
	}

	public static boolean isPlayerAuthenticated() {
		return playerAuthenticated;
	}

	public static void logout() {
		playerAuthenticated = false;
		delegate.onUserLoggedOut();
	}

	public static void reportScore(int score, String leaderboardIdentifier) {
		bestScores.merge(leaderboardIdentifier, score, Math::max);
	}

	public static void updateAchievement(float percentComplete, String achievementIdentifier) {
		achievementPercents.merge(achievementIdentifier, percentComplete, Math::max);
	}

	public static void updateSinaStatus(String message) {
		sinaStatus = message;
		delegate.onSinaStatusUpdated();
	}

	public static void showDashboard() {
		showPage("Dashboard", "Player signed in: " + (playerAuthenticated ? "yes" : "no")
				+ "\nSina status: " + (sinaStatus == null ? "none" : sinaStatus));
	}

	public static void showLeaderboards() {
		showPage("Leaderboards", lines(bestScores, "", "No scores yet"));
	}

	public static void showLeaderboard(String leaderboardIdentifier) {
		Integer best = bestScores.get(leaderboardIdentifier);
		showPage("Leaderboard " + leaderboardIdentifier, best == null ? "No score yet" : "Best score: " + best);
	}

	public static void showAchievements() {
		showPage("Achievements", lines(achievementPercents, "%", "No achievements yet"));
	}

	public static void showChallenges() {
		showPage("Challenges", "No challenges: there are no other players");
	}

	private static String lines(Map<String, ?> values, String unit, String none) {
		StringBuilder text = new StringBuilder(values.isEmpty() ? none : "");
		for (Map.Entry<String, ?> entry : values.entrySet()) {
			text.append(entry.getKey()).append(": ").append(entry.getValue()).append(unit).append('\n');
		}
		return text.toString().trim();
	}

	/** Opens a page on the current activity's UI thread, since Unity calls from its own thread. */
	private static void showPage(final String title, final String text) {
		final Activity activity = currentActivity;
		activity.runOnUiThread(new Runnable() {
			public void run() {
				AlertDialog page = new AlertDialog.Builder(activity).setTitle(title).setMessage(text)
						.setPositiveButton(android.R.string.ok, null).create();
				page.setOnShowListener(new DialogInterface.OnShowListener() {
					public void onShow(DialogInterface dialog) {
						delegate.onDashboardAppear();
					}
				});
				page.setOnDismissListener(new DialogInterface.OnDismissListener() {
					public void onDismiss(DialogInterface dialog) {
						delegate.onDashboardDisappear();
					}
				});
				page.show();
			}
		});
	}
}
