// Stand-in for the root-tools library's command (its code is not in this project): the lines to
// run, their id, and whether they run or have finished. Each output line goes to a(), which hands
// it on to c().
package com.a.a.b;

public class a {
    final int id;
    final String[] lines;
    boolean running;
    boolean finished;

    public a(int id, String... lines) {
        this.id = id;
        this.lines = lines;
    }

    public String c() {
        return String.join("\n", lines);
    }

    public boolean d() {
        return running;
    }

    public boolean e() {
        return finished;
    }

    public void a(int id, String line) {
        c(id, line);
    }

    public void c(int id, String line) {
    }

    // Marks the command finished and wakes whoever waits on it.
    synchronized void finish() {
        running = false;
        finished = true;
        notifyAll();
    }
}
