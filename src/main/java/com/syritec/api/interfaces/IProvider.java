package com.syritec.api.interfaces;

/**
 * Api实现接口
 */
public interface IProvider {
}
