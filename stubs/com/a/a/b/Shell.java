// Stand-in for the root-tools library's shell (its code is not in this project): each command
// runs in its own `su` (root) or `sh` (plain) process, its lines written to stdin, and returns
// when they have finished.
package com.a.a.b;

import com.a.a.a.ShellException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class Shell {
    public static boolean isExecuting;
    public static boolean isReading;
    private static Shell root, plain, open;
    final boolean isRoot;

    Shell(boolean isRoot) {
        this.isRoot = isRoot;
    }

    public Command add(Command command) throws IOException {
        Process process = new ProcessBuilder(isRoot ? "su" : "sh")
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        command.running = isExecuting = true;
        try (Writer in = new OutputStreamWriter(process.getOutputStream())) {
            for (String line : command.lines) {
                in.write(line + "\n");
            }
        }
        isReading = true;
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
        for (String line; (line = out.readLine()) != null; ) {
            command.output(command.id, line);
        }
        isReading = false;
        try {
            process.waitFor();
        } catch (InterruptedException e) {
            throw new IOException(e);
        } finally {
            isExecuting = false;
            command.finish();
        }
        return command;
    }

    public String getCommandState(Command command) {
        return "Command " + command.getCommand() + (isExecuting ? " executing" : "") + (isReading ? " reading" : "");
    }

    public static Shell getOpenShell() {
        return open;
    }

    public static boolean isShellOpen() {
        return open != null;
    }

    // The root shell; opening it checks that it reports uid 0.
    public static Shell startRootShell() throws IOException, ShellException {
        if (root == null) {
            final StringBuilder output = new StringBuilder();
            new Shell(true).add(new ShellCommand(0, "id") {
                @Override
                public void commandOutput(int id, String line) {
                    output.append(line);
                }
            });
            if (!output.toString().startsWith("uid=0")) {
                throw new ShellException("Root access rejected: " + output);
            }
            root = new Shell(true);
        }
        return open = root;
    }

    public static Shell startShell() {
        if (plain == null) {
            plain = new Shell(false);
        }
        return open = plain;
    }

    public static void close(boolean isRoot) {
        if (open == (isRoot ? root : plain)) {
            open = null;
        }
        if (isRoot) {
            root = null;
        } else {
            plain = null;
        }
    }
}
