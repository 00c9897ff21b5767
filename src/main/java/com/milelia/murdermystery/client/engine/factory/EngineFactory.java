/*
 * Maps engine interfaces to implementation classes by name and creates instances reflectively, so
 * a request for CommonEngine yields a new CommonEngineImpl. The single factory is built lazily on
 * the first getInstance call.
 */
package com.milelia.murdermystery.client.engine.factory;

import com.milelia.murdermystery.client.engine.CommonEngine;
import com.milelia.murdermystery.client.engine.impl.CommonEngineImpl;

import java.util.HashMap;
import java.util.Map;

public class EngineFactory {

    private Map<String, String> implClasses = new HashMap<>();

    private EngineFactory() {
        // 在这里，将所有的Interface的引擎全部写上
        implClasses.put(CommonEngine.class.getSimpleName(), CommonEngineImpl.class.getName());
    }

    private static EngineFactory instance;

    public static EngineFactory getInstance() {
        if (instance == null) {
            instance = new EngineFactory();
        }
        return instance;
    }

    public <T> T create(Class<T> clazz) {
        String simpleName = clazz.getSimpleName();
        String className = implClasses.get(simpleName);
        try {
            // Each call builds a new instance through the no-arg constructor. For an unregistered
            // interface className is null and Class.forName throws; the method then prints the
            // trace and returns null.
            return (T) Class.forName(className).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
