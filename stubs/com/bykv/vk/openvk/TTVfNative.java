// Stand-in for the Pangle ad SDK's loader: a slot with a code id loads a local stand-in video object.
package com.bykv.vk.openvk;

public class TTVfNative {
    public interface RdVideoVfListener {
        void onError(int code, String message);

        void onRdVideoVrLoad(TTRdVideoObject object);

        void onRdVideoCached();
    }

    public void loadRdVideoVr(VfSlot slot, RdVideoVfListener listener) {
        if (slot == null || slot.getCodeId() == null || slot.getCodeId().isEmpty()) {
            listener.onError(40006, "invalid code id");
            return;
        }
        listener.onRdVideoVrLoad(new TTRdVideoObject(slot.getCodeId()));
        listener.onRdVideoCached();
    }
}
