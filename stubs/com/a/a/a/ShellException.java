// Stand-in for the root-tools library's exception (its code is not in this project):
// thrown when root access is refused.
package com.a.a.a;

public class ShellException extends Exception {
    public ShellException(String message) {
        super(message);
    }
}
