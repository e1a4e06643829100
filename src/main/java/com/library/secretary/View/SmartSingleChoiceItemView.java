/*
 * A list row for a smart family member entry. It shows two relation and name pairs, six address
 * parts, and separate bracket and comma views. The constructor inflates the layout into the row
 * and caches every view. Setters then write text into those cached views. Bracket and comma
 * setters ignore their argument and write fixed strings. Address setters turn null into an empty
 * string, and relation and name setters pass their value through. Checkable is delegated to the
 * row's radio button, so a list that sets checked state on its rows drives that button.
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

public class SmartSingleChoiceItemView extends FrameLayout implements Checkable {

    private RadioButton mChoiceBtn;
    private TextView mRelative1, mNameTv1, mRelative2, mNameTv2;
    private TextView tv_full_address,tv_communit_address,tv_building_address,tv_unit_address
            ,tv_door_address,tv_detail_address;
    private TextView left_kuohao1,left_kuohao2,right_kuohao1,right_kuohao2,tv_duhao;



    /**
     * The argument is never read. Every call writes "(", so callers only decide whether and when
     * the bracket text is filled.
     */
    public void setLeft_kuohao1(String left_kuohao1) {
        this.left_kuohao1.setText("(");
    }

    /**
     * Same as the first opening bracket: the argument is unused and the text is always "(".
     */
    public void setLeft_kuohao2(String left_kuohao2) {
        this.left_kuohao2.setText("(");
    }

    /**
     * Writes ")" followed by two spaces, which adds a gap before whatever is laid out next. The
     * argument is unused.
     */
    public void setRight_kuohao1(String right_kuohao1) {
        this.right_kuohao1.setText(")  ");
    }

    /**
     * Identical to the first closing bracket: a fixed ")" plus two spaces, whatever is passed.
     */
    public void setRight_kuohao2(String right_kuohao2) {
        this.right_kuohao2.setText(")  ");
    }

    /**
     * Fixed text of a comma and two spaces, used as a separator view. The argument is ignored.
     */
    public void setTv_duhao(String tv_duhao) {
        this.tv_duhao.setText(",  ");
    }

    /**
     * Like the address setters, the relation and name setters empty the view on null; they pass
     * null straight to setText.
     */
    public void setmRelative1(String value) {
        mRelative1.setText(value);
    }

    public void setmRelative2(String mRelative2) {
        // Writes the second relation without a null check, following the rule in the comment above
        // the first relation setter.
        this.mRelative2.setText(mRelative2);
    }

    public void setmNameTv1(String mNameTv1) {
        this.mNameTv1.setText(mNameTv1);
    }

    public void setmNameTv2(String mNameTv2) {
        this.mNameTv2.setText(mNameTv2);
    }

    /**
     * A null empties the view, so a reused row shows no text from an earlier item.
     */
    public void setTv_full_address(String tv_full_address) {
        if (tv_full_address!=null){
            this.tv_full_address.setText(tv_full_address);
        } else {
            this.tv_full_address.setText("");
        }

    }

    /**
     * Like the full address, a null community part becomes an empty string, so nothing from an
     * earlier item remains.
     */
    public void setTv_communit_address(String tv_communit_address) {
        if (tv_communit_address!=null){
            this.tv_communit_address.setText(tv_communit_address);
        } else {
            this.tv_communit_address.setText("");
        }

    }

    /**
     * A null building part is shown as an empty string, not left unchanged.
     */
    public void setTv_building_address(String tv_building_address) {
        if (tv_building_address!=null){
            this.tv_building_address.setText(tv_building_address);
        } else {
            this.tv_building_address.setText("");
        }

    }

    /**
     * A null unit part clears the view to an empty string.
     */
    public void setTv_unit_address(String tv_unit_address) {
        if (tv_unit_address!=null){
            this.tv_unit_address.setText(tv_unit_address);
        } else {
            this.tv_unit_address.setText("");
        }

    }

    /**
     * A null door part is written as an empty string, so a reused row is cleared.
     */
    public void setTv_door_address(String tv_door_address) {
        if (tv_door_address!=null){
            this.tv_door_address.setText(tv_door_address);
        } else {
            this.tv_door_address.setText("");
        }

    }

    /**
     * A null detail part clears the view, following the same rule as the other five address
     * setters.
     */
    public void setTv_detail_address(String tv_detail_address) {
        if (tv_detail_address!=null){
            this.tv_detail_address.setText(tv_detail_address);
        } else {
            this.tv_detail_address.setText("");
        }

    }

    public SmartSingleChoiceItemView(Context context) {
        this(context, null);
    }

    public SmartSingleChoiceItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartSingleChoiceItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With this as the root, the layout becomes the row's child and the lookups below search
        // it. Every setter uses one of these cached fields, so an id missing from the layout
        // leaves that field null and its setter throws NullPointerException.
        View.inflate(context, R.layout.item_smart_family_member, this);
        mChoiceBtn = (RadioButton) findViewById(R.id.choice_btn);
        mRelative1 = (TextView) findViewById(R.id.relative_tv1);
        mNameTv1 = (TextView) findViewById(R.id.name_tv1);
        mRelative2 = (TextView) findViewById(R.id.relative_tv2);
        mNameTv2 = (TextView) findViewById(R.id.name_tv2);
        tv_full_address=(TextView)findViewById(R.id.tv_full_address);
        tv_communit_address=(TextView)findViewById(R.id.tv_communit_address);
        tv_building_address=(TextView)findViewById(R.id.tv_building_address);
        tv_unit_address=(TextView)findViewById(R.id.tv_unit_address);
        tv_door_address=(TextView)findViewById(R.id.tv_door_address);
        tv_detail_address=(TextView)findViewById(R.id.tv_detail_address);
        left_kuohao1=(TextView)findViewById(R.id.left_kuohao1);
        left_kuohao2=(TextView)findViewById(R.id.left_kuohao2);
        right_kuohao1=(TextView)findViewById(R.id.right_kuohao1);
        right_kuohao2=(TextView)findViewById(R.id.right_kuohao2);
        tv_duhao=(TextView)findViewById(R.id.tv_duhao);
    }

    @Override
    public void setChecked(boolean checked) {
        // The row holds no checked flag of its own. Setting the radio button is the whole effect.
        mChoiceBtn.setChecked(checked);
    }


    @Override
    public boolean isChecked() {
        // Returns the radio button's state, so it reflects both setChecked and toggle calls.
        return mChoiceBtn.isChecked();
    }

    @Override
    public void toggle() {
        // Flips the radio button, the single place where this row's checked state lives.
        mChoiceBtn.toggle();
    }
}
