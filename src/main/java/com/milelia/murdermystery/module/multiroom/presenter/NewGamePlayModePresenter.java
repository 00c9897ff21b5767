/*
 * Process-wide singleton holding a new-game-mode flag and an editable list of notebook entries.
 * initNodeBookData seeds the list, and updateNodeBook replaces single entries by index. clear
 * resets the flag, drops the list and the static instance, so the next getInstance starts fresh
 * with an empty list.
 */
package com.milelia.murdermystery.module.multiroom.presenter;

import com.milelia.murdermystery.module.multiroom.model.NoteBookModel;

import java.util.ArrayList;
import java.util.List;

public class NewGamePlayModePresenter {

    private static NewGamePlayModePresenter instance = null;

    private boolean newGameMode = false;

    private List<NoteBookModel> noteBookList = new ArrayList<>();

    public static NewGamePlayModePresenter getInstance() {
        synchronized (NewGamePlayModePresenter.class) {
            if (instance == null) {
                instance = new NewGamePlayModePresenter();
            }

            return instance;
        }
    }


    /**
     * Nulls noteBookList on this instance, so code still holding the old instance gets null from
     * getNoteBookList.
     */
    public void clear() {
        synchronized (NewRoleGroupPresenter.class) {
            newGameMode = false;
            noteBookList = null;
            instance = null;
        }
    }


    public void setNewGameMode(boolean newGameMode) {
        this.newGameMode = newGameMode;
    }

    public boolean getNewGameMode() {
        return newGameMode;
    }


    /**
     * Appends 20 blank entries per call without clearing first: one call gives size 20, and a
     * second call gives 40.
     */
    public void initNodeBookData() {
        for (int i = 0; i < 20; i++) {
            NoteBookModel bookModel = new NoteBookModel();
            noteBookList.add(bookModel);
        }
    }

    public List<NoteBookModel> getNoteBookList() {
        return noteBookList;
    }

    /**
     * Keeps the caller's list object itself, so later updateNodeBook calls write into that list.
     */
    public void updateNodeBookList(List<NoteBookModel> list){
        noteBookList = list;
    }


    /**
     * Position must lie in 0 to size minus 1, or List.set throws IndexOutOfBoundsException; after
     * initNodeBookData, valid positions are 0 to 19.
     */
    public void updateNodeBook(NoteBookModel model, int position) {
        noteBookList.set(position, model);
    }


}
