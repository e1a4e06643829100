/*
 * Renders a filled-in cancer-prevention questionnaire as a read-only report, one row per
 * HealthCancer question, with the chosen option checked. While rows are bound, it collects footer
 * advice into the report activity through its static addFootViewItem, passing each distinct title
 * and hint pair once. The row at adapter position 0 is read as the sex question. Its answer is
 * kept in a field that the height and weight row later uses to pick male or female advice, so that
 * row gives the right text only after position 0 has been bound.
 */
package com.evvirio.secretarylibrary.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.aty.rizhao.RiZhaoHealthPreventCancerReportActivity;
import com.evvirio.secretarylibrary.bean.HealthCancer;
import com.evvirio.secretarylibrary.bean.HealthCompare;
import com.evvirio.secretarylibrary.util.DensityUtil;
import com.example.xsl.corelibrary.utils.CeleryToolsUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RiZhaoHealthPreventCancerReportActivityAdapter extends BaseQuickAdapter<HealthCancer, BaseViewHolder> {
    /**
     * Sex answer taken from the position 0 row: A picks the male overweight text and B the female
     * one. It stays A until the position 0 row binds with a matching choice.
     */
    private String sexOption = "A";

    /** 已添加到报告的底部条目 */
    private final Set<String> addedFootItems = new HashSet<>();

    /**
     * Rows are bound again on scroll and refresh. Set.add returns false for a title and hint pair
     * already seen, so each footer item reaches the activity only once; the newline joins the two
     * into one key.
     */
    private void addFootViewItemOnce(String title, String hint) {
        if (addedFootItems.add(title + "\n" + hint)) {
            RiZhaoHealthPreventCancerReportActivity.addFootViewItem(mContext, title, hint);
        }
    }

    public RiZhaoHealthPreventCancerReportActivityAdapter(int layoutResId, @Nullable List<HealthCancer> data) {
        super(R.layout.activity_ri_zhao_health_prevent_cancer_report_list_item, data);
    }

    /**
     * Draws one question by its type: 1 is single choice, 2 is height and weight fill-in, 3 is
     * smoking. A footer item is added to the activity, once, for every chosen option with a hint
     * and for an overweight result.
     */
    @Override
    protected void convert(BaseViewHolder helper, HealthCancer item) {
        /**
         * 单选题
         */
        if (item.getType() == 1) {
            helper.setText(R.id.index, helper.getAdapterPosition() + "、");
            helper.setText(R.id.title, item.getTitle());
            LinearLayout optionLayout = helper.getView(R.id.option_layout);
            optionLayout.setVisibility(View.VISIBLE);
            // Recycled row views still hold the option views of the question they showed before,
            // so they are cleared before this question's options are inflated.
            optionLayout.removeAllViews();
            for (int i = 0; i < item.getChoicesBean().size(); i++) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.activity_prevent_cancer_report_option_item, null, false);
                RadioButton radioButton = view.findViewById(R.id.radioButton);
                // The size is converted from 30 dp to pixels and set in pixel units, so it scales
                // with screen density.
                radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dip2px(mContext, 30));
                TextView content = view.findViewById(R.id.content);
                content.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dip2px(mContext, 30));
                // An option is checked when its letter equals the stored answer, so getAnswer must
                // not be null here.
                if (item.getAnswer().equals(item.getChoicesBean().get(i).getOption())) {
                    // Only the first row records its chosen option as the sex answer.
                    if (helper.getAdapterPosition() == 0) {
                        sexOption = item.getChoicesBean().get(i).getOption();
                    }
                    radioButton.setChecked(true);
                    if (!TextUtils.isEmpty(item.getChoicesBean().get(i).getHint())) {
                        addFootViewItemOnce(item.getChoicesBean().get(i).getHintTitle(), item.getChoicesBean().get(i).getHint());
                    }
                } else {
                    radioButton.setChecked(false);
                }
                content.setText(item.getChoicesBean().get(i).getOption() + "\t\t" + item.getChoicesBean().get(i).getContent());
                optionLayout.addView(view);
            }
        }
        /**
         * 唯一填空题
         */
        if (item.getType() == 2) {  //身高体重


            helper.setText(R.id.index, helper.getAdapterPosition() + "、");
            helper.setText(R.id.title, "你的身高是 " + item.getAnswerFirst() + " 厘米，体重是 " + item.getAnswerSecond() + " 公斤。");
            LinearLayout optionLayout = helper.getView(R.id.option_layout);
            optionLayout.setVisibility(View.GONE);

            /**
             判断是否超重，如果超重添加尾部提示语
             超重指：体重超过标准体重的110%，
             标准体重为：身高（cm）-105
             */
            if (Double.valueOf(item.getAnswerSecond()) - (Double.valueOf(item.getAnswerFirst()) - 105) * 1.1 > 0){
                String manText = "";
                String womanText = "";
                // The ideal range runs from 90% to 110% of the standard weight, with 2 passed as
                // the decimal count: for height 170 it is 58.5 to 71.5.
                if (sexOption.equals("A")){  //男士
                    manText = "您目前的体型偏胖：据美国疾病控制和预防中心报道，肥胖与已确诊的40%的癌症都有关联，肥胖的高体脂率会引起激素、血糖、脂肪代谢紊乱，可能会提高各种癌症的风险。如：\n成年男性BMI每增加5，结直肠癌风险增加9%，而胆道系统肿瘤的风险可增加56%。\n建议您通过健康积极的生活方式来控制自己的体重，您理想的标准体重应为：" + CeleryToolsUtils.decimalFormat((Double.valueOf(item.getAnswerFirst())-105) * 0.9,2) + "-" + CeleryToolsUtils.decimalFormat((Double.valueOf(item.getAnswerFirst())-105) * 1.1,2);
                }
                if (sexOption.equals("B")){ //女士
                    womanText = "您目前的体型偏胖：据美国疾病控制和预防中心报道，肥胖与已确诊的40%的癌症都有关联，肥胖的高体脂率会引起激素、血糖、脂肪代谢紊乱，可能会提高各种癌症的风险。如：\n成年女性体重每增加5kg，绝经后发生乳腺癌的风险增加11%。\n建议您通过健康积极的生活方式来控制自己的体重，您理想的标准体重应为：" + CeleryToolsUtils.decimalFormat((Double.valueOf(item.getAnswerFirst())-105) * 0.9,2) + "-" + CeleryToolsUtils.decimalFormat((Double.valueOf(item.getAnswerFirst())-105) * 1.1,2);
                }
                // For any sex answer other than A or B the hint is empty, yet the body-type title
                // is still added.
                String footViewHint = sexOption.equals("A") ? manText : sexOption.equals("B") ? womanText : "";
                addFootViewItemOnce("【关于体型】", footViewHint);
            }


        }
        /**
         * 吸烟题
         */
        if (item.getType() == 3) {   //第一项：吸烟，第二项：已戒烟，均显示每天吸烟支数和吸烟年数
            helper.setText(R.id.index, helper.getAdapterPosition() + "、");
            helper.setText(R.id.title, item.getTitle());
            LinearLayout optionLayout = helper.getView(R.id.option_layout);
            optionLayout.setVisibility(View.VISIBLE);
            optionLayout.removeAllViews();
            for (int i = 0; i < item.getChoicesBean().size(); i++) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.activity_prevent_cancer_report_option_item, null, false);
                RadioButton radioButton = view.findViewById(R.id.radioButton);
                radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dip2px(mContext, 30));
                TextView content = view.findViewById(R.id.content);
                content.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dip2px(mContext, 30));
                if (item.getAnswer().equals(item.getChoicesBean().get(i).getOption())) {
                    radioButton.setChecked(true);
                    if (!TextUtils.isEmpty(item.getChoicesBean().get(i).getHint())) {
                        addFootViewItemOnce(item.getChoicesBean().get(i).getHintTitle(), item.getChoicesBean().get(i).getHint());
                    }
                } else {
                    radioButton.setChecked(false);
                }

                // In place of their content, the first two options show the cigarettes per day and
                // the years smoked, taken from the row's two fill-in answers; the remaining
                // options show their content.
                if (i == 0) {  //吸烟
                    content.setText(item.getChoicesBean().get(i).getOption() + "\t\t吸烟，每天吸烟 " + item.getAnswerFirst() + " 支，已吸烟" + item.getAnswerSecond() + "年");
                } else if (i == 1) {
                    content.setText(item.getChoicesBean().get(i).getOption() + "\t\t已戒烟，曾经每天吸烟 " + item.getAnswerFirst() + " 支，已吸烟" + item.getAnswerSecond() + "年");
                } else {
                    content.setText(item.getChoicesBean().get(i).getOption() + "\t\t" + item.getChoicesBean().get(i).getContent());
                }

                optionLayout.addView(view);
            }
        }
    }
}
