package com.syritec.voice.widget.doodle;

import android.util.SparseArray;

/**
 * Knows which stroke class draws each paint type.
 */
public class DoodleRegistry {
    private static final DoodleRegistry INSTANCE = new DoodleRegistry();

    private final SparseArray<Class<? extends PathPaint>> paints = new SparseArray<>();

    public static DoodleRegistry getInstance() {
        return INSTANCE;
    }

    public void register(int type, Class<? extends PathPaint> paintClass) {
        paints.put(type, paintClass);
    }

    /**
     * A new stroke of the type, or null when the type is unknown.
     */
    public PathPaint create(int type) {
        Class<? extends PathPaint> paintClass = paints.get(type);
        if (paintClass == null) {
            return null;
        }
        try {
            return paintClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("cannot create paint " + paintClass.getName(), e);
        }
    }
}
