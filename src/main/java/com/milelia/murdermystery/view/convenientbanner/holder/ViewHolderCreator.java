package com.milelia.murdermystery.view.convenientbanner.holder;

import android.view.View;

/**
 * Makes the holders of a ConvenientBanner's pages from the page layout it names.
 */
public interface ViewHolderCreator {
    Holder createHolder(View itemView);

    int getLayoutId();
}
