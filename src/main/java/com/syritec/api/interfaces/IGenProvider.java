package com.syritec.api.interfaces;

import java.util.ArrayList;

/**
 * Supplies IProvider instances; the collection from getProviders() holds only what inject() has
 * added.
 */
public interface IGenProvider {

    /**
     * 获取 provider 集合
     */
    ArrayList<IProvider> getProviders();

    /**
     * 注入 provider
     */
    void inject();
}
