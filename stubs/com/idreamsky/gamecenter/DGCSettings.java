// Stand-in for the game center SDK's settings: it holds the game's key and secret.
package com.idreamsky.gamecenter;

public class DGCSettings {
	final String key;
	final String secret;

	public DGCSettings(String key, String secret) {
		this.key = key;
		this.secret = secret;
	}
}
