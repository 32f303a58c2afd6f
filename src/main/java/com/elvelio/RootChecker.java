/*
 * Lets an App Inventor app check for root by trying to start a "su" process, and run a command
 * line whose standard output is returned through the AfterExecute event. Both methods start a
 * child process with Runtime.exec and destroy it in a finally block. No state is shared between
 * calls, so the blocks can be called in any order.
 */
package com.elvelio;

import android.content.Context;
import android.util.Log;

import com.google.appinventor.components.annotations.DesignerComponent;
import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleObject;
import com.google.appinventor.components.annotations.UsesPermissions;
import com.google.appinventor.components.common.ComponentCategory;
import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;

import java.io.BufferedReader;
import java.io.InputStreamReader;

@DesignerComponent(version = RootChecker.VERSION,
    description = "Checks Root status and executes Shell command<p>Version 3</p>"
+ "<p>Created by Alex Doe</p>",
    category = ComponentCategory.EXTENSION,
    nonVisible = true,
    iconName = "images/extension.png")
@SimpleObject(external=true)
@UsesPermissions(permissionNames = 
                 "android.permission.READ_EXTERNAL_STORAGE, " +
                         "android.permission.WRITE_EXTERNAL_STORAGE")
public class RootChecker extends AndroidNonvisibleComponent implements Component{
    
    /**
     * Must be a compile-time constant because the class annotation reads it.
     */
    public static final int VERSION = 3;
    
    private static final String LOG_TAG = "RootChecker";
    
    private ComponentContainer container;
    private Context context;
    
    public RootChecker(ComponentContainer container) {
        super(container.$form());
        this.container = container;
        context = container.$context();
        Log.d(LOG_TAG, "Root Checker extension has been created");
    }
    
    @SimpleFunction(description = "Returns true if Phone is Rooted")
    public boolean IsRooted() {
        // Rooted if "su" can be started
        Process p = null;
        try {
            // A successful exec counts as root; su is only started, and finally destroys it after
            // true is returned.
            p = Runtime.getRuntime().exec("su");
            return true;
        } catch (Exception e) {
            // Reached when su cannot be started; the method then falls through to return false.
            Log.e(LOG_TAG, "Exception executing su.", e);
        } finally {
            // Destroy process; failures (including no process) are only logged
            try{
                // After a failed exec p is still null, so this throws and the catch below logs it.
                p.destroy();
            } catch(Exception e) {
                Log.e(LOG_TAG, "Exception in destroying", e);
            }
        }
        // No Root
        return false;
    }
    
    //Execute Custom Shell command
    @SimpleFunction(description = "Executes Shell commands <p>To be used only after calling 'IsRooted' block.</p>" 
            + "<p>To get output, use 'AfterExecute' event block.</p>")
    public void Execute(String input){
        Process p = null;
        String s = null;
        try {
            // Runtime.exec(String) splits on whitespace and runs no shell, so pipes or redirection
            // become plain arguments.
            p = Runtime.getRuntime().exec(input);

            // Only standard output is read; standard error is not collected.
            InputStreamReader ir = new InputStreamReader(p.getInputStream());
            BufferedReader in = new BufferedReader(ir);
            
            // E.g. 12000 chars of output arrive in reads of at most 5000 each until read returns
            // -1.
            char[] buffer = new char[5000];
            StringBuffer output = new StringBuffer();
            int read;
            while((read = in.read(buffer)) > 0) {
                output.append(buffer, 0, read);
            }
            in.close();
            // The exit code returned by waitFor is ignored.
            p.waitFor(); // wait for the process to finish
            s = output.toString();
            
            Log.d(LOG_TAG, "Command executed: " + s);
            // Fires with "" for empty output; any exception above skips the event entirely.
            AfterExecute(s);
        } catch (Throwable t) {
            Log.e(LOG_TAG, t.getMessage(), t); 
            t.printStackTrace();
        } finally {
            // Null when exec failed, so the guard avoids a second exception.
            if (p != null) {
                p.destroy();
            }
        }
    }
    
    //Event block to return output after Execute Block
    @SimpleEvent(description = "Output after executing custom command")
    public void AfterExecute(String output) {
        EventDispatcher.dispatchEvent(this, "AfterExecute", output);
    }
}
