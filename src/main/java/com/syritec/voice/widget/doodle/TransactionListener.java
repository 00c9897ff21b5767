/*
 * Callback that receives one flushed batch of Transaction records.
 */
package com.syritec.voice.widget.doodle;

import java.util.List;

public interface TransactionListener {

    void onFlush(List<Transaction> transactions);
}
