/*
 * Checks whether a named applet or binary is on the device by running shell commands through
 * RootShell's shell and reading their output. Each check queues a FindBinaryCommand or
 * OutputCollector on a shell, and waitForCommand then blocks the caller until that command
 * finishes, so both lookups return synchronously. isAppletAvailable retries once on a new root
 * shell when the first listing has no match. findBinary falls back from stat output to
 * RootShell.exists over fixed directories, then over RootShell.getPath(). Results come back
 * through the lists handed to the command objects, and findBinary also stores its hits in the
 * static RootShell.lastFoundBinaryPaths.
 */
package com.a.a.busybox;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.a.a.RootShell;
import com.a.a.b.Command;
import com.a.a.b.Shell;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class BusyBox {
    protected BusyBox() {
    }

    public static void register() {
        // A fresh instance is handed to RootShell on each call; the class is final, so only
        // register() and code in this package can call the protected constructor.
        RootShell.register(new BusyBox());
    }

    // Blocks until the command has finished, reporting the shell state while it waits.
    private void waitForCommand(Command command) {
        // The only exit is the break taken once isFinished() is true. An interrupt is printed and
        // the loop goes on waiting, so the caller stays blocked for as long as the command runs.
        while (true) {
            if (command.isFinished()) {
                break;
            } else {
                RootShell.log("RootTools v3.4", Shell.getOpenShell().getCommandState(command));
            }

            // isFinished() is checked again under the lock, so a finish that lands between the first
            // check and wait() does not cost a full 2 s.
            synchronized (command) {
                try {
                    if (!command.isFinished()) {
                        command.wait(2000L);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // While the command is still not done after a wait, the state of Shell.isExecuting and
            // Shell.isReading picks the message logged; the loop then waits again.
            if (!command.isExecuting() && !command.isFinished()) {
                if (Shell.isExecuting || Shell.isReading) {
                    if (Shell.isExecuting && !Shell.isReading) {
                        Log.e("RootTools v3.4", "Waiting for a command to be executed in a shell that is executing but not reading! \n\n Command: " + command.getCommand());
                        Exception e = new Exception();
                        e.setStackTrace(Thread.currentThread().getStackTrace());
                        e.printStackTrace();
                        continue;
                    }

                    Log.e("RootTools v3.4", "Waiting for a command to be executed in a shell that is not reading! \n\n Command: " + command.getCommand());
                    Exception e2 = new Exception();
                    e2.setStackTrace(Thread.currentThread().getStackTrace());
                    e2.printStackTrace();
                    continue;
                }

                Log.e("RootTools v3.4", "Waiting for a command to be executed in a shell that is not executing and not reading! \n\n Command: " + command.getCommand());
                Exception e1 = new Exception();
                e1.setStackTrace(Thread.currentThread().getStackTrace());
                e1.printStackTrace();
            }
        }

    }

    /**
     * The VIEW intent with a market: URI is resolved by whatever app handles that scheme, and it
     * is started from the given activity.
     */
    public void openMarketListing(Activity activity) {
        RootShell.log("Launching Market for BusyBox");
        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=stericson.busybox")));
    }

    /**
     * Runs "ls <applet>" and looks for an output line that, trimmed, equals the name. If none
     * matches, it calls RootShell.closeShell(false) and reruns the same command through
     * Shell.startRootShell(). Any failure while running returns false.
     */
    public boolean isAppletAvailable(String applet) {
        boolean result = false;
        final List foundResults = new ArrayList();

        // Code 0 with execute false; OutputCollector appends every output line of "ls <applet>" to
        // foundResults, which is scanned once the wait returns.
        OutputCollector outputCollector = new OutputCollector(this, 0, false, new String[]{"ls " + applet}, foundResults);

        try {
            // Uses the already open shell if there is one, otherwise starts a new one, so the
            // first attempt is not necessarily root.
            if (!Shell.isShellOpen()) {
                Shell.startShell().add(outputCollector);
                waitForCommand(outputCollector);
            } else {
                Shell.getOpenShell().add(outputCollector);
                waitForCommand(outputCollector);
            }
        } catch (Exception e) {
            // Any failure to start the shell or queue the command gives false before any output is
            // looked at.
            return result;
        }

        Iterator iterator = foundResults.iterator();
        do {
            if (iterator.hasNext()) {
                String next = (String) iterator.next();
                if (next.trim().equals(applet)) {
                    result = true;
                    break;
                }

            } else {
                // Reached only after every line of the first run has been checked without a match;
                // the shell is closed so the retry runs on a root shell.
                try {
                    RootShell.closeShell(false);
                } catch (Exception e) {
                }

                // Emptied so that the second scan sees only the root shell's output and not lines
                // left over from the first run.
                foundResults.clear();

                try {
                    // The same OutputCollector object is queued again, so its output still lands
                    // in foundResults.
                    Shell.startRootShell().add(outputCollector);
                    waitForCommand(outputCollector);
                } catch (Exception e) {
                    return result;
                }

                final List recheck = new ArrayList();
                final Iterator recheckIterator;

                recheck.addAll(foundResults);
                recheckIterator = recheck.iterator();

                do {
                    if (recheckIterator.hasNext()) {
                        String next = (String) recheckIterator.next();
                        if (next.trim().equals(applet)) {
                            result = true;
                            return result;
                        }
                    } else {
                        return result;
                    }
                } while (true);
            }

        } while (true);

        // Reached only through the break, with result set to true.
        return result;
    }

    /**
     * Clears RootShell.lastFoundBinaryPaths first, so it ends up holding only this call's hits. The
     * second method runs only if the first found nothing, and the third only if both did.
     */
    public boolean findBinary(String binaryName) {
        boolean found = false;
        RootShell.lastFoundBinaryPaths.clear();
        // Searched in this order. The first method adds hits to foundin in this order, which is
        // reversed before it is published.
        final String[] places = new String[]{"/sbin/", "/system/bin/", "/system/xbin/", "/data/local/xbin/", "/data/local/bin/", "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/"};
        final List foundin = new ArrayList();
        RootShell.log("Checking for " + binaryName);

        try {
            for (String element : places) {
                // One stat command per directory. FindBinaryCommand adds that directory to foundin
                // when an output line has "File: " and the binary name.
                FindBinaryCommand findBinaryCommand = new FindBinaryCommand(this, 0, false, new String[]{"stat " + element + binaryName}, binaryName, foundin, element);
                RootShell.getShell(false).add(findBinaryCommand);
                waitForCommand(findBinaryCommand);
            }

            // An exception from any directory skips this line, so found stays false and the second
            // method runs even if foundin already holds hits.
            found = !foundin.isEmpty();

        } catch (Exception e) {
            RootShell.log(binaryName + " was not found, more information MAY be available with Debugging on.");
        }

        if (!found) {
            RootShell.log("Trying second method");

            for (String element : places) {
                // The same fixed directories, this time checked through RootShell.exists instead
                // of parsing stat output.
                if (RootShell.exists(element + binaryName)) {
                    RootShell.log(binaryName + " was found here: " + element);
                    foundin.add(element);
                    found = true;
                } else {
                    RootShell.log(binaryName + " was NOT found here: " + element);
                }
            }
        }

        if (!found) {
            RootShell.log("Trying third method");

            try {
                // A null path skips the third method; a failure while walking it is only logged.
                List path = RootShell.getPath();
                if (path != null) {
                    for (Object dir : path) {
                        // A separator is appended because path entries lack a trailing slash; e.g.
                        // /system/bin gives /system/bin/busybox for "busybox".
                        if (RootShell.exists(dir + "/" + binaryName)) {
                            RootShell.log(binaryName + " was found here: " + dir);
                            foundin.add(dir);
                            found = true;
                        } else {
                            RootShell.log(binaryName + " was NOT found here: " + dir);
                        }
                    }
                }
            } catch (Exception e) {
                RootShell.log(binaryName + " was not found, more information MAY be available with Debugging on.");
            }
        }

        // Reversed so the last match comes first, e.g. hits in /system/bin/ then /system/xbin/
        // give RootShell.lastFoundBinaryPaths = [/system/xbin/, /system/bin/].
        Collections.reverse(foundin);
        RootShell.lastFoundBinaryPaths.addAll(foundin);
        return found;
    }


}
