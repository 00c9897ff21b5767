package com.milelia.murdermystery.model.eventbus;

/**
 * Asks the main screen to open the score dialog of a test script.
 */
public class TestEvaluation {
    public int scriptid;

    public TestEvaluation(int scriptid) {
        this.scriptid = scriptid;
    }
}
