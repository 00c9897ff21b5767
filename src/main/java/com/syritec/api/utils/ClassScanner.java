/*
 * Collects the fully qualified names of top-level classes sitting directly in one package. It
 * first enumerates the entries of the app's dex file, and walks the class loader's resources for
 * the package folder only when that gives nothing. Both paths filter each candidate through
 * isDirectMember. Names go into one insertion-ordered set, so the same class found under several
 * class-path roots appears once.
 */
package com.syritec.api.utils;

import android.content.Context;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import dalvik.system.DexFile;

/**
 * Names of the top-level classes directly in a package: read from the app's dex file on a device,
 * from the class path (folders and jars) elsewhere.
 */
public final class ClassScanner {
    private ClassScanner() {
    }

    /**
     * Any Throwable from opening or reading the dex is swallowed and leaves the set empty, which
     * sends control to the class-path scan; that scan can still throw.
     */
    public static Set<String> scan(Context context, String packageName) throws Exception {
        Set<String> result = new LinkedHashSet<>();
        try {
            DexFile dex = new DexFile(context.getPackageCodePath());
            try {
                Enumeration<String> entries = dex.entries();
                while (entries.hasMoreElements()) {
                    String name = entries.nextElement();
                    if (isDirectMember(name, packageName)) {
                        result.add(name);
                    }
                }
            } finally {
                // Closed in finally so the dex file is released even when enumeration fails
                // partway.
                dex.close();
            }
        } catch (Throwable notADevice) {
            // no dex here: read the class path below
        }
        // Also taken when the dex opened fine but held no class of this package.
        if (result.isEmpty()) {
            scanClassPath(ClassScanner.class.getClassLoader(), packageName, result);
        }
        return result;
    }

    /**
     * For package "a.b": "a.b.C" passes, "a.b.c.D" fails on the dot after the prefix, "a.b.C$1"
     * fails on the '$', and "a.bc.D" fails because the prefix includes the trailing dot.
     */
    private static boolean isDirectMember(String className, String packageName) {
        return className.startsWith(packageName + ".")
                && className.indexOf('.', packageName.length() + 1) < 0
                && className.indexOf('$') < 0;
    }

    private static void scanClassPath(ClassLoader loader, String packageName, Set<String> out) throws Exception {
        String path = packageName.replace('.', '/');
        Enumeration<URL> urls = loader.getResources(path);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if ("file".equals(url.getProtocol())) {
                // The URL path is percent-decoded so that, for example, "%20" matches a real space
                // in the folder name; listFiles gives null for a non-directory, which is skipped.
                File[] files = new File(URLDecoder.decode(url.getFile(), "UTF-8")).listFiles();
                if (files == null) {
                    continue;
                }
                for (File file : files) {
                    String name = file.getName();
                    if (name.endsWith(".class")) {
                        // Drops the six characters of ".class": "Foo.class" becomes packageName +
                        // ".Foo".
                        String className = packageName + "." + name.substring(0, name.length() - 6);
                        if (isDirectMember(className, packageName)) {
                            out.add(className);
                        }
                    }
                }
            } else if ("jar".equals(url.getProtocol())) {
                // Every entry of the whole jar is listed, not just the package folder, so
                // isDirectMember is what narrows it; protocols other than file and jar are passed
                // over.
                JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                Enumeration<JarEntry> entries = jar.entries();
                while (entries.hasMoreElements()) {
                    String name = entries.nextElement().getName();
                    if (name.endsWith(".class")) {
                        // "com/x/Foo.class" becomes "com.x.Foo".
                        String className = name.substring(0, name.length() - 6).replace('/', '.');
                        if (isDirectMember(className, packageName)) {
                            out.add(className);
                        }
                    }
                }
            }
        }
    }
}
