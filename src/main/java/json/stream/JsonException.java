package json.stream;

import java.io.IOException;

/**
 * Extends IOException, so JSON failures pass through the same throws clauses and catch blocks as
 * stream I/O errors.
 */
public final class JsonException extends IOException {

    private static final long serialVersionUID = 1L;

    /**
     * Exception with a message only.
     *
     * @param message
     *            exception message.
     */
    public JsonException(String message) {
        super(message);
    }

    /**
     * Exception with a message and associated {@code Throwable} object.
     *
     * @param message
     *            exception message.
     * @param throwable
     *            causing {@code Throwable} object.
     */
    public JsonException(String message, Throwable throwable) {
        super(message);
        // The cause is attached after super(message) through initCause, which may be called only
        // once per instance.
        initCause(throwable);
    }

    /**
     * Exception with an associated {@code Throwable} object only.
     *
     * @param throwable
     *            causing {@code Throwable} object.
     */
    public JsonException(Throwable throwable) {
        // The message stays null here; only the cause is recorded.
        initCause(throwable);
    }
}
