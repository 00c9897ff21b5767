/*
 * A shared error consumer that wraps any error in a ClientException through
 * StsTokenProvider.wrapTokenError and throws it out of accept.
 */
package com.milelia.murdermystery.network.oss;

import io.reactivex.functions.Consumer;

public final class ErrorRethrowConsumer implements Consumer {
    public static final ErrorRethrowConsumer INSTANCE = new ErrorRethrowConsumer();

    private ErrorRethrowConsumer() {}
    @Override
    public final void accept(final Object error) {
        try {
            StsTokenProvider.wrapTokenError((Throwable)error);
        } catch (final Throwable originThrowable) {
            throw rethrowUnchecked(originThrowable);
        }
    }

    /**
     * The cast to T lets a checked exception leave without a throws clause; the method never
     * returns, and its return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable originThrowable) throws T {
        throw (T) originThrowable;
    }

}
