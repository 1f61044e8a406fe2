/*
 * Shows a bottom-sheet dialog for choosing a start date and an end date, and reports the confirmed
 * pair through OnConfirmTimeClick. Tapping either date row hides the dialog and opens a
 * year-month-day picker. The picker writes a yyyy-MM-dd string into that row's text view and then
 * shows the dialog again. The dialog is kept in a static field that the picker callbacks read, so
 * popSelectTimeRange must have run before the user picks or leaves a picker opened by
 * initDateTextDay. Confirm only reports once both rows hold a date.
 */
package com.brivabex.app.user.utils;

import android.animation.Animator;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.brivabex.app.user.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import per.goweii.anylayer.AnimatorHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

public class PopDialogUtils {

    /**
     * Written by popSelectTimeRange and read by the picker callbacks to restore the dialog; a
     * later call replaces the dialog they restore.
     */
    public static Layer mTimeRangeLayer;


    /**
     * 选择入驻的开始时间结束时间
     *
     * @param context
     */
    public static void popSelectTimeRange(final Context context,final OnConfirmTimeClick onConfirmTimeClick) {

        mTimeRangeLayer = AnyLayer.dialog(context)
                .contentView(R.layout.pop_select_start_end_time)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.BOTTOM)
                .contentAnimator(new Layer.AnimatorCreator() {
                    @Override
                    public Animator createInAnimator(View target) {
                        return AnimatorHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator createOutAnimator(View target) {
                        return AnimatorHelper.createBottomOutAnim(target);
                    }
                }).onVisibleChangeListener(new Layer.OnVisibleChangeListener() {
                    @Override
                    public void onShow(final Layer layer) {

                        ImageView iv_close_select = layer.getView(R.id.iv_close_select);
                        TextView stv_confirm = layer.getView(R.id.stv_confirm);
                        final TextView tv_start_time = layer.getView(R.id.tv_start_time);
                        final TextView tv_end_time = layer.getView(R.id.tv_end_time);

                        LinearLayout ll_start_time = layer.getView(R.id.ll_start_time);
                        LinearLayout ll_end_time = layer.getView(R.id.ll_end_time);

                        stv_confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // A row still showing the prompt string compared here has no date
                                // yet; start is checked first, so with neither row set only the
                                // start-time toast appears.
                                if(tv_start_time.getText().toString().equals("请选择")){
                                    Toast.makeText(context, "请先选择开始时间", Toast.LENGTH_SHORT).show();
                                }else if(tv_end_time.getText().toString().equals("请选择")){
                                    Toast.makeText(context, "请先选择结束时间", Toast.LENGTH_SHORT).show();
                                }else{
                                    // Joins the two texts around 至 with two spaces on each side,
                                    // e.g. 2021-03-05  至  2021-04-01, and passes this as the third
                                    // argument after the raw start and end texts.
                                    String timeRange = tv_start_time.getText().toString()+"  至  "+tv_end_time.getText().toString();
                                    onConfirmTimeClick.onConfirmTimeClick(tv_start_time.getText().toString(),tv_end_time.getText().toString(),timeRange);
                                    // The dialog closes only on a successful confirm; the toasts
                                    // leave it open for another try.
                                    layer.dismiss();
                                }
                            }
                        });
                        iv_close_select.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                layer.dismiss();
                            }
                        });
                        ll_start_time.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The picker is opened first and the range dialog dismissed after
                                // it, so only the picker stays on screen until its callbacks show
                                // the dialog again.
                                initDateTextDay(tv_start_time,context);
                                layer.dismiss();
                            }
                        });

                        ll_end_time.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                initDateTextDay(tv_end_time,context);
                                layer.dismiss();
                            }
                        });


                    }

                    @Override
                    public void onDismiss(Layer layer) {

                    }
                });
        mTimeRangeLayer.show();
    }



    //时间选择器
    private static TimePickerView pvTime;
    /**
     * Opens a date-only picker that writes its choice into textView and reshows mTimeRangeLayer;
     * that field must be non-null before the user picks a date or leaves the picker.
     */
    public static void initDateTextDay(final TextView textView, final Context context) {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");



        //控制时间范围
        //因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
        Calendar selectedDate = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        // Month 2 is March here, so the selectable range runs from 1 March 2020 to 28 March 2080;
        // the time of day is left at the current time.
        startDate.set(2020, 2, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2080, 2, 28);

        try {
            // Formatting now as yyyy-MM-dd and parsing it back drops the time of day, so the
            // wheels start at today at midnight; a parse failure is ignored and keeps the current
            // instant.
            selectedDate.setTime(formatter.parse(formatter.format(new Date(System.currentTimeMillis()))));
        } catch (Exception e) {
        }


        //时间选择器 ，自定义布局
        pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                // Reuses the yyyy-MM-dd formatter, so picking 5 March 2021 writes 2021-03-05, the
                // text later passed to OnConfirmTimeClick.
                String time = formatter.format(date);

                Log.i("choic", time);
                textView.setText(time);
                mTimeRangeLayer.show();
            }
        })
                .setDate(selectedDate)// 默认选中当天
                .setTitleText("")
                .setRangDate(startDate, endDate)//起始终止年月日设定
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(0xFF24AD9D)//设置分割线的颜色
                .isCyclic(false)//是否循环滚动


                .build();
        pvTime.show();

        pvTime.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                // The range dialog comes back whether a date was picked or the picker was left.
                mTimeRangeLayer.show();
            }
        });

    }


        /**
         * 确认选择的开始时间与结束时间
         */
        public interface OnConfirmTimeClick {
            /**
             * Receives the start and end texts exactly as shown in the rows, plus the joined range
             * string.
             */
            void onConfirmTimeClick(String startTime,String endTime,String timeRange);
        }

    }
