package app.pay.core;

/**
 * What the exit or logout observer is told: -2 confirm, -3 cancel, -4 back to the game.
 */
public class ResultEvent {
    public int code;
}
