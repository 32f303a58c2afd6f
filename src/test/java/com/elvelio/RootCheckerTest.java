/*
 * Each test gets a fresh Screen and RootChecker because JUnit builds a new instance per test
 * method, so shown always starts empty.
 */
package com.elvelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RootCheckerTest {

    Example.Screen screen = Robolectric.buildActivity(Example.Screen.class).get();
    RootChecker checker = new RootChecker(screen);

    @Test
    public void isRootedWhenSuStarts() {
        assertTrue(checker.IsRooted());
    }

    @Test
    public void executeFiresAfterExecuteWithOutput() {
        checker.Execute("echo two words");
        checker.Execute("");
        // There are two Execute calls but one event is expected: the empty command must add
        // nothing, and echo's trailing newline stays in the output.
        assertEquals("AfterExecute: two words\n;", screen.shown);
    }
}
