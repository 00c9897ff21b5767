/*
 * Draws a four-digit numeric captcha onto a new bitmap, shows it in an activity's image view and
 * returns the digits. refresh recycles the bitmap it held before, then calls generateBitmap, which
 * hands off to CaptchaGenerator.generate. That method picks the digits, stores them in a static
 * field, and draws each one with random colour, boldness and skew before adding noise lines.
 * getCode reads that static field, so it returns the matching code only after generate has run.
 */
package com.calmevia.paysdk.view.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.Button;
import android.widget.ImageView;

import com.calmevia.paysdk.utils.ResourceUtils;

import java.util.Random;

public class CaptchaImage {
  ImageView imageView;
  Button button;
  Bitmap bitmap;

  /**
   * Returns the code from the latest generate call, or null if none has run yet.
   */
  public synchronized static String getCode() {
    return CaptchaGenerator.getCode();
  }

  public synchronized static Bitmap generateBitmap(int width, int height) {
    return CaptchaGenerator.generate(width, height);
  }

  public String refresh(Activity activity, int width, int height) {

    // The view is looked up again on every refresh, so the activity's layout must contain a view
    // whose id resource is named "imageview".
    imageView = activity.findViewById(ResourceUtils.getId(activity, "imageview"));

    // 清理已有验证码图片Bitmap，避免内存泄漏
    if (null != bitmap && !bitmap.isRecycled()) {
      bitmap.recycle();
      bitmap = null;
    }
    bitmap = generateBitmap(width, height);// 重新生成
    imageView.setImageBitmap(bitmap);
    // Read after generation, so the returned string matches the bitmap now on screen.
    return getCode();
  }

  /**
   * 验证码生成器
   *
   */
  static final class CaptchaGenerator {
    private static final char[] DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9' };

    /**
     * 验证码长度
     */
    private static final int CODE_LENGTH = 4;
    /**
     * 字体大小
     */
    private static final int TEXT_SIZE = 80;
    /**
     * 干扰线的数量
     */
    private static final int LINE_COUNT = 3;

    /**
     * Each character moves right from the previous one by 20 to 39 pixels. For example, steps of
     * 25, 31, 20 and 38 place the characters at x 25, 56, 76 and 114.
     */
    private static final int CHAR_STEP_MIN = 20;
    private static final int CHAR_STEP_RANGE = 20;
    /**
     * Each character's baseline is placed at a random y from 60 to 119.
     */
    private static final int Y_MIN = 60;
    private static final int Y_RANGE = 60;

    /**
     * Noise line endpoints fall in x 0 to 199 and y 0 to 99, whatever the requested bitmap size.
     */
    private static final int LINE_X_RANGE = 200;
    private static final int LINE_Y_RANGE = 100;
    /**
     * 当前验证码中的横坐标
     */
    private static int cursorX;

    /**
     * 当前验证码中的纵坐标
     */
    private static int cursorY;

    private static Random random = new Random();
    private static String code;

    public static Bitmap generate(int width, int height) {
      // cursorX is static and adds up across characters, so it must be reset here or the next
      // captcha would start where the last one ended.
      cursorX = 0;
      Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);

      StringBuilder sb = new StringBuilder();
      for (int i = 0; i < CODE_LENGTH; i++)
        sb.append(DIGITS[random.nextInt(DIGITS.length)]);
      code = sb.toString();

      canvas.drawColor(0xFFB4B4B4);// 背景颜色

      Paint paint = new Paint();
      paint.setTextSize(TEXT_SIZE);
      // A single Paint is shared, so the style is drawn again at random before each character.
      for (int i = 0; i < code.length(); i++) {
        randomizeTextStyle(paint);
        cursorX += random.nextInt(CHAR_STEP_RANGE) + CHAR_STEP_MIN;
        cursorY = Y_MIN + random.nextInt(Y_RANGE);
        canvas.drawText(code.charAt(i) + "", cursorX, cursorY, paint);// 验证码字符串、横坐标、纵坐标、画笔
      }

      // The lines are drawn after the text, so they cross over it. They reuse the paint left by
      // the last character, with only its colour and stroke width replaced.
      for (int i = 0; i < LINE_COUNT; i++) {
        drawNoiseLine(canvas, paint);
      }

      canvas.save(Canvas.ALL_SAVE_FLAG);
      canvas.restore();

      return bitmap;
    }

    /**
     * 绘制干扰线
     */
    private static void drawNoiseLine(Canvas canvas, Paint paint) {
      int color = randomColor(1);
      int startX = random.nextInt(LINE_X_RANGE);
      int startY = random.nextInt(LINE_Y_RANGE);
      int stopX = random.nextInt(LINE_X_RANGE);
      int stopY = random.nextInt(LINE_Y_RANGE);
      paint.setStrokeWidth(1);
      paint.setColor(color);
      canvas.drawLine(startX, startY, stopX, stopY, paint);
    }

    public static String getCode() {
      return code;
    }

    /**
     * Each channel is divided by rate. With 1 the full 0 to 255 range is kept.
     */
    private static int randomColor(int rate) {
      int red = random.nextInt(256) / rate;
      int green = random.nextInt(256) / rate;
      int blue = random.nextInt(256) / rate;
      return Color.rgb(red, green, blue);
    }

    private static void randomizeTextStyle(Paint paint) {
      paint.setColor(randomColor(1));
      paint.setFakeBoldText(random.nextBoolean()); // true为粗体，false为非粗体
      // Skew size runs from 0.0 to 1.0 in steps of 0.1, and a random sign then gives -1.0 to 1.0.
      float skewX = random.nextInt(11) / 10f;
      skewX = random.nextBoolean() ? skewX : -skewX;
      paint.setTextSkewX(skewX); // float类型参数，负数表示右斜，正数左斜

      paint.setUnderlineText(true); // true为下划线，false为非下划线
      paint.setStrikeThruText(true); // true为删除线，false为非删除线
    }
  }
}
