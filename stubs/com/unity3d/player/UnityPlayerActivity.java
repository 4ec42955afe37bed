// Stand-in for Unity's player activity: the engine is not rebuilt here, so this is a plain
// Activity that the plugin activity extends, with nothing of Unity's in it.
package com.unity3d.player;

import android.app.Activity;

/**
 * Unity's own class creates its UnityPlayer view and starts the engine in onCreate; this stub does
 * neither.
 */
public class UnityPlayerActivity extends Activity {
}
