/*
 * A list row for a family member that inflates the family member layout into itself. Setters fill
 * the relation, name, address, community text and round icon. Checked state lives only in the
 * row's radio button, and all three Checkable methods read or change that button.
 */
package com.library.secretary.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.library.secretary.R;
import com.library.secretary.widget.CircleImageView;

public class SingleChoiceItemView extends FrameLayout implements Checkable {

    private RadioButton mChoiceBtn;
    private TextView mRelative, mNameTv, mAddressTv, mCommitityTv;
    private CircleImageView mMemberIcon;

    public SingleChoiceItemView(Context context) {
        this(context, null);
    }

    public SingleChoiceItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleChoiceItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is attached under this FrameLayout, so the lookups that follow find views
        // inside it. A missing id leaves its field null, and the matching setter then throws
        // NullPointerException.
        View.inflate(context, R.layout.item_family_member, this);
        mChoiceBtn = (RadioButton) findViewById(R.id.choice_btn);
        mRelative = (TextView) findViewById(R.id.relative_tv);
        mNameTv = (TextView) findViewById(R.id.name_tv);
        mAddressTv = (TextView) findViewById(R.id.address_tv);
        mCommitityTv = (TextView) findViewById(R.id.commitity_tv);
        mMemberIcon = (CircleImageView) findViewById(R.id.member_icon_civ);
    }

    public void setMemberIcon(int resId) {
        // The icon is set as the CircleImageView's background resource, not its image content.
        mMemberIcon.setBackgroundResource(resId);
    }

    public void setRelative(String relative) {
        // Each text setter writes straight to its TextView, so calling it again on a reused row
        // replaces the earlier item's text.
        mRelative.setText(relative);
    }

    public void setNameText(String name) {
        mNameTv.setText(name);
    }

    public void setAddressText(String address) {
        mAddressTv.setText(address);
    }

    public void setCommityText(String commity) {
        mCommitityTv.setText(commity);
    }

    @Override
    public void setChecked(boolean checked) {
        // No separate flag is kept. The radio button holds the state, so a list controlling
        // checked rows changes the visible button directly.
        mChoiceBtn.setChecked(checked);
    }

    @Override
    public boolean isChecked() {
        return mChoiceBtn.isChecked();
    }

    @Override
    public void toggle() {
        // Toggle flips the radio button, which changes what isChecked returns next.
        mChoiceBtn.toggle();
    }
}
