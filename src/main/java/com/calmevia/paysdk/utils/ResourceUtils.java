/*
 * Resolves a resource name to its numeric id through Resources.getIdentifier, always in the
 * package of the given context; every public method forwards to getResourceId, and the
 * two-argument forms fix the type to "id", "layout" or "drawable". A result of 0 means no resource
 * of that type and name exists, so callers get 0 rather than an exception.
 */
package com.calmevia.paysdk.utils;

import android.content.Context;

/**
 * Looks SDK resources up by type and name in the host app's package.
 */
public class ResourceUtils {

    public static int getResourceId(Context context, String type, String name) {
        // Example: getLayout(ctx, "dialog") asks for layout/dialog in ctx.getPackageName(), so the
        // resource must be merged into the host app rather than sought in a library package.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getIdentifier(Context context, String type, String name) {
        return getResourceId(context, type, name);
    }

    public static int getId(Context context, String type, String name) {
        return getResourceId(context, type, name);
    }

    /**
     * Type-less overloads such as this one look only among view ids.
     */
    public static int getId(Context context, String name) {
        return getResourceId(context, "id", name);
    }

    public static int getResId(Context context, String type, String name) {
        return getResourceId(context, type, name);
    }

    public static int getIdByName(Context context, String type, String name) {
        return getResourceId(context, type, name);
    }

    public static int getIdResource(Context context, String name) {
        return getResourceId(context, "id", name);
    }

    public static int getResId(Context context, String name) {
        return getResourceId(context, "id", name);
    }

    public static int id(Context context, String name) {
        return getResourceId(context, "id", name);
    }

    public static int getLayout(Context context, String name) {
        return getResourceId(context, "layout", name);
    }

    public static int getLayoutId(Context context, String name) {
        return getResourceId(context, "layout", name);
    }

    public static int getLayoutRes(Context context, String name) {
        return getResourceId(context, "layout", name);
    }

    public static int getLayoutResource(Context context, String name) {
        return getResourceId(context, "layout", name);
    }

    public static int layout(Context context, String name) {
        return getResourceId(context, "layout", name);
    }

    public static int getDrawableId(Context context, String name) {
        return getResourceId(context, "drawable", name);
    }
}
