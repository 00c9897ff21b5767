package com.milelia.murdermystery.model;

import com.syritec.common.model.BaseModel;

/**
 * Where an upload goes: the object-storage endpoint and bucket, the folder for the files and the
 * host their public address starts with.
 */
public class OssSignModel extends BaseModel {
    public DataBean data;

    public static class DataBean {
        public String endpoint;
        public String bucketName;
        public String dir;
        public String host;
    }
}
