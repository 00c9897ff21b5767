package com.syritec.common.http;

/**
 * 请求返回数据模型
 */

public class HttpResult<T> {

    /** The data type of a reply that carries none. */
    public static final class Placeholder {
    }
    //返回标志状态
    public int code;
    /**
     * ResultSubscriber branches on code alone and never reads this flag.
     */
    public boolean status;
    //返回信息
    public String msg;
    //返回数据
    public T data;


    @Override
    public String toString() {
        return "HttpResult{" +
                "code=" + code +
                "status=" + status +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }


}
