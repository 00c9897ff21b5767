// Stand-in for the carrier login SDK's log helper: appends a line to a log file in the app's files folder.
package cn.com.chinatelecom.gateway.lib.logging;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class LogFileUtils {
    public static synchronized void saveLogToFile(Context context, String message) {
        if (context == null) {
            return;
        }
        File file = new File(context.getFilesDir(), "gateway_log.txt");
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(System.currentTimeMillis() + " " + message + "\n");
        } catch (IOException ignored) {
        }
    }
}
