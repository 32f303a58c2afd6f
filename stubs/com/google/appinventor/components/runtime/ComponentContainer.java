// App Inventor stand-in.
package com.google.appinventor.components.runtime;

import android.content.Context;

/**
 * App Inventor's interface also declares methods for adding and sizing children.
 */
public interface ComponentContainer {
    Form $form();

    Context $context();
}
