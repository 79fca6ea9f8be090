// Stand-in for the root-tools library's entry point (its code is not in this project): opens the
// shells of com.a.a.b.Shell, checks for root and files, and hands on to com.a.a.busybox.BusyBox.
package com.a.a;

import android.app.Activity;
import android.util.Log;

import com.a.a.a.ShellException;
import com.a.a.b.Shell;
import com.a.a.busybox.BusyBox;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeoutException;

public class RootShell {
    public static List lastFoundBinaryPaths = new ArrayList();
    private static BusyBox busyBox;

    public static Shell getShell(boolean root) throws IOException, TimeoutException, ShellException {
        return root ? Shell.startRootShell() : Shell.startShell();
    }

    public static boolean isAccessGiven() {
        try {
            getShell(true);
            return true;
        } catch (Exception e) {
            log("Root access not given: " + e);
            return false;
        }
    }

    public static boolean isRootAvailable() {
        return busyBox().findBinary("su");
    }

    public static boolean exists(String path) {
        return new File(path).exists();
    }

    public static List getPath() {
        return Arrays.asList(System.getenv("PATH").split(":"));
    }

    public static void closeShell(boolean root) {
        Shell.close(root);
    }

    public static void offerBusyBox(Activity activity) {
        busyBox().openMarketListing(activity);
    }

    public static void register(BusyBox box) {
        busyBox = box;
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String msg) {
        log("RootTools", msg);
    }

    private static BusyBox busyBox() {
        if (busyBox == null) {
            BusyBox.register();
        }
        return busyBox;
    }
}
