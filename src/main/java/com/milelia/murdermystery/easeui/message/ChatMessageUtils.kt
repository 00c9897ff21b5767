/*
 * Helpers for Hyphenate chat messages. One copies a text message's content to the clipboard and
 * shows a toast. The other recalls a message and stores a local text placeholder flagged with the
 * "message_recall" attribute, so the conversation can show a recall notice where the message was.
 */
package com.milelia.murdermystery.easeui.message

import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.StringUtils
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMTextMessageBody
import com.hyphenate.exceptions.HyphenateException
import com.syritec.general.utils.ToastUtils
import com.milelia.murdermystery.R

class ChatMessageUtils {
    companion object {
        /**
         * 复制文本消息
         */
        @JvmStatic
        fun copyMessage(message: EMMessage) {
            val textBody = message.body
            // Only text bodies are copied; any other message type is ignored with no clipboard
            // change and no toast.
            if (textBody is EMTextMessageBody) {
                ClipboardUtils.copyText(textBody.message)
                ToastUtils.show(StringUtils.getString(R.string.copy_succeed))
            }
        }

        /**
         * 撤回消息，并在本地保存一条带`message_recall`扩展的文本消息，用于显示撤回提示
         */
        @JvmStatic
        fun recallMessage3(message: EMMessage) {
            try {
                // 创建一条本地文本消息作为撤回提示
                val cmdMsg: EMMessage = EMMessage.createSendMessage(EMMessage.Type.TXT)
                cmdMsg.addBody(EMTextMessageBody(StringUtils.getString(R.string.cancel)))
                // Recipient, chat type and both timestamps come from the recalled message, so the
                // placeholder lands in the same conversation at the same time position.
                cmdMsg.to = message.to
                cmdMsg.chatType = message.chatType
                cmdMsg.msgTime = message.msgTime
                cmdMsg.setLocalTime(message.msgTime)
                cmdMsg.setAttribute("message_recall", true)
                cmdMsg.setStatus(EMMessage.Status.SUCCESS)
                // Recall runs before the save, so if recallMessage throws a HyphenateException the
                // placeholder is never stored and the error is only printed.
                EMClient.getInstance().chatManager().recallMessage(message) // 撤回消息
                EMClient.getInstance().chatManager().saveMessage(cmdMsg) // 保存本地，显示出来
            } catch (e: HyphenateException) {
                e.printStackTrace()
            }
        }
    }
}
