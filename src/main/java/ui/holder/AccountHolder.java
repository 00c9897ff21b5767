/*
 * Shows one order item as a list row with a descending number, its price and a play button.
 * Tapping play sends a request with the item id, the order's create time and paid flag and the
 * game id, then shows a loading dialog. The handler gets the result, dismisses the dialog, and
 * either completes login and closes the activity (what 116) or shows the error and reports a
 * failed login (what 117). Call setCount before bind, and setActivity and setAccountInfo before a
 * tap, because bind, enterGame and the handler read those fields.
 */
package ui.holder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmevia.paysdk.utils.ResourceUtils;

import app.account.RequestConfig;
import app.dialog.LoadingDialog;
import app.model.ChannelGameInfo;
import app.model.LoginModel;
import app.pay.core.ToastHelper;
import app.pay.core.YkhwApiFactory;
import game.payment.model.GameOrder;

public class AccountHolder extends BaseHolder<GameOrder.OrderItem> {

    private TextView numberText;

    private TextView accountText;

    private LinearLayout playButton;

    private View rootView;

    private ImageView lineView;

    /**
     * Total number of rows: row numbers count down from it, and the last row hides its divider.
     */
    private int count;

    private LayoutInflater inflater;

    private GameOrder.OrderItem account ;

    private LoadingDialog loadingDialog;

    private Activity activity;

    private GameOrder accountInfo;

    /**
     * Built with the no-argument Handler constructor, so it is tied to the Looper of the thread
     * that creates the holder, and results are handled on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
                // Dismissed before the switch, so the dialog also closes for codes other than 116
                // and 117.
                if(loadingDialog!=null){
                    loadingDialog.dismiss();
                }
                switch (msg.what){
                    // 进入游戏成功
                    case 116:
                        // For 116 the message carries the GameOrder, which completes login before
                        // the activity from setActivity is closed.
                        GameOrder gameOrder = (GameOrder) msg.obj;
                        LoginModel.getInstance().onLoginComplete(false,"",false,gameOrder);
                        activity.finish();
                        break;
                    // 进入游戏失败
                    case 117:
                        // For 117 the message carries an error string, which is shown as a toast.
                        String message = (String) msg.obj;
                        ToastHelper.showMessageOnUi(activity, message);
                        LoginModel.getInstance().onLoginFailed();
                        break;
                }
        }
    };

    @Override
    protected View createView() {
        // Runs from BaseHolder's constructor, before this class's field initializers. The fields
        // set here have no initializers, so their values survive. The views come from
        // YkhwApiFactory's activity, not the one passed to bind.
        inflater = (LayoutInflater) YkhwApiFactory.getInstance().getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        rootView = inflater.inflate(ResourceUtils.getLayoutRes(YkhwApiFactory.getInstance().getActivity(),"item_ykhw_small_account"), null);

        numberText = (TextView) rootView.findViewById(ResourceUtils.getResId(YkhwApiFactory.getInstance().getActivity(),"tv_mch_num"));

        accountText = (TextView) rootView.findViewById(ResourceUtils.getResId(YkhwApiFactory.getInstance().getActivity(),"tv_mch_small_account"));

        playButton = (LinearLayout) rootView.findViewById(ResourceUtils.getResId(YkhwApiFactory.getInstance().getActivity(),"btn_play"));

        lineView = (ImageView) rootView.findViewById(ResourceUtils.getResId(YkhwApiFactory.getInstance().getActivity(),"img_line"));

        rootView.setTag(this);

        return rootView;
    }

    @Override
    protected void bind(final GameOrder.OrderItem item, int position,Activity activity) {

        this.account = item;

        // Rows count down from count: with count 5, position 0 shows 5 and position 4 shows 1.
        numberText.setText(String.valueOf(count-position));
        accountText.setText("_"+item.getItemPrice());

        // A new listener is set on every bind, so a reused row starts the item it currently shows.
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 传itemId
                enterGame(item.getItemId());
            }
        });

        // Visibility is set in both cases, so a reused row that was last shows its divider again.
        if(position == count-1){
            lineView.setVisibility(View.GONE);
        }else{
            lineView.setVisibility(View.VISIBLE);
        }
    }

    private void enterGame(String itemId) {
        // 登陆后进入游戏相关操作
        RequestConfig requestConfig = new RequestConfig();
        requestConfig.setItemId(itemId);
        // Create time and paid flag come from the order given to setAccountInfo, not from the
        // tapped item.
        requestConfig.setCreateTime(accountInfo.getCreateTime());
        requestConfig.setGameId(ChannelGameInfo.getInstance().getGameId());
        requestConfig.setPaid(accountInfo.isPaid());
        requestConfig.setHandler(handler);
        requestConfig.sendRequest();
        LoadingDialog.Builder loadingDialogBuilder =
                new LoadingDialog.Builder().setMessage("进入游戏...");
        // Kept in a field so the handler can dismiss it when the result arrives.
        loadingDialog = loadingDialogBuilder.show(activity, activity.getFragmentManager());
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setAccountInfo(GameOrder accountInfo) {
        this.accountInfo = accountInfo;
    }

}
