/*
 * Holds three public backend name strings, set in a static initializer. They are not final, so any
 * caller can reassign them.
 */
package com.calnelor.ykfacesdk.utils;

public class DeviceConst {
    static public String DEVICE_ARM;
    static public String DEVICE_HUAWEI_NPU;
    static public String DEVICE_OPENCL;
    static
    {
        DEVICE_ARM = "ARM";
        DEVICE_HUAWEI_NPU = "HUAWEI_NPU";
        DEVICE_OPENCL = "OPENCL";
    }
}
