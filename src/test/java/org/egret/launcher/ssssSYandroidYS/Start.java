/*
 * Starts MainActivity through Robolectric's full lifecycle, then takes the ";"-separated entries
 * of the page property one at a time and dispatches each on its first word. "back" goes to
 * onKeyDown, "callNative" goes straight to the launcher's call method, and any other word is
 * matched by reflection against the public methods of activity.extraGo. After each entry the main
 * looper is drained, the topmost content child is checked for a visible ImageView, and the clock
 * moves 3 s so delayed tasks fire before the next entry.
 */
package org.egret.launcher.ssssSYandroidYS;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start, no test: runs MainActivity in Robolectric, its host, and plays the game page's part
 * with the calls that -Dpage gives, separated by ";": an extraGo call with its arguments after a
 * space, separated by ","; "callNative" with a message; "back" for the back key. It prints the
 * app's log, each call that reaches the page under EgretWebView, and the splash when it shows. The
 * page waits 3 s between calls.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() throws Exception {
        // Every android.util.Log call, from the app and from the stubs alike, now prints to
        // standard output.
        ShadowLog.stream = System.out;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // An unset property gives "", which splits to one empty entry; like a blank entry in
        // "a;;b", it matches no branch but still gets the idle, splash check and 3 s wait.
        for (String call : System.getProperty("page", "").split(";")) {
            // The limit of 2 keeps later spaces in the arguments, so "foo a b,c" gives name "foo"
            // and args "a b,c".
            String[] parts = call.trim().split(" ", 2);
            String args = parts.length > 1 ? parts[1] : "";
            if (parts[0].equals("back")) {
                activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            } else if (parts[0].equals("callNative")) {
                activity.launcher.call("callNative", args);
            } else if (!parts[0].isEmpty()) {
                // The -1 limit keeps trailing empty fields, so "x," gives ["x", ""]; no arguments
                // gives a zero-length array, which matches a method with no parameters.
                callPage(activity.extraGo, parts[0], args.isEmpty() ? new String[0] : args.split(",", -1));
            }
            shadowOf(Looper.getMainLooper()).idle();
            // The last child draws on top; in an empty content view getChildAt(-1) gives null,
            // which fails the instanceof test.
            View top = content.getChildAt(content.getChildCount() - 1);
            if (top instanceof ImageView && top.getVisibility() == View.VISIBLE) {
                System.out.println("screen: splash.png over the game");
            }
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        }
    }

    /**
     * The first public method, inherited ones included, with this name and argument count is
     * taken. An int parameter is parsed with Integer.valueOf, so "3" becomes 3 and "x" throws
     * NumberFormatException. Any other parameter gets the raw String.
     */
    private static void callPage(Object extraGo, String name, String[] args) throws Exception {
        for (Method method : extraGo.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                Object[] values = new Object[args.length];
                for (int i = 0; i < args.length; i++) {
                    values[i] = method.getParameterTypes()[i] == int.class ? Integer.valueOf(args[i]) : args[i];
                }
                method.invoke(extraGo, values);
                return;
            }
        }
        throw new IllegalArgumentException("no extraGo call " + name + " with " + args.length + " arguments");
    }
}
