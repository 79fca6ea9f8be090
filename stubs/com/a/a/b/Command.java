// Stand-in for the root-tools library's command (its code is not in this project): the lines to
// run, their id, and whether they run or have finished. Each output line goes to output(), which
// hands it on to commandOutput().
package com.a.a.b;

public class Command {
    final int id;
    final String[] lines;
    boolean running;
    boolean finished;

    public Command(int id, String... lines) {
        this.id = id;
        this.lines = lines;
    }

    public String getCommand() {
        return String.join("\n", lines);
    }

    public boolean isExecuting() {
        return running;
    }

    public boolean isFinished() {
        return finished;
    }

    public void output(int id, String line) {
        commandOutput(id, line);
    }

    public void commandOutput(int id, String line) {
    }

    // Marks the command finished and wakes whoever waits on it.
    synchronized void finish() {
        running = false;
        finished = true;
        notifyAll();
    }
}
