// Stand-in for the root-tools library's entry point (its code is not in this project): opens the
// shells of com.a.a.b.f, checks for root and files, and hands on to com.a.a.busybox.BusyBox.
package com.a.a;

import android.app.Activity;
import android.util.Log;

import com.a.a.b.f;
import com.a.a.busybox.BusyBox;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeoutException;

public class a_2 {
    public static List b = new ArrayList();
    private static BusyBox busyBox;

    public static f b(boolean root) throws IOException, TimeoutException, com.a.a.a.a {
        return root ? f.i() : f.j();
    }

    public static boolean b() {
        try {
            b(true);
            return true;
        } catch (Exception e) {
            c("Root access not given: " + e);
            return false;
        }
    }

    public static boolean c() {
        return busyBox().findBinary("su");
    }

    public static boolean a(String path) {
        return new File(path).exists();
    }

    public static List a() {
        return Arrays.asList(System.getenv("PATH").split(":"));
    }

    public static void a(boolean root) {
        f.close(root);
    }

    public static void a(Activity activity) {
        busyBox().openMarketListing(activity);
    }

    public static void a(BusyBox box) {
        busyBox = box;
    }

    public static void a(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void c(String msg) {
        a("RootTools", msg);
    }

    private static BusyBox busyBox() {
        if (busyBox == null) {
            BusyBox.register();
        }
        return busyBox;
    }
}
