// Stand-in (NewbieGuide is not served): OnGuideChangedListener under the obfuscated name.
package com.app.hubert.guide.d;


public interface b {
    void onShowed(com.app.hubert.guide.c.b controller);

    void onRemoved(com.app.hubert.guide.c.b controller);
}
