/*
 * Vertical placeholder view shown when a list is empty or failed to load, made of an image above a
 * description text. All three constructors funnel into the three-argument one, which inflates the
 * layout and then applies XML attributes. The attributes choose the image, the text, its size and
 * its colour, each with a built-in default. setDescText and setEmptyImageRescource change the same
 * two child views at runtime afterwards.
 */
package com.syritec.common.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.syritec.common.R;

public class CustomEmptyView extends LinearLayout {

    private TextView descView;
    private ImageView emptyImage;
    public CustomEmptyView(Context context) {
        this(context, null);
    }

    //等同XML布局加载写法
    private void initView(Context context, AttributeSet attrs) {
        // Inflating with this as the root attaches the layout's children directly to this
        // LinearLayout, so findViewById below can find them.
        LinearLayout.inflate(context, R.layout.view_empty_or_error, this);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        emptyImage = findViewById(R.id.iv_empty);
        descView = findViewById(R.id.tv_desc);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomEmptyView);
        // Falls back to the common empty icon when src_res is absent.
        emptyImage.setImageResource(typedArray.getResourceId(R.styleable.CustomEmptyView_src_res,R.mipmap.ic_common_empty));
        String descTxt = typedArray.getString(R.styleable.CustomEmptyView_empty_content);
        // An empty or missing empty_content keeps whatever text the layout file already has.
        if (!TextUtils.isEmpty(descTxt)) {
            descView.setText(descTxt);
        }
        // getDimension returns pixels, hence COMPLEX_UNIT_PX; the default is 12sp converted to
        // pixels, for example 24px on a screen with a scaled density of 2.
        descView.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimension(R.styleable.CustomEmptyView_txt_size,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, context.getResources().getDisplayMetrics())));
        descView.setTextColor(typedArray.getColor(R.styleable.CustomEmptyView_txt_color,0xFF6D7481));
        // The TypedArray must be recycled after its last read.
        typedArray.recycle();
    }

    public void setDescText(CharSequence txt){
        descView.setText(txt);
    }

    public void setEmptyImageRescource(@DrawableRes int res){
        emptyImage.setImageResource(res);
    }

    /**
     * Null attrs means every attribute takes its default.
     */
    public CustomEmptyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CustomEmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }
}
