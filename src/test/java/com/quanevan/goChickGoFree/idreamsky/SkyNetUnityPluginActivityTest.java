/*
 * Robolectric tests that drive SkyNetUnityPluginActivity through its public methods and check what
 * it shows as alert dialogs: sign-in and logout, best scores, achievement percents, challenges and
 * the posted status. Every test starts from a freshly set-up activity that is then logged out.
 * Work the activity posts to the main looper takes effect only after runMainLooper drains it, so
 * several tests assert both before and after that call.
 */
package com.quanevan.goChickGoFree.idreamsky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SkyNetUnityPluginActivityTest {
	private ActivityController<SkyNetUnityPluginActivity> controller;
	private SkyNetUnityPluginActivity activity;

	@Before
	public void startSignedOut() {
		controller = Robolectric.buildActivity(SkyNetUnityPluginActivity.class).setup();
		activity = controller.get();
		// Logging out right after setup makes every test begin signed out, whatever sign-in state
		// an earlier test left behind.
		activity.logout();
	}

	private static void runMainLooper() {
		// Robolectric holds tasks posted to the main looper until it is idled, so this runs
		// everything queued there, such as work posted through a Handler.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String pageOnScreen() {
		// The page must still be showing, so a dismissed dialog fails the test; if no dialog was
		// ever shown, page is null and the next line throws.
		AlertDialog page = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(page.isShowing());
		// Title and message are joined by a newline, for example "Leaderboard scoresHigh\nBest
		// score: 120".
		return shadowOf(page).getTitle() + "\n" + shadowOf(page).getMessage();
	}

	@Test
	public void launcherStartsTheActivityAndPagesOpenOnItOnceResumed() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		// Resolving a launcher intent limited to this package checks that the manifest names this
		// activity as the MAIN/LAUNCHER entry.
		assertEquals(SkyNetUnityPluginActivity.class.getName(),
				context.getPackageManager().resolveActivity(launch, 0).activityInfo.name);

		Robolectric.buildActivity(SkyNetUnityPluginActivity.class).setup();
		// Building a second instance and then pausing and resuming the first must still leave
		// pages opening on the first; the dialog's context wraps the activity, so its base context
		// is compared.
		controller.pause().resume();
		activity.showDashboard();
		assertSame(activity, ((ContextWrapper) ShadowAlertDialog.getLatestAlertDialog().getContext()).getBaseContext());
	}

	@Test
	public void signInRunsOnTheMainThreadAndLogoutSignsOut() {
		activity.initSkyNetSDK("key", "secret");
		// Sign-in is expected to be posted rather than done at once, so the player counts as
		// signed in only after the looper runs.
		assertFalse(activity.isPlayerAuthenticated());
		runMainLooper();
		assertTrue(activity.isPlayerAuthenticated());

		activity.logout();
		assertFalse(activity.isPlayerAuthenticated());
	}

	@Test
	public void anEmptyKeySignsNobodyIn() {
		// An empty key must block sign-in even when a secret is given.
		activity.initSkyNetSDK("", "secret");
		runMainLooper();
		assertFalse(activity.isPlayerAuthenticated());
	}

	@Test
	public void leaderboardsShowEachBestScore() {
		activity.reportScore(120, "scoresHigh");
		// The lower, later score of 80 must not replace the 120 already on the same board.
		activity.reportScore(80, "scoresHigh");
		activity.reportScore(50, "scoresLow");

		activity.showLeaderboard("scoresHigh");
		assertEquals("Leaderboard scoresHigh\nBest score: 120", pageOnScreen());
		activity.showLeaderboards();
		// Boards are listed in name order, one per line, so scoresHigh comes before scoresLow.
		assertTrue(pageOnScreen().contains("scoresHigh: 120\nscoresLow: 50"));
	}

	@Test
	public void achievementsShowTheirHighestPercent() {
		activity.updateAchievement(50f, "firstFlight");
		// 30 after 50 must not lower the percent; the value prints as a float, hence 50.0%.
		activity.updateAchievement(30f, "firstFlight");
		activity.showAchievements();
		assertTrue(pageOnScreen().contains("firstFlight: 50.0%"));
	}

	@Test
	public void challengesPageOpens() {
		activity.showChallenges();
		assertTrue(pageOnScreen().startsWith("Challenges\n"));
	}

	@Test
	public void dashboardShowsTheSinaStatusOnceItIsPosted() {
		activity.updateSinaStatus("flew the coop");
		activity.showDashboard();
		// The status is posted, so the dashboard shown before the looper runs still lacks it.
		assertFalse(pageOnScreen().contains("flew the coop"));
		runMainLooper();
		activity.showDashboard();
		assertTrue(pageOnScreen().contains("Sina status: flew the coop"));
	}
}
