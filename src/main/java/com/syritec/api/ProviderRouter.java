/*
 * Keeps a process-wide registry of provider objects, filled by loadProviders and queried by
 * findProvider. loadProviders scans a package for classes, instantiates each through its
 * no-argument constructor and, for each one that is an IGenProvider, calls inject and then appends
 * its getProviders result to the shared list. findProvider walks that list in insertion order and
 * returns the first provider whose declared interfaces are related to the requested type. Lookups
 * find nothing until loadProviders has run, and a second load appends again rather than replacing.
 */
package com.syritec.api;

import android.content.Context;

import com.syritec.api.utils.ClassScanner;
import com.syritec.api.interfaces.IGenProvider;
import com.syritec.api.interfaces.IProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ProviderRouter {
    private static List<IProvider> providers = new ArrayList<>();

    public static <T extends IProvider> T findProvider(Class<T> clazz) {
        if (null != providers && providers.size() > 0) {
            for (Object o : providers) {
                if (o instanceof IProvider) {
                    IProvider target = (IProvider) o;
                    // getInterfaces lists only interfaces declared directly by the concrete class,
                    // not those inherited from its superclasses.
                    Class<?>[] clazzes = target.getClass().getInterfaces();
                    if (null != clazzes && clazzes.length > 0) {
                        for (Class<?> clz : clazzes) {
                            // Matches in either direction, so asking for a super-interface or a
                            // sub-interface of a declared one both succeed.
                            if (clz.isAssignableFrom(clazz) || clazz.isAssignableFrom(clz)) {
                                return (T) target;
                            }
                        }
                    }
                }
            }
        }
        // Reached when the list is empty or no provider matches.
        return null;
    }

    public static void loadProviders(Context mContext) {

        try {
            Set<String> routerMap = ClassScanner.scan(mContext, "com.syritec.api.providers");
            for (String className : routerMap) {
                Class<?> providderClass = Class.forName(className);
                Object p = providderClass.newInstance();
                if (p instanceof IGenProvider) {
                    IGenProvider target = (IGenProvider) p;
                    target.inject();
                    // The catch sits outside the loop, so one class that fails to load or
                    // instantiate stops all remaining classes from being registered.
                    providers.addAll(target.getProviders());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
