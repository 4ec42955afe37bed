// Stand-in for the game center SDK's delegate: what the game center tells the game. Each method
// does nothing; a game overrides those it wants to hear.
package com.idreamsky.gamecenter;

public abstract class DGCDelegate {
	public void onDashboardAppear() {
	}

	public void onDashboardDisappear() {
	}

	public void onSinaStatusUpdated() {
	}

	public void onUserLoggedIn() {
	}

	public void onUserLoggedOut() {
	}
}
