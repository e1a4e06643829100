/*
 * Renders a user's answered cancer-prevention questionnaire as report rows. Type 1 rows are choice
 * questions, type 2 is height and weight, and type 3 is smoking. Chosen answers that carry a hint,
 * and overweight advice, are sent once each to the report footer through
 * PreventCancerReportActivity.addFootViewItem, with duplicates suppressed by the addedFootItems
 * set. The sex answer is read from row 0 and stored in sexOption for the type 2 row, so the advice
 * text depends on row 0 being bound first; until then sexOption stays "A".
 */
package com.evvirio.secretarylibrary.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvirio.secretarylibrary.R;
import com.evvirio.secretarylibrary.aty.myhealth.PreventCancerReportActivity;
import com.evvirio.secretarylibrary.bean.HealthCancer;
import com.example.xsl.corelibrary.utils.CeleryToolsUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PreventCancerReportActivityAdapter extends BaseQuickAdapter<HealthCancer,BaseViewHolder> {

    /** 性别选项 A男 B女 */
    private String sexOption = "A";

    /** 已添加到报告的底部条目 */
    private final Set<String> addedFootItems = new HashSet<>();

    /**
     * The key is title, newline, content. Set.add returns false for a key already present, so
     * rebinding a row while scrolling doesn't add the same footer entry twice.
     */
    private void addFootViewItemOnce(String title, String content) {
        if (addedFootItems.add(title + "\n" + content)) {
            PreventCancerReportActivity.addFootViewItem(mContext, title, content);
        }
    }

    public PreventCancerReportActivityAdapter(int layoutResId, @Nullable List<HealthCancer> data) {
        super(R.layout.activity_prevent_cancer_report_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthCancer item) {

        // Rows are dispatched on type 1, 2 or 3. A row of any other type is left as the reused
        // view had it.
        if(item.getType() == 1){
            // The index is the adapter position, so the row at position 2 is numbered "2、".
            helper.setText(R.id.index,helper.getAdapterPosition() + "、");
            helper.setText(R.id.title,item.getTitle());
            LinearLayout option_layout = helper.getView(R.id.option_layout);
            option_layout.setVisibility(View.VISIBLE);
            // Option views are inflated on every bind, so old ones are removed first; otherwise a
            // reused row would pile up choices.
            option_layout.removeAllViews();
            for(int i = 0; i < item.getChoicesBean().size();i++){
                View view = LayoutInflater.from(mContext).inflate(R.layout.activity_prevent_cancer_report_option_item, null, false);
                RadioButton radioButton =(RadioButton) view.findViewById(R.id.radioButton);
                TextView content = (TextView) view.findViewById(R.id.content);
                // A choice counts as selected when its option letter equals the stored answer.
                if(item.getAnswer().equals(item.getChoicesBean().get(i).getOption())){
                    /** 存储性别选项 A男 B女 */
                    if(helper.getAdapterPosition() == 0){
                        // Only row 0 writes sexOption, taking the selected letter, A for male or B
                        // for female.
                        sexOption = item.getChoicesBean().get(i).getOption();
                    }
                    radioButton.setChecked(true);
                    // A footer entry is added only for the selected choice and only if it has a
                    // non-empty hint.
                    if(!TextUtils.isEmpty(item.getChoicesBean().get(i).getHint())){
                        addFootViewItemOnce(item.getChoicesBean().get(i).getHintTitle(),item.getChoicesBean().get(i).getHint());
                    }
                }else {
                    radioButton.setChecked(false);
                }
                // Each choice shows its letter, two tabs, then its text, e.g. "A\t\t男".
                content.setText(item.getChoicesBean().get(i).getOption() + "\t\t" + item.getChoicesBean().get(i).getContent());
                option_layout.addView(view);
            }
        }
        if(item.getType() == 2){
            helper.setText(R.id.index,helper.getAdapterPosition() + "、");
            // The first answer is height in centimetres and the second is weight in kilograms.
            helper.setText(R.id.title,"你的身高是 " + item.getAnswerFirst() + " 厘米，体重是 " + item.getAnswerSecond() + " 公斤。");
            LinearLayout option_layout = helper.getView(R.id.option_layout);
            // This row has no choices to show, so the option area is collapsed.
            option_layout.setVisibility(View.GONE);
             /** 体重超过（身高cm-105）×1.1 视为偏胖，标准体重范围为（身高cm-105）×0.9 ~ ×1.1 */
             if(Double.valueOf(item.getAnswerSecond()) - (Double.valueOf(item.getAnswerFirst()) -105) * 1.1 > 0){
                 // Worked case: height 170 and weight 80 give a limit of (170-105)×1.1 = 71.5, and
                 // 80 is above it, so the advice runs with an ideal range of 58.50-71.50.
                 String standard = "";
                 // The male and female texts differ only in their second line. A sexOption other
                 // than A or B leaves standard empty, and the empty text is still passed on.
                 if(sexOption.equals("A")){
                     standard = "您目前的体型偏胖：据美国疾病控制和预防中心报道，肥胖与已确诊的40%的癌症都有关联，肥胖的高体脂率会引起激素、血糖、脂肪代谢紊乱，可能会提高各种癌症的风险。如：\n" +
                             "成年男性BMI每增加5，结直肠癌风险增加9%，而胆道系统肿瘤的风险可增加56%。\n" +
                             "建议您通过健康积极的生活方式来控制自己的体重，您理想的标准体重应为：" +
                             CeleryToolsUtils.decimalFormat((Double.valueOf(item.getAnswerFirst()) - 105) * 0.9,2)+ "-" +
                             CeleryToolsUtils.decimalFormat((Double.valueOf(item.getAnswerFirst()) - 105) * 1.1,2);
                 }
                 if(sexOption.equals("B")){
                     standard = "您目前的体型偏胖：据美国疾病控制和预防中心报道，肥胖与已确诊的40%的癌症都有关联，肥胖的高体脂率会引起激素、血糖、脂肪代谢紊乱，可能会提高各种癌症的风险。如：\n" +
                             "成年女性体重每增加5kg，绝经后发生乳腺癌的风险增加11%。\n" +
                             "建议您通过健康积极的生活方式来控制自己的体重，您理想的标准体重应为：" +
                             CeleryToolsUtils.decimalFormat((Double.valueOf(item.getAnswerFirst()) - 105) * 0.9,2)+ "-" +
                             CeleryToolsUtils.decimalFormat((Double.valueOf(item.getAnswerFirst()) - 105) * 1.1,2);
                 }
                 // Deduplicated by title and text, so the body-shape advice appears in the footer
                 // at most once per distinct text.
                 addFootViewItemOnce("【关于体型】",standard);

            }

        }
        // Smoking question: same choice rendering as type 1, but without storing sexOption.
        if(item.getType() == 3){
            helper.setText(R.id.index,helper.getAdapterPosition() + "、");
            helper.setText(R.id.title,item.getTitle());
            LinearLayout option_layout = helper.getView(R.id.option_layout);
            option_layout.setVisibility(View.VISIBLE);
            option_layout.removeAllViews();
            for(int i = 0; i < item.getChoicesBean().size();i++){
                View view = LayoutInflater.from(mContext).inflate(R.layout.activity_prevent_cancer_report_option_item, null, false);
                RadioButton radioButton =(RadioButton) view.findViewById(R.id.radioButton);
                TextView content = (TextView) view.findViewById(R.id.content);
                if(item.getAnswer().equals(item.getChoicesBean().get(i).getOption())){
                    radioButton.setChecked(true);
                    if(!TextUtils.isEmpty(item.getChoicesBean().get(i).getHint())){
                        addFootViewItemOnce(item.getChoicesBean().get(i).getHintTitle(),item.getChoicesBean().get(i).getHint());
                    }
                }else {
                    radioButton.setChecked(false);
                }
                // The first two choices are rewritten with the numeric answers, so 10 a day for 5
                // years reads "A\t\t吸烟，每天吸烟 10 支，已吸烟5年". Later choices show their own text.
                if(i == 0){
                    content.setText(item.getChoicesBean().get(i).getOption() + "\t\t" + "吸烟，每天吸烟 " + item.getAnswerFirst() + " 支，已吸烟" + item.getAnswerSecond() + "年");
                }else if(i == 1){
                    content.setText(item.getChoicesBean().get(i).getOption() + "\t\t" + "已戒烟，曾经每天吸烟 " + item.getAnswerFirst() + " 支，已吸烟" + item.getAnswerSecond() + "年");
                }else {
                    content.setText(item.getChoicesBean().get(i).getOption() + "\t\t" + item.getChoicesBean().get(i).getContent());
                }
                option_layout.addView(view);
            }
        }

    }


}
