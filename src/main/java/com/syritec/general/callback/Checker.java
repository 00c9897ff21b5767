package com.syritec.general.callback;

/** A yes/no test; for the back key, true means the press is consumed. */
public interface Checker {
    boolean isValid();
}
