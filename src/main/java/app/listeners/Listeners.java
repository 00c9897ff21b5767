package app.listeners;

import android.content.Context;

public class Listeners {

    /**
     * Simple callback interface delivering an Android {@link Context}
     * and a string.
     */
    public interface EventListener {
        /**
         * Receives the event name along with the Context it was raised in.
         */
        void onEvent(Context context, String eventName);
    }
}
