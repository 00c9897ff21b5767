/*
 * Turns a route request into an Intent and either returns it or starts an activity with it. create
 * gives a new navigator with its own RouteParams. withPath, withUri and withUrl store the URI and
 * return that RouteParams so callers can chain extras, flags and transitions, and
 * RouteParams.navigate calls back into navigate here. http and https URIs get a custom action and
 * category, while other schemes get ACTION_VIEW. Exceptions are printed and swallowed, so
 * buildIntent then returns null and navigate does nothing.
 */
package com.syritec.api.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.net.URLDecoder;
import java.util.Set;

public final class Navigator {
    private Context context;
    private RouteParams request;

    private Navigator(Context context) {
        this.context = context;
        this.request = new RouteParams(this);
    }

    public static Navigator create(Context context) {
        return new Navigator(context);
    }


    public Intent buildIntent() {
        try {
            Uri uri = this.request.getUri();
            String scheme = uri.getScheme();
            // The encoded query is split by hand; only pairs with exactly one "=" are kept, so
            // "a=1&b&c=x=y" stores just a. Values are URL-decoded but keys are not.
            String query = uri.getEncodedQuery();
            if (!TextUtils.isEmpty(query)) {
                for (String item : query.split("&")) {
                    String[] keyValue = item.trim().split("=");
                    if (keyValue.length == 2) {
                        // Writes into the request's own bundle, so these entries stay in
                        // RouteParams after the call.
                        this.request.getBundle().putString(keyValue[0], URLDecoder.decode(keyValue[1], "UTF-8"));
                    }

                }
            }
            Intent intent = new Intent();
            // A URI without a scheme makes this throw, which falls to the catch and yields null.
            if (scheme.equals("http") || scheme.equals("https")) {
                intent.setAction("com.syritec.app.action.DEFAULT");
                intent.addCategory("com.syritec.app.category.DEFAULT");
            } else {
                intent.setAction(Intent.ACTION_VIEW);
            }
            intent.setData(uri);
            intent.putExtras(request.getBundle());

            // setFlags replaces the intent's flags, and a value of 0 or less leaves them
            // untouched.
            if (this.request.getFlags() > 0) {
                intent.setFlags(this.request.getFlags());
            }

            return intent;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public void navigate() {
        try {
            Uri uri = this.request.getUri();
            String scheme = uri.getScheme();

            Intent intent = new Intent();

            if (scheme.equals("http") || scheme.equals("https")) {
                // An exact string comparison, so a trailing slash or any query makes this URI take
                // the custom action instead.
                if ("https://www.site.example".equals(uri.toString())) {
                    intent.setAction(Intent.ACTION_VIEW);
                } else {
                    intent.setAction("com.syritec.app.action.DEFAULT");
                    intent.addCategory("com.syritec.app.category.DEFAULT");
                }
            } else {
                intent.setAction(Intent.ACTION_VIEW);
            }

            intent.setData(uri);
            intent.putExtras(request.getBundle());


            // getQueryParameterNames decodes keys and values, and these extras are added after the
            // bundle, so a query value overrides a bundle entry with the same key.
            Set<String> set = uri.getQueryParameterNames();
            for (String key : set) {
                intent.putExtra(key, uri.getQueryParameter(key));
            }

            if (this.request.getFlags() > 0) {
                intent.setFlags(this.request.getFlags());
            }

            if (this.context instanceof Activity) {
                //如果RequestCode大于0，则表示需要返回一个result
                if (this.request.getRequestCode() > 0) {
                    ((Activity) this.context).startActivityForResult(intent, this.request.getRequestCode());
                } else {
                    ((Activity) this.context).startActivity(intent);
                }

                // Both animations must be positive; the default of -1 skips the transition.
                if (this.request.getEnterAnim() > 0 && this.request.getExitAnim() > 0) {
                    ((Activity) this.context).overridePendingTransition(this.request.getEnterAnim(), this.request.getExitAnim());
                }
            } else {
                this.context.startActivity(intent);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建一个本地的路由请求对象
     *
     * @param path 需要跳转的路径
     * @return 返回一个RouteParams对象
     */
    public RouteParams withPath(String path) {
        return withUri(Uri.parse(UrlConfig.getScheme() + "://" + UrlConfig.getHost() + path));
    }

    /**
     * 创建一个网络Uri的路由请求对象
     *
     * @param uri 网络Uri的路由请求对象
     * @return 返回一个RouteParams对象
     */
    public RouteParams withUri(Uri uri) {
        // A null or empty URI is rejected with an unchecked exception before anything is stored.
        if (uri == null || TextUtils.isEmpty(uri.toString()))
            throw new RuntimeException("path cannot be empty");
        this.request.setUri(uri);
        return this.request;
    }

    /**
     * 创建一个网址/http/UriString的路由请求对象
     *
     * @param url 网址/http/UriString的路由请求对象
     * @return 返回一个RouteParams对象
     */
    public RouteParams withUrl(String url) {
        if (TextUtils.isEmpty(url))
            throw new RuntimeException("path cannot be empty");
        return withUri(Uri.parse(url));
    }


}
