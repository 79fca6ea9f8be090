/*
 * A queued shell command that adds the directory it was built with to a shared list when an output
 * line looks like stat output naming the file.
 */
package com.a.a.busybox;

import com.a.a.RootShell;
import com.a.a.b.ShellCommand;

import java.util.List;

class FindBinaryCommand extends ShellCommand {
    final String fileName;
    final BusyBox outer;
    final List matches;
    final String directory;

    FindBinaryCommand(BusyBox outer, int code, boolean execute, String[] commands, String fileName, List matches, String directory) {
        super(code, execute, commands);
        this.outer = outer;
        this.fileName = fileName;
        this.matches = matches;
        this.directory = directory;
    }

    @Override
    public void output(int id, String line) {
        // Both are substring tests: the line "  File: /system/xbin/busybox" with fileName
        // "busybox" adds directory once per matching line.
        if (line.contains("File: ") && line.contains(fileName)) {
            matches.add(directory);
            RootShell.log(fileName + " was found here: " + directory);
        }

        RootShell.log(line);
    }


}
