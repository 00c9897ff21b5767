/*
 * Shows a feedback screen where the user types text and submits it. Submitting shows a loading
 * dialog and passes the text to a request process along with the Handler, which handles two result
 * codes. On 129 it dismisses the dialog, toasts the message text and closes the screen. On 130 it
 * dismisses and toasts but keeps the screen open, so the user can submit again. onCreate must set
 * context and the layout before initViews looks up the views.
 */
package com.calmevia.paysdk.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmevia.paysdk.utils.ResourceUtils;
import com.calmevia.paysdk.utils.StringUtils;

import app.pay.core.ToastHelper;
import app.account.BindThirdAccountListProcess;

public class YKHWFeedBackActivity extends YKHWBaseActivity{
	
	private Context context;
	private EditText feedbackEditText;
	private Button submitButton;
	private ProgressDialog progressDialog;
	private String logTag = "YKHWFeedBackActivity";
	
	/**
	 * The Handler is built on the UI thread, so handleMessage runs there. msg.obj is cast to
	 * String, so both codes must carry a String.
	 */
	@SuppressLint("HandlerLeak") Handler handler = new Handler()
	{
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// feedback submitted
			case 129:
				dismissProgressDialog();
				ToastHelper.showMessageOnUi(context, (String)msg.obj);
				finish();
				break;
				
			// feedback failed
			case 130:
				dismissProgressDialog();
				ToastHelper.showMessageOnUi(context, (String)msg.obj);
				break;
			}
		};
	};
	
	/**
	 * Assumes submitFeedback has already created the dialog before any result message arrives.
	 */
	private void dismissProgressDialog(){
		if(progressDialog.isShowing()){
			progressDialog.dismiss();
		}
	}
	
	private void initViews() {
		TextView headerTitle = (TextView) findViewById(getIdRes("tv_mch_header_title"));
		headerTitle.setText(ResourceUtils.getResourceId(
				YKHWFeedBackActivity.this, "string",
				"XG_PersonalCenter_Feedback"));

		ImageView headerBack = (ImageView) findViewById(getIdRes("iv_mch_header_back"));
		headerBack.setVisibility(View.VISIBLE);
		headerBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		
		feedbackEditText = (EditText) findViewById(getIdRes("mch_et_feedback"));
		
		submitButton = (Button) findViewById(getIdRes("btn_mch_feedback"));
		submitButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Empty input shows the hint toast and sends no request.
				if(StringUtils.isEmptyOrNullString(feedbackEditText.getText().toString()) || feedbackEditText.getText().toString().length()==0){
					ToastHelper.showMessageOnUi(context, String.format(context.getString(ResourceUtils.getResourceId(context, "string", "XG_FeedBack_hint"))));
				}else{
					submitFeedback();
				}
			}
		});

	}
	
	private void submitFeedback() {
		// Each submit creates a new dialog and replaces the field, so dismissProgressDialog acts
		// on the latest one.
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(String.format(context.getString(ResourceUtils.getResourceId(context, "string", "XG_Public_Loading"))));
		progressDialog.show();
		
		BindThirdAccountListProcess feedbackProcess = new BindThirdAccountListProcess();
		feedbackProcess.setMessage(feedbackEditText.getText().toString());
		feedbackProcess.sendRequest(handler);
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set first because initViews and submitFeedback use it for resources, toasts and the
		// dialog.
		context = this;
		setContentView(getLayoutRes("activity_ykhw_new_feedback"));
		initViews();
	}
}
