/*
 * Builds the display text for many screens, most of it styled with color, size, style or click
 * spans over parts of the string. Most functions pass parallel arrays (text pieces, colors, sizes
 * and sometimes a 0/1 flag per piece, matched by index) to TextFormatUtils or TextSpanUtils. The
 * others append pieces to a SpannableStringBuilder, wrapping the styled ones with
 * CommonUtils.makeSpannable, or set spans at computed character offsets. The functions share no
 * state and do not call one another, so they can be used in any order.
 */
package com.milelia.murdermystery.utils

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import com.blankj.utilcode.util.StringUtils
import com.syritec.common.utils.CommonUtils
import com.syritec.general.utils.TextSpanUtils
import com.milelia.murdermystery.R
import com.milelia.murdermystery.module.shop.model.DiamondListModel

class SpannableTextUtils {
    companion object {

        @JvmStatic
        fun buildLoginRewardText(): SpannableStringBuilder {
            // Three pieces, all at size 14; only the middle piece, the reward amount, gets a color
            // different from the other two.
            return TextFormatUtils.buildStyledText(
                arrayOf("毎日ログインすると、報酬として", "10ダイヤ", "を受け取れます"),
                intArrayOf(-0x1, -0x1F00, -0x1),
                intArrayOf(14, 14, 14)
            )
        }

        @JvmStatic
        fun buildAgreementText(
            privacySpan: ClickableSpan,
            userSpan: ClickableSpan
        ): SpannableStringBuilder {
            val spannable = SpannableStringBuilder(
                StringUtils.getString(R.string.agree_privite_and_user_protocol)
            )
            // The offsets are fixed, so the resource string must be at least 17 characters long,
            // with the privacy name at 4 until 10 and the user name at 11 until 17 (end exclusive,
            // six characters each); changing the string resource without moving these numbers
            // shifts the clickable areas.
            spannable.setSpan(privacySpan, 4, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(userSpan, 11, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Each range gets its own ForegroundColorSpan instance, because setting a span object
            // that is already attached to the same Spannable moves it instead of adding a second
            // copy; the prefix and the one-character gap share one color, and the two names share
            // the other.
            spannable.setSpan(ForegroundColorSpan(-0xB4ADA1), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(ForegroundColorSpan(-0x6D8BC3), 4, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(ForegroundColorSpan(-0xB4ADA1), 10, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(ForegroundColorSpan(-0x6D8BC3), 11, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return spannable
        }

        @JvmStatic
        fun buildDisbandText(nickName: String, isMaster: Boolean): SpannableString? {
            val tips = if (isMaster) {
                StringUtils.getString(R.string.your_master)
            } else {
                StringUtils.getString(R.string.your_apprentice)
            }
            // The nickname sits right after the prefix, so its span runs from tips.length to
            // tips.length + nickName.length; for a four-character prefix and the nickname "Ann",
            // that covers characters 4 until 7.
            val relation = tips + nickName + "申请与你解除师徒关系，解除师徒关系后，所有师徒任务进度将会清零，是否确认解除？"

            val spannableString = SpannableString(relation)
            val colorSpan = ForegroundColorSpan(Color.parseColor("#3761D1"))
            spannableString.setSpan(
                colorSpan, tips.length, (tips.length + nickName.length), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return spannableString
        }

        @JvmStatic
        fun buildApplyText(
            showNick: String,
            applyRes: String,
            micIndex: Int
        ): SpannableStringBuilder? {
            // micIndex is concatenated into the third piece, so 3 gives "上3号麦 "; the last piece,
            // applyRes, is drawn smaller at size 10.
            return TextSpanUtils.buildSpanText(
                arrayOf(
                    showNick, " 申请 ", "上" + micIndex + "号麦 ", applyRes
                ),
                intArrayOf(-0x1, -0x41D4C, -0x1, -0x69645F),
                intArrayOf(12, 12, 12, 10)
            )
        }

        @JvmStatic
        fun buildBuyConfirmText(hasOwned: Boolean, amount: Int, cost: Int): String {
            // A positive amount selects the diamond label and shows amount; zero or a negative
            // amount selects the coin label and shows cost instead. For example, amount 0 and cost
            // 50 format "50" with the coin label.
            val buy =
                StringUtils.getString(if (amount > 0) R.string.diamond_to_buy else R.string.m_coin_to_buy)
            return StringUtils.getString(
                R.string.format_sure_cost_buy,
                if (hasOwned) StringUtils.getString(R.string.already_owned) else "",
                (if (amount > 0) amount else cost).toString(),
                buy
            )
        }

        @JvmStatic
        fun buildEmptySpan(hasOwned: Boolean): SpannableString {
            return SpannableString("")
        }

        @JvmStatic
        fun buildDiamondText(diamond: String): SpannableStringBuilder {
            // The number is sized 22 and the label 12, so the count stands out over its unit.
            return TextFormatUtils.buildStyledText(
                arrayOf(diamond, "ダイヤ"),
                intArrayOf(-0x1, -0x1),
                intArrayOf(22, 12)
            )
        }

        @JvmStatic
        fun buildFirstPurchaseText(value: Long): SpannableStringBuilder {
            // value is interpolated into the second piece, which takes a different color from the
            // lead-in.
            return TextFormatUtils.buildStyledText(
                arrayOf("初回購入で ", " 価値${value}ダイヤ"),
                intArrayOf(-0x1, -0xC00),
                intArrayOf(14, 14)
            )
        }

        @JvmStatic
        fun buildPriceText(dataBean: DiamondListModel.DataBean): SpannableStringBuilder {
            // Price and diamond count from dataBean are both shown in the highlighted middle
            // piece; the trailing piece starts on a new line.
            return TextFormatUtils.buildStyledText(
                arrayOf(
                    "初回購入で", "${dataBean.price}元(${dataBean.diamond}钻)", "\n即可获得"
                ),
                intArrayOf(-0x1, -0x26BC, -0x1),
                intArrayOf(18, 18, 18)
            )
        }

        @JvmStatic
        fun buildLowMatchHint(): SpannableStringBuilder {
            return TextFormatUtils.buildStyledText(
                arrayOf(
                    "現在マッチング人数が少ないため\n以下の方法をおすすめします\n", "1.ソロプレイを楽しむ\n2.ル\u4e00ムを作って、他のプレイヤ\u4e00を待つ"
                ),
                intArrayOf(-0x6D8BC3, -0xDCD8D4),
                intArrayOf(14, 14)
            )
        }

        @JvmStatic
        fun buildGiftMessage(
            sendUserNick: String,
            giftName: String,
            giftIcon: String,
            giftNum: Int,
            userString: StringBuilder
        ): SpannableStringBuilder {
            // userString is interpolated through its toString, and giftIcon is wrapped in "[(" and
            // ")]"; only the last piece, the " x" count, has the flag set to 1 and size 18.
            return TextFormatUtils.buildStyledTextFull(
                arrayOf(
                    "$sendUserNick 贈 $userString", giftName, "[($giftIcon)]", " x$giftNum"
                ),
                intArrayOf(-0x69645F, -0x41D4C, -0x41D4C, -0x41D4C),
                intArrayOf(14, 14, 14, 18),
                intArrayOf(0, 0, 0, 1)
            )
        }

        @JvmStatic
        fun buildAuthorText(authorName: String): SpannableStringBuilder {
            val sb = SpannableStringBuilder()
            sb.append("玩家")
            // Only the author name is colored; the text before and after it keeps the default
            // style.
            sb.append(CommonUtils.makeSpannable(authorName, ForegroundColorSpan(Color.parseColor("#ffFFE7B6"))))
            sb.append("创作")
            return sb
        }

        @JvmStatic
        fun buildPrivacyAgreementText(
            privacySpan: ClickableSpan?,
            userSpan: ClickableSpan?,
            privacySpan2: ClickableSpan?,
            userSpan2: ClickableSpan?
        ): SpannableStringBuilder {
            val spannable = SpannableStringBuilder()
            val privacyName = StringUtils.getString(R.string.private_protocol)
            val userName = StringUtils.getString(R.string.user_protocol_with_mark)
            // The span offsets below depend on this exact layout: 47 characters before the first
            // privacyName, one character between each name pair, and the text ends with the second
            // userName, so editing the literal means updating every offset.
            val text =
                "欢迎进入一起剧本杀！\n我们非常重视您的个人信息和隐私保护，在您继续探索之前请仔细阅读一起剧本杀" + privacyName + "和" + userName + "，特向您说明如下：" + "\n1.为了保障平台安全及运营安全，我们会申请系统权限手机设备信息、日志信息用于安全风控；" + "\n\n2.为了帮助您获取感兴趣的内容，我们会根据你的偏好和习惯向您推荐更好的剧本和活动；" + "\n\n3.GPS、摄像头、麦克风、相册等敏感权限均不会默认开启，只有经过明示授权才会实现功能或服务时使用，您均可以拒绝且不影响您继续使用一起剧本杀。" + "\n\n4.您可以从注册登录页面以及个人中心设置中找到并阅读完整版" + privacyName + "和" + userName
            spannable.append(text)
            // 47 is the length of the intro before the first protocol names, 200 the length of the text between both pairs
            spannable.setSpan(
                privacySpan,
                47,
                47 + privacyName.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The start skips the one-character "和" after privacyName, and the end 48 + p + u
            // equals 47 + p + 1 + u.
            spannable.setSpan(
                userSpan, 47 + privacyName.length + 1,
                48 + privacyName.length + userName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // With privacyName length 6 and userName length 8, the first pair covers 47 until 53
            // and 54 until 62, and this second pair covers 262 until 268 and then 269 until 277,
            // the end of the text.
            spannable.setSpan(
                privacySpan2,
                47 + privacyName.length + 1 + userName.length + 200,
                47 + privacyName.length + 1 + userName.length + 200 + privacyName.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                userSpan2, 47 + privacyName.length + 1 + userName.length + 200 + privacyName.length + 1,
                47 + privacyName.length + 1 + userName.length + 200 + privacyName.length + 1 + userName.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // The four color spans are separate instances because a span object can be attached at
            // only one range of a Spannable; reusing one would move it to the last range set.
            val privacy = ForegroundColorSpan(Color.parseColor("#8C2D2E"))
            val userProtocol = ForegroundColorSpan(Color.parseColor("#8C2D2E"))
            spannable.setSpan(
                privacy,
                47,
                47 + privacyName.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                userProtocol,
                47 + privacyName.length + 1,
                48 + privacyName.length + userName.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#8C2D2E")),
                47 + privacyName.length + 1 + userName.length + 200,
                47 + privacyName.length + 1 + userName.length + 200 + privacyName.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#8C2D2E")),
                47 + privacyName.length + 1 + userName.length + 200 + privacyName.length + 1,
                47 + privacyName.length + 1 + userName.length + 200 + privacyName.length + 1 + userName.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return spannable
        }

        @JvmStatic
        fun buildPublishHintText(): SpannableStringBuilder {
            // Both pieces share one color; only the sizes differ, 16 for the hint and 14 for the
            // tip.
            return TextFormatUtils.buildStyledText(
                arrayOf(
                    StringUtils.getString(R.string.publish_content_hint),
                    StringUtils.getString(R.string.publish_content_hint_tip)
                ),
                intArrayOf(-0x8C8781, -0x8C8781),
                intArrayOf(16, 14)
            )
        }

        @JvmStatic
        fun buildInputCountText(inputCount: Int): SpannableStringBuilder {
            // The count is shown against a fixed 300 and is not checked here, so a larger
            // inputCount still renders as, for example, "301/300".
            return TextFormatUtils.buildStyledText(
                arrayOf(
                    "入力しました ", "$inputCount", "/300"
                ),
                intArrayOf(-0x8C8781, -0x1, -0x8C8781),
                intArrayOf(12, 12, 12)
            )
        }

        @JvmStatic
        fun buildWaitingText(total: Int, ready: Int, reserved: Int): SpannableStringBuilder {
            val sb = SpannableStringBuilder()
            sb.append("して次へ\n")
            // The remaining count is total minus ready minus reserved, so 6, 2 and 1 give "3人準備中";
            // the result is not clamped and goes negative if ready + reserved exceeds total.
            // AbsoluteSizeSpan takes pixels by default, hence the dpToPx conversion.
            sb.append(
                CommonUtils.makeSpannable(
                    "${total - ready - reserved}人準備中",
                    ForegroundColorSpan(Color.parseColor("#ffa1765b")),
                    AbsoluteSizeSpan(CommonUtils.dpToPx(10))
                )
            )
            return sb
        }

        @JvmStatic
        fun buildPlayerCountText(playerNum: Int): SpannableStringBuilder {
            val sb = SpannableStringBuilder()
            // Only the formatted player count is colored; the appended status string keeps the
            // default style.
            sb.append(
                CommonUtils.makeSpannable(
                    StringUtils.getString(R.string.format_player_count, playerNum),
                    ForegroundColorSpan(Color.parseColor("#7A9DF7"))
                )
            )
            sb.append(StringUtils.getString(R.string.is_palying))
            return sb
        }

        @JvmStatic
        fun buildWinRateText(rate: String): SpannableStringBuilder {
            // The rate is sized 16 with flag 1, followed by a single space at size 10 with flag 0.
            return TextFormatUtils.buildStyledTextFull(
                arrayOf("$rate", " "),
                intArrayOf(-0x1, -0x1),
                intArrayOf(16, 10),
                intArrayOf(1, 0)
            )
        }

        @JvmStatic
        fun buildScoreBoldText(rate: String): SpannableStringBuilder {
            // Identical to buildScoreText except that the first flag is 1 here and 0 there; the "
            // 分" suffix has flag 1 in both.
            return TextFormatUtils.buildStyledTextFull(
                arrayOf("$rate", " 分"),
                intArrayOf(-0x41D4C, -0x41D4C),
                intArrayOf(20, 10),
                intArrayOf(1, 1)
            )
        }

        @JvmStatic
        fun buildScoreText(rate: String): SpannableStringBuilder {
            return TextFormatUtils.buildStyledTextFull(
                arrayOf("$rate", " 分"),
                intArrayOf(-0x41D4C, -0x41D4C),
                intArrayOf(20, 10),
                intArrayOf(0, 1)
            )
        }

        @JvmStatic
        fun buildRateSuffixText(rate: String): SpannableStringBuilder {
            // The rate and the trailing space use different colors, 17 and 10 in size.
            return TextFormatUtils.buildStyledTextFull(
                arrayOf("$rate", " "),
                intArrayOf(-0x41D4C, -0x69645F),
                intArrayOf(17, 10),
                intArrayOf(1, 0)
            )
        }

        @JvmStatic
        fun buildGiftPropText(
            propName: String,
            count: Long,
            nickName: String,
            useDiamond: Boolean
        ): SpannableStringBuilder? {
            val sb = SpannableStringBuilder()
            sb.append("确定花费")
            // useDiamond only picks the currency label; the count is appended in decimal either
            // way.
            if (useDiamond) {
                sb.append(count.toString()).append(StringUtils.getString(R.string.diamond))
            } else {
                sb.append(count.toString()).append(StringUtils.getString(R.string.m_coin))
            }
            sb.append(StringUtils.getString(R.string.give_away))
            sb.append(" ")
            // The prop name and the friend's nickname are both drawn in black bold; the
            // surrounding sentence keeps the default style.
            sb.append(
                CommonUtils.makeSpannable(
                    propName,
                    ForegroundColorSpan(Color.BLACK),
                    StyleSpan(Typeface.BOLD)
                )
            )
            sb.append(" 给好友 ")
            sb.append(
                CommonUtils.makeSpannable(
                    nickName,
                    ForegroundColorSpan(Color.BLACK),
                    StyleSpan(Typeface.BOLD)
                )
            )
            sb.append(" 吗？")
            return sb
        }

        @JvmStatic
        fun buildDiamondCountText(count: Long, type: Int): SpannableStringBuilder {
            val sb = SpannableStringBuilder()
            // type 1 selects the first label, and any other value selects the second. The label,
            // at 14dp, comes before the count, at 22dp, both bold.
            sb.append(
                CommonUtils.makeSpannable(
                    if (type == 1) "ダイヤ" else "バウンドダイヤ",
                    ForegroundColorSpan(Color.parseColor("#ffaccff8")),
                    StyleSpan(Typeface.BOLD),
                    AbsoluteSizeSpan(CommonUtils.dpToPx(14))
                )
            )
            sb.append(
                CommonUtils.makeSpannable(
                    "$count",
                    ForegroundColorSpan(Color.parseColor("#ffffffff")),
                    StyleSpan(Typeface.BOLD),
                    AbsoluteSizeSpan(CommonUtils.dpToPx(22))
                )
            )
            return sb
        }
    }
}
