// Stand-in for the root-tools library's plain command (its code is not in this project).
package com.a.a.b;

public class e extends a {
    public e(int id, String... lines) {
        super(id, lines);
    }

    public e(int id, boolean handler, String[] lines) {
        super(id, lines);
    }
}
