/*
 * Builds the Screen activity under Robolectric and wraps it in a RootChecker. It prints IsRooted,
 * then runs the command named by the system property "command", or an empty one when that property
 * is unset. Each event the checker fires reaches Screen.dispatchEvent.
 */
package com.elvelio;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.Form;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The start: a screen that calls RootChecker's blocks and shows its event, as App Inventor would.
@RunWith(RobolectricTestRunner.class)
public class Example {

    public static class Screen extends Form {
        String shown = "";

        @Override
        public boolean dispatchEvent(Component component, String eventName, Object... args) {
            // Only the first argument is kept, and an event fired with no arguments would throw
            // ArrayIndexOutOfBoundsException.
            String line = eventName + ": " + args[0];
            // Entries pile up with ";" after each, e.g. one event gives "AfterExecute: two
            // words\n;", as RootCheckerTest expects.
            shown += line + ";";
            System.out.println(line);
            return true;
        }
    }

    @Test
    public void run() {
        RootChecker checker = new RootChecker(Robolectric.buildActivity(Screen.class).get());
        System.out.println("IsRooted: " + checker.IsRooted());
        checker.Execute(System.getProperty("command", ""));
    }
}
