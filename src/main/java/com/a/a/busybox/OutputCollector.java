/*
 * Shell command that logs each output line and appends it in arrival order to the caller's list,
 * for scanning after the command finishes.
 */
package com.a.a.busybox;

import com.a.a.RootShell;
import com.a.a.b.ShellCommand;

import java.util.List;

class OutputCollector extends ShellCommand {
    final BusyBox outer;
    final List lines;

    OutputCollector(BusyBox outer, int code, boolean execute, String[] commands, List lines) {
        super(code, execute, commands);
        this.outer = outer;
        this.lines = lines;
    }

    @Override
    public void commandOutput(int id, String line) {
        RootShell.log(line);
        lines.add(line);
    }


}
