// Stand-in for the IM service SDK (not rebuilt): an IM call that failed, with its error code.
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
    public HyphenateException(int errorCode, String description) {
        super(errorCode + ": " + description);
    }
}
