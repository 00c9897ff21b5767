package analytics.events;

/**
 * Global settings/singleton for Analytics SDK configuration.
 *
 * Holds flags like whether an embedded channel is enabled,
 * channel name, and a game identifier.
 *
 * Thread-safety: simple lazy singleton without synchronization.
 */
public class SdkSettings {
    /** Enables embedded mode when true. */
    private boolean enabled = false;

    /** Game identifier. */
    private String gameId = null;

    /** Channel name (when embedded mode is enabled). */
    private String channel = null;

    /** Singleton instance. */
    private static SdkSettings instance;

    /**
     * Get the singleton instance of settings.
     */
    public static SdkSettings getInstance() {
        // Created lazily on first call, without synchronization. Later calls share the same
        // instance.
        if (instance == null)
            instance = new SdkSettings();

        return instance;
    }

    /**
     * Set the game identifier.
     *
     * @param gameId identifier string.
     */
    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    /**
     * Set embedded mode flag.
     *
     * @param enabled true if embedded channel is in use.
     */
    public void setEnabled(boolean enabled) {
        // initSdk sets this to true only when it receives a non-empty channel; it never sets it
        // back to false.
        this.enabled = enabled;
    }

    /**
     * Set channel name.
     *
     * @param channel channel identifier string.
     */
    public void setChannel(String channel) {
        this.channel = channel;
    }

    /** @return true if embedded mode is enabled. */
    public boolean isEnabled() {
        return enabled;
    }

    /** @return the game identifier (may be null). */
    public String getGameId() {
        // Stays null unless setGameId has been called.
        return this.gameId;
    }

    /** @return the channel name (may be null). */
    public String getChannel() {
        return channel;
    }
}
