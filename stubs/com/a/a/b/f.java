// Stand-in for the root-tools library's shell (its code is not in this project): each command
// runs in its own `su` (root) or `sh` (plain) process, its lines written to stdin, and returns
// when they have finished.
package com.a.a.b;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class f {
    public static boolean a; // executing
    public static boolean b; // reading
    private static f root, plain, open;
    final boolean isRoot;

    f(boolean isRoot) {
        this.isRoot = isRoot;
    }

    public a a(a command) throws IOException {
        Process process = new ProcessBuilder(isRoot ? "su" : "sh")
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        command.running = a = true;
        try (Writer in = new OutputStreamWriter(process.getOutputStream())) {
            for (String line : command.lines) {
                in.write(line + "\n");
            }
        }
        b = true;
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
        for (String line; (line = out.readLine()) != null; ) {
            command.a(command.id, line);
        }
        b = false;
        try {
            process.waitFor();
        } catch (InterruptedException e) {
            throw new IOException(e);
        } finally {
            a = false;
            command.finish();
        }
        return command;
    }

    public String c(a command) {
        return "Command " + command.c() + (a ? " executing" : "") + (b ? " reading" : "");
    }

    public static f f() {
        return open;
    }

    public static boolean g() {
        return open != null;
    }

    // The root shell; opening it checks that it reports uid 0.
    public static f i() throws IOException, com.a.a.a.a {
        if (root == null) {
            final StringBuilder output = new StringBuilder();
            new f(true).a(new e(0, "id") {
                @Override
                public void c(int id, String line) {
                    output.append(line);
                }
            });
            if (!output.toString().startsWith("uid=0")) {
                throw new com.a.a.a.a("Root access rejected: " + output);
            }
            root = new f(true);
        }
        return open = root;
    }

    public static f j() {
        if (plain == null) {
            plain = new f(false);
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
