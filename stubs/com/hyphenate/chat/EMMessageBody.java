// Stand-in for the IM service SDK (not rebuilt): the content of a message.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
