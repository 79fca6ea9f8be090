package com.a.a.busybox;

import com.a.a.a_2;
import com.a.a.b.e;

import java.util.List;

class OutputCollector extends e {
    final BusyBox outer;
    final List lines;

    OutputCollector(BusyBox outer, int code, boolean execute, String[] commands, List lines) {
        super(code, execute, commands);
        this.outer = outer;
        this.lines = lines;
    }

    /**
     * Each output line is logged and appended, in arrival order, to the list the caller passed in.
     */
    @Override
    public void c(int id, String line) {
        a_2.c(line);
        lines.add(line);
    }


}
