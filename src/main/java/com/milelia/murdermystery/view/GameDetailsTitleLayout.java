/*
 * A title bar built from layout_game_details_title, with a back area on the left, a title in the
 * middle, and a right-hand container holding a text and an image. The constructor chain ends in
 * initViews, which inflates the layout into this RelativeLayout and caches its children, so every
 * setter works as soon as construction returns. Click listeners go on the containers rather than
 * on the inner button, text or image, and each visibility setter maps its flag to VISIBLE,
 * INVISIBLE or GONE in its own way.
 */
package com.milelia.murdermystery.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milelia.murdermystery.R;

/**
 * 游戏详情标题的自定义控件
 */
public class GameDetailsTitleLayout extends RelativeLayout {

    private ImageButton backButton;
    private TextView middleTitleView;
    private LinearLayout rightContainer;
    private TextView rightTextView;
    private ImageView rightImageView;
    private RelativeLayout leftBackLayout;

    public GameDetailsTitleLayout(Context context) {
        this(context, null);
    }

    public GameDetailsTitleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameDetailsTitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * 初始化UI
     */
    private void initViews(Context context){
        View rootView = View.inflate(context, R.layout.layout_game_details_title, this);
        backButton = rootView.findViewById(R.id.game_details_title_back_bt);//左侧的退出按钮
        // This is looked up on this view rather than on rootView, but View.inflate with a root
        // returns that root, so both search the same tree.
        middleTitleView = (TextView) findViewById(R.id.game_details_title_middle_tv);//中间的标题
        rightContainer = rootView.findViewById(R.id.game_details_title_right_ll);//右侧的父容器
        rightTextView = rootView.findViewById(R.id.game_details_title_right_tv);//右侧显示的文字
        rightImageView = rootView.findViewById(R.id.game_details_title_right_iv);//右侧显示的图片
        leftBackLayout = rootView.findViewById(R.id.rl_back);//左侧的退出按钮父容器
    }

    /**
     * 设置左侧按钮的点击事件
     * @param onClickListener 左侧按钮监听器对象
     */
    public void setLeftBackListener(OnClickListener onClickListener){
        // The listener goes on the parent rl_back layout, not on backButton, so a tap anywhere in
        // that layout triggers it.
        leftBackLayout.setOnClickListener(onClickListener);
    }


    /**
     * 设置左侧按钮的可见不可见即消失不在占位
     * @param isInvisible 不可见/消失
     */
    public void setLeftVisibleState(boolean isInvisible){
        // True hides the back area with INVISIBLE, so it keeps its space in the layout, and false
        // shows it again.
        if(isInvisible){
            leftBackLayout.setVisibility(View.INVISIBLE);
        }else{
            leftBackLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置中间的标题
     * @param middleTitleContent 中间标题的内容
     */
    public void setMiddleTitle(String middleTitleContent){
        middleTitleView.setText(middleTitleContent);
    }

    /**
     * 设置右侧的文字
     * @param rightContent 文字的内容
     */
    public void setRightContent(String rightContent){
        rightTextView.setText(rightContent);
    }

    /**
     * 设置右侧的图片内容
     * @param drawable 资源
     */
    public void setRightImageBackGround(Drawable drawable){
        // The drawable becomes the view background, not the ImageView source image, so the
        // ImageView scaleType does not apply to it.
        rightImageView.setBackground(drawable);
    }


    /**
     * 设置右侧图片内容的可见不可见及消失不在占位
     * @param isInvisible 不可见/消失
     */
    public void setRightImageVisibleState(boolean isInvisible){
        // Unlike the left side, true uses GONE here, so the image also gives up its space inside
        // the right container.
        if(isInvisible){
            rightImageView.setVisibility(View.GONE);
        }else{
            rightImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置右侧父容器的点击事件
     * @param onClickListener 监听器对象
     */
    public void setRightListener(OnClickListener onClickListener){
        // The listener covers the whole right container, so taps on its text and on its image both
        // reach it.
        rightContainer.setOnClickListener(onClickListener);
    }

    /**
     * 设置右侧父容器的可见不可见的消失不在占位
     * @param isVisible 是否可见
     */
    public void setRightParentVisibleState(boolean isVisible){
        // The flag reads the other way from the neighbouring setters: true makes the container
        // visible, and false removes it with GONE.
        if(isVisible){
            rightContainer.setVisibility(View.VISIBLE);
        }else{
            rightContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 设置右侧文字的可见不可见或者不占位
     * @param isGone 是否不可见或者不占位
     */
    public void setRightTextGone(boolean isGone){
        if(isGone){
            rightTextView.setVisibility(View.GONE);
        }else{
            rightTextView.setVisibility(View.VISIBLE);
        }
    }
}
