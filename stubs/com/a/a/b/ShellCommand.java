// Stand-in for the root-tools library's plain command (its code is not in this project).
package com.a.a.b;

public class ShellCommand extends Command {
    public ShellCommand(int id, String... lines) {
        super(id, lines);
    }

    public ShellCommand(int id, boolean handler, String[] lines) {
        super(id, lines);
    }
}
