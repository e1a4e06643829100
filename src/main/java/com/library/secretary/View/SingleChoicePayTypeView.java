/*
 * A payment option row that inflates the pay type layout into itself. It shows an icon and a
 * label. Its checked state is held only by the row's radio button, which the Checkable methods
 * read and set.
 */
package com.library.secretary.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.library.secretary.R;

/**
 * 单选支付方式view
 */
public class SingleChoicePayTypeView extends FrameLayout implements Checkable {

    private RadioButton mChoiceBtn;

    private TextView mPayText;
    private ImageView mPayIcon;

    public SingleChoicePayTypeView(Context context) {
        this(context, null);
    }

    public SingleChoicePayTypeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleChoicePayTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The views are looked up once here. setPayIcon and setPayText rely on these references
        // and assume the constructor has finished.
        initView(context);
    }

    private void initView(Context context){
        // This FrameLayout is the root, so the inflated layout becomes its child and findViewById
        // searches it.
        View.inflate(context, R.layout.item_pay_type, this);
        mChoiceBtn = (RadioButton) findViewById(R.id.choice_btn);
        mPayIcon = (ImageView) findViewById(R.id.pay_icon);
        mPayText = (TextView) findViewById(R.id.pay_text);
    }

    public void setPayIcon(int resId) {
        // The icon is applied as a background, so it fills the ImageView's bounds rather than
        // being scaled as image content.
        mPayIcon.setBackgroundResource(resId);
    }

    public void setPayText(String text) {
        mPayText.setText(text);
    }


    @Override
    public void setChecked(boolean checked) {
        // Because the button is the only source of truth, a list in single-choice mode that
        // unchecks other rows clears their buttons too.
        mChoiceBtn.setChecked(checked);
    }

    @Override
    public boolean isChecked() {
        return mChoiceBtn.isChecked();
    }

    @Override
    public void toggle() {
        // Toggle flips the radio button, following the same delegation as setChecked and
        // isChecked.
        mChoiceBtn.toggle();
    }
}
