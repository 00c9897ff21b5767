/*
 * Shows a round's truth text in a dialog that back presses and outside taps cannot cancel; it
 * closes through its close button or the gift action. The two-argument constructor shows the truth
 * only; the longer one also carries a best player, whose nick, avatar and send-gift button
 * populateContent fills when the user id is positive and the nick is non-empty. The truth text
 * scrolls inside a box capped at half the screen height, set in onViewCreate.
 */
package com.syritec.voice.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syritec.api.ProviderRouter;
import com.syritec.common.providers.AppProviderIml;
import com.syritec.general.utils.ScreenUtils;
import com.syritec.general.widgets.dialog.BaseDialog;
import com.syritec.voice.R;
import com.milelia.murdermystery.support.image.ImageLoader;

public class SoupTruthDialog extends BaseDialog {

    private final String truth;
    TextView truthText;
    private String bestNick = "";
    private long bestUserId = 0;
    private String avatarUrl = "";
    TextView bestNickView;
    ImageView bestAvatarView;
    View bestUserLayout;
    private View.OnClickListener bestGiftListener;

    public SoupTruthDialog(Context context, String truth) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.truth = truth;
        populateContent();
    }

    public SoupTruthDialog(Context context, String truth, String bestNick, long bestUserId, String avatarUrl, View.OnClickListener clickListener) {
        super(context);

        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.truth = truth;
        this.bestNick = bestNick;
        this.bestUserId = bestUserId;
        this.avatarUrl = avatarUrl;
        this.bestGiftListener = clickListener;
        populateContent();

    }

    /**
     * Reads the view fields assigned in onViewCreate, so they must be bound before either
     * constructor calls it.
     */
    private void populateContent() {
        truthText.setText(truth);
        // With the short constructor bestUserId stays 0, so the best-player block is never filled.
        if (bestUserId > 0 && !TextUtils.isEmpty(bestNick)) {
            bestUserLayout.setVisibility(View.VISIBLE);
            bestNickView.setText(bestNick);
            ImageLoader.loadAvatar(bestAvatarView.getContext(), avatarUrl, bestAvatarView);
            View view = mRootView.findViewById(R.id.tv_soup_send_best_gift);
            AppProviderIml provider = ProviderRouter.findProvider(AppProviderIml.class);
            // The gift button is hidden when the best player is the current user, so no one sends
            // a gift to themselves.
            if (String.valueOf(bestUserId).equals(provider.getUserId())) {
                view.setVisibility(View.GONE);

            } else {
                view.setVisibility(View.VISIBLE);
            }
            // The dialog closes only when a listener was supplied; without one the tap does
            // nothing.
            view.setOnClickListener(view1 -> {
                if (bestGiftListener != null) {
                    bestGiftListener.onClick(view1);
                    dismiss();
                }

            });


        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_soup_game_truth;
    }

    @Override
    public void onViewCreate() {


        truthText = mRootView.findViewById(R.id.tv_soup_truth);
        truthText.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Caps the height at half the screen so long text scrolls through ScrollingMovementMethod
        // instead of growing the dialog.
        truthText.setMaxHeight((int) (ScreenUtils.getScreenHeight(mRootView.getContext()) * 0.5));
        bestUserLayout = mRootView.findViewById(R.id.cl_best_soup_user);
        bestNickView = (TextView) mRootView.findViewById(R.id.tv_soup_best_nick);
        bestAvatarView = (ImageView) mRootView.findViewById(R.id.iv_soup_best_avatar);
        mRootView.findViewById(R.id.iv_close).setOnClickListener(view -> dismiss());


    }
}
