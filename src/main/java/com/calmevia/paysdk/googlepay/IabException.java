package com.calmevia.paysdk.googlepay;

/**
 * Exception thrown when something went wrong with in-app billing. An IabException has associated
 * with it the IabResult (return code) which signaled the problem; there may also be an
 * underlying exception that caused the error.
 * 支付异常
 */

public class IabException extends Exception {
    IabResult result;

    public IabResult getResult() {
        return result;
    }

    public IabException(IabResult r) {
        // No underlying cause is attached in this form.
        this(r, null);
    }

    public IabException(int response, String message) {
        this(new IabResult(response, message));
    }

    public IabException(IabResult result, Exception cause) {
        // The exception message is the result's message, which IabResult has already combined with
        // the response description.
        super(result.getMessage(), cause);
        this.result = result;
    }

    public IabException(int response, String message, Exception cause) {
        this(new IabResult(response, message), cause);
    }
}
