package com.milelia.murdermystery.model;

/**
 * The signed-in user's apprentice status; canAppDiscipleStatus 1 or 2 allows taking an apprentice.
 */
public class MyDiscipleModel {
    private int canAppDiscipleStatus;
    private int discipleNum;

    public int getCanAppDiscipleStatus() {
        return canAppDiscipleStatus;
    }

    public int getDiscipleNum() {
        return discipleNum;
    }
}
