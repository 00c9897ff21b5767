package com.milelia.murdermystery.network.oss;

import java.util.List;

/**
 * A file to upload to object storage and, once uploaded, its public address.
 */
public class OssUploadModels {

    public static class UploadFileModel {
        private final String fileName;
        private final String filePath;
        private final int width;
        private final int height;
        private final String host;
        private boolean success;

        /**
         * @param fileName the object key (folder and name) in the bucket
         * @param filePath the local file
         * @param host     the address the bucket's objects are served from
         */
        public UploadFileModel(String fileName, String filePath, int width, int height, String host) {
            this.fileName = fileName;
            this.filePath = filePath;
            this.width = width;
            this.height = height;
            this.host = host;
        }

        public String getFileName() { return fileName; }
        public String getFilePath() { return filePath; }
        public int getWidth() { return width; }
        public int getHeight() { return height; }
        public String getHost() { return host; }
        public boolean isSuccess() { return success; }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        /** host and object key joined by one slash. */
        public String getUrl() {
            if (host == null || host.isEmpty()) {
                return fileName;
            }
            if (host.endsWith("/") && fileName.startsWith("/")) {
                return host + fileName.substring(1);
            }
            return host.endsWith("/") || fileName.startsWith("/") ? host + fileName : host + "/" + fileName;
        }
    }

    /** All files uploaded (in the given order), or null when one of them failed. */
    public interface UploadStatusCallback {
        void uploadStatus(List<UploadFileModel> params);
    }
}
