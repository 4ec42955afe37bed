/*
 * Replays calls on a set-up activity by reflection and prints each result and any page that newly
 * appears, so a call sequence can be tried without Unity. The arguments of each call are converted
 * to the parameter types of the matched method. The main looper is drained after every call, so
 * posted work finishes before anything is printed.
 */
package com.quanevan.goChickGoFree.idreamsky;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Does Unity's part: starts the activity, then calls its methods by name as AndroidJavaObject.Call
 * does, with the calls given as -Dcalls="name,arg,...;name,arg,...".
 */
@RunWith(RobolectricTestRunner.class)
public class UnityScriptExample {
	@Test
	public void run() throws Exception {
		SkyNetUnityPluginActivity activity = Robolectric.buildActivity(SkyNetUnityPluginActivity.class).setup().get();
		AlertDialog printedPage = null;
		// With no calls property, the split yields one empty string, which the blank check skips,
		// so the run does nothing.
		for (String call : System.getProperty("calls", "").split(";")) {
			if (call.trim().isEmpty()) {
				continue;
			}
			// Limit -1 keeps trailing empty fields, so "initSkyNetSDK,key," has an empty secret as
			// its third part and counts as two arguments.
			String[] parts = call.trim().split(",", -1);
			// A method is matched by name and argument count only; overloads with the same count
			// go to whichever one getMethods lists first.
			Method method = find(parts[0], parts.length - 1);
			Class<?>[] types = method.getParameterTypes();
			Object[] args = new Object[types.length];
			for (int i = 0; i < args.length; i++) {
				String value = parts[i + 1];
				// Only int and float parameters are parsed, and a non-number throws
				// NumberFormatException; every other parameter type receives the raw string.
				args[i] = types[i] == int.class ? Integer.valueOf(value)
						: types[i] == float.class ? (Object) Float.valueOf(value) : value;
			}
			Object result = method.invoke(activity, args);
			shadowOf(Looper.getMainLooper()).idle();
			System.out.println(call.trim() + " -> " + (method.getReturnType() == void.class ? "done" : result));
			AlertDialog page = ShadowAlertDialog.getLatestAlertDialog();
			// printedPage stops a dialog that is still the latest from an earlier call being
			// printed again, for example after reportScore, which opens no page.
			if (page != null && page != printedPage && page.isShowing()) {
				System.out.println("  page on screen: " + shadowOf(page).getTitle() + "\n    "
						+ String.valueOf(shadowOf(page).getMessage()).replace("\n", "\n    "));
				printedPage = page;
			}
		}
	}

	private static Method find(String name, int argumentCount) {
		for (Method method : SkyNetUnityPluginActivity.class.getMethods()) {
			if (method.getName().equals(name) && method.getParameterCount() == argumentCount) {
				return method;
			}
		}
		// Throwing here fails the run on the first call that has no matching public method.
		throw new IllegalArgumentException("no public method " + name + " with " + argumentCount + " arguments");
	}
}
