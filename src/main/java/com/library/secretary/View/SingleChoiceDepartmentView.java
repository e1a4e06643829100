/*
 * A list row that inflates the service department layout into itself. Setters fill the logo, name,
 * address and phone fields. Checkable is implemented by delegating to the row's radio button, so a
 * list that sets checked state on its row views drives the button directly.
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

public class SingleChoiceDepartmentView extends FrameLayout implements Checkable {

    private RadioButton mChoiceBtn;
    private ImageView mDepartmentLogo;
    private TextView mDepartmentName, mDepartmentAddress, mOrgPhoneNum;

    public SingleChoiceDepartmentView(Context context) {
        this(context, null);
    }

    public SingleChoiceDepartmentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleChoiceDepartmentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as the root attaches the inflated layout as children of this FrameLayout.
        // The findViewById calls after it therefore search that inflated content.
        View.inflate(context, R.layout.item_select_service_department, this);

        mChoiceBtn = (RadioButton) findViewById(R.id.choice_btn);
        mDepartmentLogo = (ImageView) findViewById(R.id.department_logo_iv);
        mDepartmentName = (TextView) findViewById(R.id.department_name_tv);
        mDepartmentAddress = (TextView) findViewById(R.id.department_address_tv);
        mOrgPhoneNum = (TextView) findViewById(R.id.org_phone_num_tv);
    }

    public void setDepartmentLogo(int logoResId) {
        // The logo goes in as the ImageView's background, not its image source, so it is stretched
        // to the view's bounds.
        mDepartmentLogo.setBackgroundResource(logoResId);
    }

    public void setDepartmentName(String name) {
        mDepartmentName.setText(name);
    }

    public void setDepartmentPhone(String phone) {
        mOrgPhoneNum.setText(phone);
    }

    public void setDepartmentAddress(String address) {
        mDepartmentAddress.setText(address);
    }

    @Override
    public void setChecked(boolean checked) {
        // The row keeps no checked flag of its own. The radio button is the only record of the
        // state, so setChecked and isChecked always agree with what is shown.
        mChoiceBtn.setChecked(checked);
    }

    @Override
    public boolean isChecked() {
        return mChoiceBtn.isChecked();
    }

    @Override
    public void toggle() {
        // Toggle flips the radio button itself, following the same rule as setChecked.
        mChoiceBtn.toggle();
    }
}
