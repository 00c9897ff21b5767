package com.milelia.murdermystery.module.room.view;

/**
 * What the script evaluation page asks of the play screen: the script being rated, and the end of
 * the evaluation.
 */
public interface IEvaluaListener {

    int getScriptId();

    void evaluationEnd();
}
