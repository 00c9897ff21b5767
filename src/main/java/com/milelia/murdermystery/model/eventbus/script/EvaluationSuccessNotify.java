package com.milelia.murdermystery.model.eventbus.script;

/**
 * A script was rated; id is the script.
 */
public class EvaluationSuccessNotify {
    private final int id;

    public EvaluationSuccessNotify(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
