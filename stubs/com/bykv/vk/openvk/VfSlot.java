// Stand-in for the Pangle ad SDK's ad slot (the code id of the placement).
package com.bykv.vk.openvk;

public class VfSlot {
    private final String codeId;

    private VfSlot(String codeId) {
        this.codeId = codeId;
    }

    public String getCodeId() {
        return codeId;
    }

    public static class Builder {
        private String codeId;

        public Builder setCodeId(String codeId) { this.codeId = codeId; return this; }
        public VfSlot build() { return new VfSlot(codeId); }
    }
}
