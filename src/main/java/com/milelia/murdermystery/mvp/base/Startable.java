/*
 * A single start() hook for objects that need an explicit start.
 */
package com.milelia.murdermystery.mvp.base;

public interface Startable {
    void start();
}
