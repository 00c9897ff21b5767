/*
 * Declares an empty class with no fields or methods.
 */
package com.calmevia.paysdk.bean.share;

public class ShareNoop {
}
