// App Inventor stand-in.
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.content.Context;

// The screen; a screen overrides dispatchEvent to handle its components' events.
public class Form extends Activity implements ComponentContainer {
    public Form $form() {
        return this;
    }

    public Context $context() {
        return this;
    }

    public boolean dispatchEvent(Component component, String eventName, Object... args) {
        return false;
    }
}
