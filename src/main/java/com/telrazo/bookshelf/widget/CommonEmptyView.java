/*
 * Shows a full-size placeholder for error and empty states: a white panel with an image and a line
 * of text, hidden until setErrorType is called. setErrorType picks the state from an integer code
 * (1 network error, 2 and 4 empty content, 3 hidden), repaints the background and fills the image
 * and text from values stored earlier by the setters. Icon and background set through the setters
 * take effect only at the next setErrorType call. Clicks on the panel or the image go to the
 * listener from setOnLayoutClickListener, except in state 1.
 */
package com.telrazo.bookshelf.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrazo.bookshelf.R;
import com.telrazo.bookshelf.utils.IEmptyView;
import com.quararen.ut.NetUtil;

/**
 * Des: 自定义空布局
 */
public class CommonEmptyView extends FrameLayout implements View.OnClickListener, IEmptyView {


    ImageView img;

    TextView emptyText;


    LinearLayout empty_view;

    /**
     * State code: 1, 2 or 4 from setErrorType, or 3 whenever the view is made GONE; it starts at 3
     * because init hides the view through the overridden setVisibility.
     */
    private int mErrorState;


    private View.OnClickListener listener;

    private boolean clickEnable = true;

    /**
     * Tip text for states 2 and 4; when it is empty, refreshEmptyView falls back to a built-in
     * default string.
     */
    private String strNoDataContent = "";
    private int emptyImgResource = R.drawable.homepage_img_no;
    /**
     * -1 means no custom color; any other value is used as a raw color int, not as a resource id.
     */
    private int customBackground = -1;

    boolean isSupportDark = true;

    public void setSupportDark(boolean supportDark) {
        isSupportDark = supportDark;
        setBackgroundColor(getResources().getColor(R.color.white));
        empty_view.setBackgroundColor(getResources().getColor(R.color.white));
    }

    public CommonEmptyView(Context context) {
        super(context);
        init(context);
    }

    public CommonEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommonEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The layout is inflated with this view as its parent, so the findViewById lookups below must
     * come after inflate.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_custom_empty, this);
        setVisibility(View.GONE);
        setOnClickListener(this);
        img = findViewById(R.id.img);
        emptyText = findViewById(R.id.empty_text);
        empty_view = findViewById(R.id.empty_view);
        img.setOnClickListener(this);
        setBackgroundColor(getResources().getColor(R.color.white));
        empty_view.setBackgroundColor(getResources().getColor(R.color.white));
    }


    /**
     * 自定义空布局icon
     */
    public void setEmptyIcon(int emptyIcon) {
        // Only stored; the image changes at the next setErrorType call with code 2 or 4.
        emptyImgResource = emptyIcon;
    }

    /**
     * 自定义背景色
     */
    public void setCustomEmptyBackground(int emptyBackground) {
        // Applied at the next setErrorType call; passing -1 returns to the default white.
        customBackground = emptyBackground;
    }

    /**
     * 自定义文字
     */
    public void setEmptyTips(String text) {
        strNoDataContent = text;
        // The text is stored even when the view is missing, so refreshEmptyView can still show it
        // later.
        if (emptyText != null) {
            emptyText.setText(strNoDataContent);
        }
    }

    public void setEmptyTips(int res) {
        setEmptyTips(getContext().getString(res));
    }

    /**
     * 自定义文字颜色 大小
     */
    public void setEmptyTipTextColor(int textColor, int textSize) {
        if (emptyText != null) {
            // A 0 argument keeps the current value: textColor is a color resource id resolved here
            // and textSize is in sp, so (0, 14) changes only the size, to 14sp.
            if (textColor != 0) {
                emptyText.setTextColor(getResources().getColor(textColor));
            }
            if (textSize != 0) {
                emptyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            }
        }
    }


    /**
     * 设置不同错误布局显示
     */
    @Override
    public void setErrorType(int errorType) {
        // Made visible first, so that code 3 in the switch below can hide it again.
        setVisibility(View.VISIBLE);
        NetUtil.isNetworkAvailable(getContext());
        setBackgroundColor(getResources().getColor(R.color.white));
        empty_view.setBackgroundColor(getResources().getColor(R.color.white));
        // The white default is painted first and then replaced when a custom color has been set.
        if (customBackground != -1) {
            setBackgroundColor(customBackground);
            empty_view.setBackgroundColor(customBackground);
        }

        switch (errorType) {
            case 1:
                // network error, clicks are ignored in this state
                mErrorState = 1;
                emptyText.setText("网络异常");
                img.setBackgroundResource(R.drawable.pic_empty_network);
                img.setVisibility(VISIBLE);
                clickEnable = true;
                break;
            case 4:
                // no data, icon shown only when one is set
                mErrorState = 4;
                if (emptyImgResource != 0) {
                    img.setBackgroundResource(emptyImgResource);
                    img.setVisibility(VISIBLE);
                }

                // Replaces any network-error text left over from state 1 with the stored tip or
                // the default.
                refreshEmptyView();
                clickEnable = true;
                break;
            case 2:
                mErrorState = 2;
                img.setBackgroundResource(emptyImgResource);
                img.setVisibility(VISIBLE);
                refreshEmptyView();
                clickEnable = true;
                break;
            case 3:
                // hide layout
                setVisibility(View.GONE);
                break;

            // Unknown codes leave the view visible, with the previous image, text and state.
            default:
                break;
        }
    }

    private void refreshEmptyView() {
        emptyText.setText(TextUtils.isEmpty(strNoDataContent) ? "暂无内容" : strNoDataContent);
    }

    public int getErrorState() {
        return mErrorState;
    }

    /**
     * 设置点击事件
     */
    public void setOnLayoutClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void setVisibility(int visibility) {
        // Any hide, whether from setErrorType or from outside code, records state 3; making the
        // view visible keeps the last state.
        if (visibility == View.GONE) {
            mErrorState = 3;
        }
        super.setVisibility(visibility);
    }

    @Override
    public void onClick(View v) {
        if (!clickEnable) {
            return;
        }
        if (mErrorState == 1) {
            return;
        }
        // The listener receives whichever view was clicked, this layout or the image.
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
