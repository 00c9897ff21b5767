/*
 * Runs a four-step password reset: the user enters an account, the server returns the phone or
 * email bound to it, a code is sent and checked, and a new password is submitted. Clicks go
 * through buttonClickListener to submitAccount, requestVerifyCode, submitVerifyCode and
 * submitNewPassword, and most requests post their results to resultHandler, whose message codes
 * pick a toast or a step change. The fields email, phone, secValId and verifyCode are filled by
 * earlier steps and read by later ones, so the steps only work in order. A shared countdown timer
 * is registered in onResume and unregistered in onPause, and its ticks reach the send-code button
 * through uiHandler.
 */
package com.calmevia.paysdk.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calmevia.paysdk.utils.ErrorMessages;
import com.calmevia.paysdk.utils.Logger;
import com.calmevia.paysdk.view.util.CountdownTimerFactory;

import app.http.lib.exception.HttpError;
import app.http.lib.request.HttpResponse;
import app.http.lib.request.callback.ResponseCallback;
import app.pay.core.ToastHelper;
import app.model.PaySdkHelper;
import app.config.ValidationRules;
import game.payment.model.ChannelGameInfo;
import net.rentarex.PostRequest;
import net.rentarex.ParamUtil;
import sdk.emailbind.EmailVerifyProcess;
import sdk.emailbind.PhoneCodeSender;
import app.account.UserInfoProcess;
import app.account.ForgetPasswordProcess;
import app.account.SendPhoneCodeRequest;
import app.account.SendEmailCodeRequest;
import lib.sdk.core.timer.CountdownListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every view and click target is found by a name string passed to getIdRes, so a renamed layout id
 * must be changed both in initViews and in the id comparisons of buttonClickListener.
 */
public class YKHWForgetPasswordActivity extends YKHWBaseActivity {
	private static final String TAG4 = "YKHWForgetPasswordActivity";
	/**
	 * Set to this activity in onCreate before any request is made; used for toasts and handed to
	 * the verify request objects.
	 */
	Context context;

	// 需要用到的控件
	/**
	 * 第一步，输入账号
	 */
	TextView stepSubaccCircle;
	TextView stepSecvalCircle;
	TextView stepRespwdCircle;
	TextView stepSuccessCircle;
	TextView stepSubaccLabel;
	TextView stepSecvalLabel;
	/**
	 * Despite the names, sendVerifyCode and clearPhone hold the third and fourth step labels found
	 * in initViews; the show methods only recolor them.
	 */
	TextView sendVerifyCode;
	TextView clearPhone;
	TextView hintTitle;
	TextView hintDetail;
	RelativeLayout firstStepLayout;
	LinearLayout secondStepLayout;
	/**
	 * Holds the third-step layout, shown together with stepThreeScroll by showResetPasswordStep.
	 */
	LinearLayout showStepOne;
	ScrollView stepThreeScroll;
	LinearLayout fourthStepLayout;
	View separator1;
	View separator2;
	View separator3;
	EditText usernameInput;
	Button stepOneSubmitButton;

	/**
	 * 第二步，账号二次验证
	 */
	ScrollView stepTwoScroll;
	TextView accountText;
	TextView phoneNumberText;
	Button checkNumberButton;
	EditText checkNumberInput;
	Button stepTwoBackButton;
	Button nextButton;
	/**
	 * 第三步，重置密码
	 */
	TextView stepThreeAccountText;
	EditText newPasswordInput;
	EditText confirmPasswordInput;
	Button stepThreeSubmitButton;
	Button stepThreeBackButton;
	/**
	 * 第四步，重置成功
	 */
	TextView stepFourCurrentText;
	TextView stepFourBackButton;
	/**
	 * 其他变量
	 */
	String verifyCode;
	/**
	 * phone and email are both set from the account lookup in showAccountInfo; email holds the
	 * account name even when it is not an email address, and ValidationRules.isEmail on it picks
	 * the email or the phone channel in every later step.
	 */
	String phone;
	String email;
	/**
	 * Record id from the account lookup, later sent as the user id of the reset request.
	 */
	String secValId;

	/**
	 * The three if chains are independent, so each click is compared against every id in all of
	 * them; the ids are looked up by name on each click.
	 */
	View.OnClickListener buttonClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			if (view.getId() == getIdRes("stepone_btn_submit")) {
				// 账号验证
				submitAccount();
			} else if (view.getId() == getIdRes("teptwo_btn_back")) {
				// 上一步
				showInputAccount();
			} else if (view.getId() == getIdRes("teptwo_btn_next")) {
				// 验证码校验
				submitVerifyCode();
			}
			if (view.getId() == getIdRes("tempthree_btn_submit")) {
				// 提交密码改变
				submitNewPassword();
			} else if (view.getId() == getIdRes("stepfour_tv_back")) {
				// 返回平台
				finish();
			} else if (view.getId() == getIdRes("teptwo_tv_service")) {
				// 联系客服
				PaySdkHelper.getInstance().openService(YKHWForgetPasswordActivity.this, false);
			} else if (view.getId() == getIdRes("btn_mch_forget_pwd")) {
				// 返回平台
				finish();
			} else if (view.getId() == getIdRes("teptwo_btn_checknumber")) {
				// 发送验证码
				requestVerifyCode();
			}
			if (view.getId() == getIdRes("tempthree_btn_back")) {
				// 上一步
				showVerifyStep();
			}
		}
	};
	View.OnClickListener finishClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};

	/**
	 * 发送验证码
	 */
	private void requestVerifyCode() {
		// Disabling the button before the request goes out blocks repeated sends; resultHandler
		// re-enables it on message 50, and on 49 starts the countdown that re-enables it when the
		// tick reaches "0".
		checkNumberButton.setEnabled(false);
		checkNumberButton.setTextColor(Color.parseColor("#19B1EA"));
		if (ValidationRules.isEmail(email)) {
			// 发送邮箱验证码
			SendEmailCodeRequest sendEmailCodeProcess = new SendEmailCodeRequest();
			sendEmailCodeProcess.setEmail(email);
			// Code type 2 marks the email channel; submitNewPassword sends the same type 2 for
			// email accounts, so the two must stay in step.
			sendEmailCodeProcess.setCodeType(2);
			sendEmailCodeProcess.post(resultHandler);
		} else {
			// 发送短信验证码
			SendPhoneCodeRequest sendPhoneCodeProcess = new SendPhoneCodeRequest();
			sendPhoneCodeProcess.setPhone(phone);
			sendPhoneCodeProcess.post(resultHandler);
		}
	}

	/**
	 * 清空手机号
	 */
	private void resetPhone() {
		// Called from onCreate so no phone from an earlier lookup survives; showAccountInfo sets
		// it again before step two.
		phone = "";
	}



	@SuppressLint("HandlerLeak")
	Handler uiHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				String num = (String) msg.obj;
				// Ticks change the button only while step two is on screen, except the final "0"
				// tick, which always restores it. Leaving that step does not stop the shared timer.
				if (checkNumberButton != null && (secondStepLayout.isShown() || num.equals("0"))) {
					if (!num.equals("0")) {
						checkNumberButton.setText(num);
						checkNumberButton.setEnabled(false);
						checkNumberButton
								.setTextColor(Color.parseColor("#949494"));
					} else if (num.equals("0")) {
						checkNumberButton.setText("获取验证码");
						checkNumberButton.setEnabled(true);
						checkNumberButton
								.setTextColor(Color.parseColor("#19B1EA"));
					}
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Turns each tick string into a what=0 message for uiHandler; it only receives ticks between
	 * onResume and onPause.
	 */
	CountdownListener countdownListener = new CountdownListener() {
		@Override
		public void onTick(String time) {
			Message msg = new Message();
			msg.what = 0;
			msg.obj = time;
			uiHandler.sendMessage(msg);
		}
	};

	@SuppressLint("HandlerLeak")
	public Handler resultHandler = new Handler() {
		// Masked email kept as a handler field, so it holds the last value across lookups.
		String maskedAccount;

		// Handles the account lookup result: a null info or empty account means the account does
		// not exist, and an account with no bound phone can only go on if the account itself is an
		// email.
		private void showAccountInfo(ChannelGameInfo info) {
			if (info == null || TextUtils.isEmpty(info.getAccount())) {
				if (info == null) {
					Logger.log(TAG4, "fun#subAccToSecVal info is null ");
				}
				ToastHelper.showMessageOnUi(context, "账号不存在");
			} else {
				if (TextUtils.isEmpty(info.getPhoneNumber())) {
					if (!ValidationRules.isEmail(info.getAccount())) {
						ToastHelper.showMessageOnUi(context, "您的帐号暂无绑定手机，请联系客服");
						return;
					}
				}
				Logger.log(TAG4, "fun#subAccToSecVal id = " + info.getRecordId());
				secValId = info.getRecordId();
				
				email = info.getAccount();
				phone = info.getPhoneNumber();
				
				// This check runs before the email branch, so an email account whose bound phone
				// is not 11 digits starting with 1 is also stopped here.
				if (!TextUtils.isEmpty(phone)) {
					if (!phone.matches("^1[0-9]{10}$")) {
						ToastHelper.showMessageOnUi(context, "该账号绑定的手机号码格式不正确" + phone);
						return;
					}
				}

				// Email wins when both channels exist; the earlier returns guarantee that one of
				// the two branches runs before showVerifyStep.
				if (ValidationRules.isEmail(email)) {
					// 为邮箱
					hintTitle.setText("邮箱地址：");
					hintDetail.setText("如果邮箱已停用，请联系");
					int index = email.indexOf("@");
					if (index > 3) {
						maskedAccount = email.substring(0, index - 3) + "***"
								+ email.substring(index, email.length());
					} else {
						maskedAccount = "***"
								+ email.substring(index, email.length());
					}
					phoneNumberText.setText(maskedAccount);
					accountText.setText(info.getAccount());
				} else if (!TextUtils.isEmpty(phone)
						&& phone.matches("^1[0-9]{10}$")) {
					// 手机号码
					hintTitle.setText("手机号码：");
					hintDetail.setText("如果手机号已停用，请联系");
					// Keeps the first three and last four digits: "13812345678" becomes
					// "138****5678"; the regex above guarantees length 11, so the substrings are
					// in range.
					String maskedPhone = phone.substring(0, 3) + "****"
							+ phone.substring(7, 11);
					phoneNumberText.setText(maskedPhone);
					accountText.setText(info.getAccount());
				}
				showVerifyStep();
			}
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String text;
			switch (msg.what) {
			case 49:
				// 发送验证码成功
				checkNumberButton.setEnabled(false);
				checkNumberButton.setTextColor(Color.parseColor("#949494"));
				ToastHelper.showMessageOnUi(context, "验证码发送成功　请注意查收");
				// Restarts the shared timer of type 0; its ticks come back through
				// countdownListener and uiHandler to count the button down.
				CountdownTimerFactory.getTimerByType(0).restart();	// 开始倒计时
				break;
			case 50:
				// 发送验证码失败
				checkNumberButton.setText("获取验证码");
				checkNumberButton.setEnabled(true);
				checkNumberButton.setTextColor(Color.parseColor("#19B1EA"));
				text = (String) msg.obj;
				ToastHelper.showMessageOnUi(YKHWForgetPasswordActivity.this, text);
				break;
			case 37:
				// 展示账号信息,可进入二次验证界面
				showAccountInfo((ChannelGameInfo) msg.obj);
				break;
			case 33:
				// 提示信息
				text = (String) msg.obj;
				ToastHelper.showMessageOnUi(YKHWForgetPasswordActivity.this, text);
				break;
			case 32:
				// 密码修改成功
				showSuccessStep();
				ToastHelper.showMessageOnUi(YKHWForgetPasswordActivity.this, "修改成功");
				break;
			case 38:
				// 提示信息
				String ss = (String) msg.obj;
				ToastHelper.showMessageOnUi(context, ss);
				break;
			case 101:
				// Only this case tests for an empty text before the toast.
				text = msg.obj.toString();
				if (!TextUtils.isEmpty(text)) {
					ToastHelper.showMessageOnUi(YKHWForgetPasswordActivity.this, text);
				}
				break;
			case 100:
				// Moves to step three without checking a code in this handler.
				showResetPasswordStep();
				break;
			}
		}
	};

	// 初始化各个控件
	private void initViews() {
		TextView title = ((TextView) findViewById(getIdRes("tv_mch_header_title")));
		title.setText("忘记密码");
		ImageView back = (ImageView) findViewById(getIdRes("iv_mch_header_back"));
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(finishClickListener);

		stepSubaccCircle = (TextView) findViewById(getIdRes("step_subacc"));
		stepSecvalCircle = (TextView) findViewById(getIdRes("step_secval"));
		stepRespwdCircle = (TextView) findViewById(getIdRes("step_respwd"));
		stepSuccessCircle = (TextView) findViewById(getIdRes("step_succes"));
		stepSubaccLabel = (TextView) findViewById(getIdRes("step_subacc_"));
		stepSecvalLabel = (TextView) findViewById(getIdRes("step_secval_"));
		sendVerifyCode = (TextView) findViewById(getIdRes("step_respwd_"));
		clearPhone = (TextView) findViewById(getIdRes("step_succes_"));
		// 第一步
		firstStepLayout = (RelativeLayout) findViewById(getIdRes("rl_mch_forgetpwd_first"));
		// 第二步
		secondStepLayout = (LinearLayout) findViewById(getIdRes("ll_mch_forgetpwd_second"));
		// 第三步
		showStepOne = (LinearLayout) findViewById(getIdRes("ll_mch_forgetpwd_third"));
		stepThreeScroll = (ScrollView) findViewById(getIdRes("forgetpassword_stepthree_sc"));

		// 第四步
		fourthStepLayout = (LinearLayout) findViewById(getIdRes("ll_mch_forgetpwd_fourth"));

		// The bottom button of the first step closes the screen through the same finish branch as
		// the step-four link.
		findViewById(getIdRes("btn_mch_forget_pwd")).setOnClickListener(
				buttonClickListener);

		separator1 = findViewById(getIdRes("line_forgetpwd_1"));
		separator2 = findViewById(getIdRes("line_forgetpwd_2"));
		separator3 = findViewById(getIdRes("line_forgetpwd_3"));

		usernameInput = (EditText) findViewById(getIdRes("stepone_et_username"));
		stepOneSubmitButton = (Button) findViewById(getIdRes("stepone_btn_submit"));
		stepOneSubmitButton.setOnClickListener(buttonClickListener);

		accountText = (TextView) findViewById(getIdRes("teptwo_tv_useraccount"));
		findViewById(getIdRes("teptwo_tv_service")).setOnClickListener(
				buttonClickListener);

		phoneNumberText = (TextView) findViewById(getIdRes("teptwo_tv_phonenumber"));
		checkNumberButton = (Button) findViewById(getIdRes("teptwo_btn_checknumber"));
		hintTitle = (TextView) findViewById(getIdRes("tv_hint"));
		hintDetail = (TextView) findViewById(getIdRes("tv_hint_2"));
		checkNumberButton.setOnClickListener(buttonClickListener);

		checkNumberInput = (EditText) findViewById(getIdRes("teptwo_et_checknumber"));
		stepTwoBackButton = (Button) findViewById(getIdRes("teptwo_btn_back"));
		stepTwoBackButton.setOnClickListener(buttonClickListener);

		nextButton = (Button) findViewById(getIdRes("teptwo_btn_next"));
		nextButton.setOnClickListener(buttonClickListener);

		stepTwoScroll = (ScrollView) findViewById(getIdRes("frogetpassword_steptwo_sc"));

		stepThreeAccountText = (TextView) findViewById(getIdRes("tempthree_tv_account"));
		newPasswordInput = (EditText) findViewById(getIdRes("tempthree_et_newpassword"));
		confirmPasswordInput = (EditText) findViewById(getIdRes("tempthree_et_subnewpassword"));
		stepThreeSubmitButton = (Button) findViewById(getIdRes("tempthree_btn_submit"));
		stepThreeSubmitButton.setOnClickListener(buttonClickListener);

		stepThreeBackButton = (Button) findViewById(getIdRes("tempthree_btn_back"));
		stepThreeBackButton.setOnClickListener(buttonClickListener);

		stepFourCurrentText = (TextView) findViewById(getIdRes("stepfour_tv_current"));
		stepFourBackButton = (TextView) findViewById(getIdRes("stepfour_tv_back"));
		stepFourBackButton.setOnClickListener(buttonClickListener);
	}

	/**
	 * Accepts either 6 to 15 letters, digits or underscores, or an email; "ab_12" has only 5
	 * characters and is rejected unless it is an email. The lookup result comes back to
	 * resultHandler as message 37.
	 */
	protected void submitAccount() {
		String userId = usernameInput.getText().toString().trim();
		if (TextUtils.isEmpty(userId)) {
			ToastHelper.showMessageOnUi(context, "请输入账号");
			return;
		}
		if (!userId.matches("^[a-zA-Z0-9_]{6,15}$")
				&& !ValidationRules.isEmail(userId)) {
			ToastHelper.showMessageOnUi(context, "账号格式不正确");
			return;
		}
		UserInfoProcess userInfoProcess = new UserInfoProcess();
		userInfoProcess.setType("1");
		userInfoProcess.setUserId(userId);
		userInfoProcess.post(resultHandler);
	}

	protected void submitVerifyCode() {
		// Stored in the field, not a local, because submitNewPassword sends this same code with
		// the new password.
		verifyCode = checkNumberInput.getText().toString().trim();
		if (TextUtils.isEmpty(verifyCode)) {
			ToastHelper.showMessageOnUi(context, "请输入验证码");
			return;
		}
		if (ValidationRules.isEmail(email)) {
			// 验证邮箱
			EmailVerifyProcess emailVerifyProcess = new EmailVerifyProcess();
			emailVerifyProcess.process = new PostRequest();
			emailVerifyProcess.context = context;
			ResponseCallback<String> callback = new ResponseCallback<String>() {
				@Override
				public void onFailure(HttpError error, String msg) {
					Logger.log(TAG4, "onFailure " + error.getMessage());
					Logger.log(TAG4, "onFailure " + msg);
					ToastHelper.showMessageOnUi(context, "服务器开小差");
				}

				@Override
				public void onSuccess(HttpResponse<String> rep) {
					// Only a request code of 2 leads on; any other code ends here with no toast
					// and no step change.
					int code = ParamUtil
							.getCodeOf(emailVerifyProcess.process);
					final String source = ParamUtil.parseResponse(rep);

					String json = source;
					JSONObject jsonObject = null;
					// Starts at -1 so unreadable JSON counts as a failure; a missing "status" key
					// makes optInt return 0, which is also a failure.
					int status = -1;
					try {
						jsonObject = new JSONObject(json);
						status = jsonObject.optInt("status");
					} catch (JSONException e) {
						e.printStackTrace();
					}

					if (code == 2) {
						// Either 200 or 1 counts as success; any other status shows return_msg if
						// the server sent one, else the text ErrorMessages gives for the status.
						if (status == 200 || status == 1) {
							// 请求成功,进去下一步
							showResetPasswordStep();
						} else {
							String msg = null;
							if (jsonObject != null && !TextUtils.isEmpty(jsonObject
									.optString("return_msg"))) {
								msg = jsonObject.optString("return_msg");
							} else {
								msg = ErrorMessages.getMessage(status);
							}
							Logger.log(TAG4, "msg:" + msg);
							ToastHelper.showMessageOnUi(YKHWForgetPasswordActivity.this, msg);
						}
					}
				}
			};
			emailVerifyProcess.verifyEmail(verifyCode, email, callback);
		} else {
			// 验证手机号码
			final PhoneCodeSender phoneCodeProcess = new PhoneCodeSender();
			phoneCodeProcess.request = new PostRequest();
			phoneCodeProcess.context = context;
			// Same parsing and success rule as the email callback above, read from the phone
			// request instead.
			ResponseCallback<String> callback = new ResponseCallback<String>() {

				@Override
				public void onFailure(HttpError error, String msg) {
					Logger.log(TAG4, "onFailure " + error.getMessage());
					Logger.log(TAG4, "onFailure " + msg);
					ToastHelper.showMessageOnUi(context, "服务器开小差");
				}

				@Override
				public void onSuccess(HttpResponse<String> rep) {
					int code = ParamUtil.getCodeOf(phoneCodeProcess.request);
					final String source = ParamUtil.parseResponse(rep);
					String json = source;
					JSONObject jsonObject = null;
					int status = -1;
					try {
						jsonObject = new JSONObject(json);
						status = jsonObject.optInt("status");
					} catch (JSONException e) {
						e.printStackTrace();
					}

					if (code == 2) {
						if (status == 200 || status == 1) {
							// 请求成功,进去下一步
							showResetPasswordStep();
						} else {
							String msg = null;
							if (jsonObject != null && !TextUtils.isEmpty(jsonObject
									.optString("return_msg"))) {
								msg = jsonObject.optString("return_msg");
							} else {
								msg = ErrorMessages.getMessage(status);
							}
							Logger.log(TAG4, "msg:" + msg);
							ToastHelper.showMessageOnUi(YKHWForgetPasswordActivity.this, msg);
						}
					}
				}
			};
			phoneCodeProcess.verifyPhone(verifyCode, phone, callback);
		}
	}

	/**
	 * Checks run in order: empty password, format of 6 to 15 letters, digits or underscores, empty
	 * confirmation, then equality, so only the first failing rule is shown.
	 */
	protected void submitNewPassword() {
		String newPassword = newPasswordInput.getText().toString().trim();
		String newPwdConfim = confirmPasswordInput.getText().toString().trim();
		if (TextUtils.isEmpty(newPassword)) {
			ToastHelper.showMessageOnUi(context, "请输入密码");
			return;
		}
		if (!newPassword.matches("^[a-zA-Z0-9_]{6,15}$")) {
			ToastHelper.showMessageOnUi(context, "新密码格式不正确");
			return;
		}
		if (TextUtils.isEmpty(newPwdConfim)) {
			ToastHelper.showMessageOnUi(context, "请再次输入密码");
			return;
		}
		if (!TextUtils.equals(newPassword, newPwdConfim)) {
			ToastHelper.showMessageOnUi(context, "密码与确认密码不一致");
			return;
		}
		ForgetPasswordProcess forgetPasswordProcess = new ForgetPasswordProcess();
		// For email accounts the address goes through setPhone with code type 2; phone accounts
		// use type 1, the same split as requestVerifyCode.
		if (ValidationRules.isEmail(email)) {
			forgetPasswordProcess.setPhone(email);
			forgetPasswordProcess.setCodeType(2);
		} else {
			forgetPasswordProcess.setPhone(phone);
			forgetPasswordProcess.setCodeType(1);
		}
		forgetPasswordProcess.setPassword(newPassword);
		forgetPasswordProcess.setCode(verifyCode);
		// secValId comes from the lookup in step one; resultHandler moves to step four on message
		// 32.
		forgetPasswordProcess.setUserId(secValId);
		forgetPasswordProcess.sendRequest(resultHandler);
	}

	/**
	 * 去第三步,重置密码
	 */
	void showResetPasswordStep() {
		separator1.setBackgroundColor(Color.parseColor("#3d559d"));
		separator2.setBackgroundColor(Color.parseColor("#3d559d"));
		separator3.setBackgroundColor(Color.parseColor("#979797"));

		// Shows the value held in email, which is the account name even for phone accounts.
		stepThreeAccountText.setText(email);

		firstStepLayout.setVisibility(View.GONE);
		secondStepLayout.setVisibility(View.GONE);
		stepTwoScroll.setVisibility(View.GONE);
		showStepOne.setVisibility(View.VISIBLE);
		stepThreeScroll.setVisibility(View.VISIBLE);
		fourthStepLayout.setVisibility(View.GONE);

		// 验证提示
		stepSubaccCircle.setBackgroundResource(getDrawableRes("ykhw_step1_80x80_blue"));
		stepSecvalCircle.setBackgroundResource(getDrawableRes("ykhw_step2_80x80_blue"));
		stepRespwdCircle.setBackgroundResource(getDrawableRes("ykhw_step3_80x80_blue"));
		stepSuccessCircle.setBackgroundResource(getDrawableRes("ykhw_step4_80x80_grey"));
		stepSubaccLabel.setTextColor(0xFF3D559D);
		stepSecvalLabel.setTextColor(0xFF3D559D);
		sendVerifyCode.setTextColor(0xFF3D559D);
		clearPhone.setTextColor(0xFF979797);
	}

	/**
	 * Reached from showAccountInfo after a lookup and from the step-three back button; the
	 * countdown button text is left to uiHandler.
	 */
	void showVerifyStep() {
		// 验证手机号或邮箱
		separator1.setBackgroundColor(Color.parseColor("#3d559d"));
		separator2.setBackgroundColor(Color.parseColor("#979797"));
		separator3.setBackgroundColor(Color.parseColor("#979797"));

		firstStepLayout.setVisibility(View.GONE);
		secondStepLayout.setVisibility(View.VISIBLE);

		stepTwoScroll.setVisibility(View.VISIBLE);
		showStepOne.setVisibility(View.GONE);
		stepThreeScroll.setVisibility(View.GONE);
		fourthStepLayout.setVisibility(View.GONE);

		stepSubaccCircle.setBackgroundResource(getDrawableRes("ykhw_step1_80x80_blue"));
		stepSecvalCircle.setBackgroundResource(getDrawableRes("ykhw_step2_80x80_blue"));
		stepRespwdCircle.setBackgroundResource(getDrawableRes("ykhw_step3_80x80_grey"));
		stepSuccessCircle.setBackgroundResource(getDrawableRes("ykhw_step4_80x80_grey"));
		stepSubaccLabel.setTextColor(0xFF3D559D);
		stepSecvalLabel.setTextColor(0xFF3D559D);
		sendVerifyCode.setTextColor(0xFF979797);
		clearPhone.setTextColor(0xFF979797);
	}

	/**
	 * Initial state set by onCreate and the target of the step-two back button; the entered
	 * account text is kept.
	 */
	void showInputAccount() {
		// 输入平台账号
		separator1.setBackgroundColor(Color.parseColor("#979797"));
		separator2.setBackgroundColor(Color.parseColor("#979797"));
		separator3.setBackgroundColor(Color.parseColor("#979797"));

		firstStepLayout.setVisibility(View.VISIBLE);
		secondStepLayout.setVisibility(View.GONE);
		stepTwoScroll.setVisibility(View.GONE);
		showStepOne.setVisibility(View.GONE);
		stepThreeScroll.setVisibility(View.GONE);
		fourthStepLayout.setVisibility(View.GONE);

		stepSubaccCircle.setBackgroundResource(getDrawableRes("ykhw_step1_80x80_blue"));
		stepSecvalCircle.setBackgroundResource(getDrawableRes("ykhw_step2_80x80_grey"));
		stepRespwdCircle.setBackgroundResource(getDrawableRes("ykhw_step3_80x80_grey"));
		stepSuccessCircle.setBackgroundResource(getDrawableRes("ykhw_step4_80x80_grey"));
		stepSubaccLabel.setTextColor(0xFF3D559D);
		stepSecvalLabel.setTextColor(0xFF979797);
		sendVerifyCode.setTextColor(0xFF979797);
		clearPhone.setTextColor(0xFF979797);
	}

	void showSuccessStep() {
		// 密码修改完成
		separator1.setBackgroundColor(Color.parseColor("#3d559d"));
		separator2.setBackgroundColor(Color.parseColor("#3d559d"));
		separator3.setBackgroundColor(Color.parseColor("#3d559d"));

		firstStepLayout.setVisibility(View.GONE);
		secondStepLayout.setVisibility(View.GONE);
		showStepOne.setVisibility(View.GONE);
		stepThreeScroll.setVisibility(View.GONE);
		stepTwoScroll.setVisibility(View.GONE);
		fourthStepLayout.setVisibility(View.VISIBLE);

		stepSubaccCircle.setBackgroundResource(getDrawableRes("ykhw_step1_80x80_blue"));
		stepSecvalCircle.setBackgroundResource(getDrawableRes("ykhw_step2_80x80_blue"));
		stepRespwdCircle.setBackgroundResource(getDrawableRes("ykhw_step3_80x80_blue"));
		stepSuccessCircle.setBackgroundResource(getDrawableRes("ykhw_step4_80x80_blue"));
		stepSubaccLabel.setTextColor(0xFF3D559D);
		stepSecvalLabel.setTextColor(0xFF3D559D);
		sendVerifyCode.setTextColor(0xFF3D559D);
		clearPhone.setTextColor(0xFF3D559D);
		// 下划线
		SpannableString sp = new SpannableString("返回平台");
		// The span 0 to 4 covers all four characters of the label; the color has alpha 0x99, so
		// the text is drawn partly transparent.
		sp.setSpan(new UnderlineSpan(), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		sp.setSpan(new ForegroundColorSpan(0x99FFB400), 0, 4,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		stepFourBackButton.setText(sp);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutRes("activity_ykhw_new_forgetpassword"));
		context = this;
		initViews();
		// 默认第一步
		showInputAccount();
		resetPhone();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops tick delivery to this screen; the shared timer itself keeps running, so the
		// countdown continues while paused.
		CountdownTimerFactory.getTimerByType(0).getCallback().unregister(countdownListener);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Registers the listener again; a countdown started earlier updates the button from the
		// current tick on.
		CountdownTimerFactory.getTimerByType(0).getCallback().register(countdownListener);
	}

}
