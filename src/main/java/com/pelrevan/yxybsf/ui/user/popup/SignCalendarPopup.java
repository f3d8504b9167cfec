/*
 * A centred calendar popup for daily sign-in. onCreate builds a seven-column month grid around the
 * selected date, wires month paging and runs checkSign to set the sign-in button's state. The
 * caller must pass the selected date, the sign-in timestamps and the count through the setters
 * before the popup is created, because onCreate and the adapter read those fields. The adapter
 * marks signed days and the selected day. Both a tap on a day and a successful sign-in report a
 * CalendarDay to the listener and dismiss the popup.
 */
package com.pelrevan.yxybsf.ui.user.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.builder.ShapeDrawableBuilder;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.lxj.xpopup.core.CenterPopupView;
import com.pelrevan.net.bean.BaseHttpRespData;
import com.pelrevan.net.rxjava.RxConsumer;
import com.pelrevan.yxybsf.R;

import app.api.ApiClient;
import app.api.ApiObserver;
import app.calendar.CalendarDay;
import app.calendar.CalendarUtils;
import app.rx.RxSchedulers;
import app.lib.common.adapter.core.BaseRecyclerAdapter;
import base.adapter.ViewHolder;
import modules.core.common.base.adapter.OnItemEventListener;
import com.pelrevan.common.utils.DensityUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SignCalendarPopup extends CenterPopupView {

    private ShapeTextView mTv_sign;
    /**
     * Selected date; its month is 0-based as in Calendar, so the printed headers add one.
     */
    private CalendarDay mDateEntity;
    private TextView mTv_date;
    /**
     * The one calendar the paging arrows move and the grid is rebuilt from.
     */
    private Calendar mInstance;
    /**
     * Sign-in times in epoch milliseconds. Each is turned into a date in the device's default time
     * zone before it is compared with calendar days.
     */
    private List<Long> listAllSignIn;
    private RecyclerView mRecyclerView;
    private SignCalendarAdapter mSignCalendarAdapter;
    private OnItemEventListener<CalendarDay> mListener;
    /**
     * Written as-is into tv_sign_count by checkSign.
     */
    private int signInCount;

    public SignCalendarPopup(@NonNull Context context) {
        super(context);
    }

    /**
     * Sets the sign-in button for the selected date in one of three outcomes. A timestamp on that
     * date gives 已签到. Otherwise a date other than today gives 未签到. Otherwise the button keeps its
     * text and a tap signs in. Example: with only yesterday signed and yesterday selected, the
     * loop matches and the button turns green and unclickable.
     */
    private void checkSign() {
        for (Long time: listAllSignIn) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            // The first timestamp that falls on the selected date is enough, hence the break.
            if (month == mDateEntity.month && year == mDateEntity.year && day == mDateEntity.day) {
                ShapeDrawableBuilder shapeBuilder = mTv_sign.getShapeDrawableBuilder();
                shapeBuilder.setStrokeColor(Color.parseColor("#07C161"));
                mTv_sign.setTextColor(Color.parseColor("#07C161"));
                mTv_sign.setText("已签到");
                shapeBuilder.intoBackground();
                mTv_sign.setClickable(false);
                break;
            }
        }

        // 选中的不是今天且未签到时，显示为未签到
        if ("签到".equals(mTv_sign.getText())) {
            // Today's date, built the same way as getDateEntity, so the 签到 state survives only
            // when the selected date is today.
            Calendar calendar = Calendar.getInstance();
            CalendarDay entity = new CalendarDay();
            entity.year = calendar.get(Calendar.YEAR);
            entity.month = calendar.get(Calendar.MONTH);
            entity.day = calendar.get(Calendar.DAY_OF_MONTH);
            if (entity.getDay() != mDateEntity.getDay() || entity.getMonth() != mDateEntity.getMonth() || entity.getYear() != mDateEntity.getYear()) {
                ShapeDrawableBuilder shapeBuilder = mTv_sign.getShapeDrawableBuilder();
                shapeBuilder.setStrokeColor(Color.parseColor("#90999999"));
                mTv_sign.setTextColor(Color.parseColor("#999999"));
                mTv_sign.setText("未签到");
                shapeBuilder.intoBackground();
                mTv_sign.setClickable(false);
            }
        }

        // setOnClickListener makes a view clickable again, so the "已签到" and "未签到" states are
        // refused in the listener itself: only "签到" sends a sign-in.
        mTv_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!"签到".equals(mTv_sign.getText().toString())) return;
                ApiClient.getInstance().getApiService()
                        .signIn()
                        .compose(RxSchedulers.ioToMainTransformer())
                        .doOnSubscribe(new RxConsumer(v))
                        .subscribe(new ApiObserver<BaseHttpRespData>() {
                            @Override
                            public void handleResult(BaseHttpRespData data) {
                                // The response body is not read. The button is restyled locally,
                                // the listener gets index 0 with the selected date, and the popup
                                // closes.
                                ShapeDrawableBuilder shapeBuilder = mTv_sign.getShapeDrawableBuilder();
                                shapeBuilder.setStrokeColor(Color.parseColor("#07C161"));
                                mTv_sign.setTextColor(Color.parseColor("#07C161"));
                                mTv_sign.setText("已签到");
                                shapeBuilder.intoBackground();
                                if (getListener() != null) {
                                    getListener().onItemEvent(0, mDateEntity);
                                }
                                dismiss();
                            }
                        });
            }
        });
        // The count comes from signInCount and is written whatever state the button ended in.
        TextView textView = findViewById(R.id.tv_sign_count);
        textView.setText(""+signInCount);
    }

    /**
     * Copies a Calendar's year, 0-based month and day into a new CalendarDay; the paging handlers
     * build their header text from it.
     */
    private CalendarDay getDateEntity(Calendar calendar) {
        CalendarDay entity = new CalendarDay();
        entity.year = calendar.get(Calendar.YEAR);
        entity.month = calendar.get(Calendar.MONTH);
        entity.day = calendar.get(Calendar.DAY_OF_MONTH);
        return entity;
    }

    /**
     * Moves the shown month back by one and rebuilds the grid and the header. Calendar.add keeps
     * the day of month but clamps it to the new month's length, so a view on 31 March 2024 moves
     * to 29 February 2024 and the header shows that date. mDateEntity is unchanged, so its
     * highlight returns only when its month is shown again.
     */
    private void leftClick() {
        findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInstance.add(Calendar.MONTH, -1);
                List<CalendarDay> days = CalendarUtils.buildMonthDays(mInstance);
                mSignCalendarAdapter.setData(days);
                mSignCalendarAdapter.notifyDataSetChanged();
                CalendarDay entity = getDateEntity(mInstance);
                String week = getWeek(entity);
                // Month is stored 0-based, hence the +1: MONTH 0 prints as 1月.
                mTv_date.setText(String.format("%s年%s月%s日 %s",
                        entity.getYear() + "",
                        (entity.getMonth() + 1) + "",
                        entity.getDay() + "",
                        week));
            }
        });
    }

    /**
     * Same as leftClick, one month forward: 31 January 2024 becomes 29 February 2024.
     */
    private void rightClick() {
        findViewById(R.id.iv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInstance.add(Calendar.MONTH, 1);
                List<CalendarDay> days = CalendarUtils.buildMonthDays(mInstance);
                mSignCalendarAdapter.setData(days);
                mSignCalendarAdapter.notifyDataSetChanged();
                CalendarDay entity = getDateEntity(mInstance);
                String week = getWeek(entity);
                mTv_date.setText(String.format("%s年%s月%s日 %s",
                        entity.getYear() + "",
                        (entity.getMonth() + 1) + "",
                        entity.getDay() + "",
                        week));
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // A missing list is replaced by an empty one, so the loops in checkSign and the adapter
        // run zero times instead of dereferencing null.
        if (listAllSignIn == null) {
            listAllSignIn = new ArrayList<>();
        }

        mRecyclerView = findViewById(R.id.recycler_view);
        mTv_sign = findViewById(R.id.tv_sign);

        // Without a selected date the grid starts from the first of the current month; with one,
        // all three fields are overwritten with that date.
        mInstance = Calendar.getInstance();
        mInstance.set(Calendar.DAY_OF_MONTH, 1);
        if (mDateEntity != null) {
            mInstance.set(Calendar.YEAR, (int) mDateEntity.year);
            mInstance.set(Calendar.MONTH, (int) mDateEntity.month);
            mInstance.set(Calendar.DAY_OF_MONTH, (int) mDateEntity.day);
        }

        mTv_date = findViewById(R.id.tv_date);

        // The weekday comes from mInstance, which holds the selected date at this point.
        String week = CalendarUtils.getWeekName(mInstance.get(Calendar.DAY_OF_WEEK));
        mTv_date.setText(String.format("%s年%s月%s日 %s",
                mDateEntity.getYear() + "",
                (mDateEntity.getMonth() + 1) + "",
                mDateEntity.getDay() + "",
                week));

        List<CalendarDay> days = CalendarUtils.buildMonthDays(mInstance);
        mSignCalendarAdapter = new SignCalendarAdapter();
        mSignCalendarAdapter.setData(days);
        // Seven columns, one per weekday, so the list from buildMonthDays fills whole weeks row by
        // row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 7));
        mRecyclerView.setAdapter(mSignCalendarAdapter);
        leftClick();
        rightClick();
        // checkSign runs last, after mTv_sign has been looked up and the grid is in place.
        checkSign();
    }

    @Override
    public int getMaxWidth() {
        // Caps the popup at 350 dp, converted to pixels for the current screen density.
        return DensityUtils.dpToPx(getContext(), 350.0F);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_sign_calendar;
    }

    /**
     * Call before the popup is shown, because checkSign reads the value once during onCreate.
     */
    public void signInCount(int signInCount) {
        this.signInCount = signInCount;
    }


    /**
     * Binds one day cell per CalendarDay from buildMonthDays. Each bind resets the cell, then
     * applies the signed-day style, and finally applies the selected-day style on top.
     */
    public class SignCalendarAdapter extends BaseRecyclerAdapter<CalendarDay> {

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.layout_calendar_view_day_item;
        }

        @Override
        public void convert(ViewHolder holder, final CalendarDay item, final int position) {

            holder.setText(R.id.tv_text, item.getDay() + "");

            // 类型为 0 的是当前显示月份内的日期
            holder.setTextColor(R.id.tv_text, item.getType() == 0 ? "#FF333333" : "#FF999999");
            // Today's date is recomputed on each bind so that a signed cell for today can be
            // recognised.
            Calendar instance = Calendar.getInstance();
            CalendarDay currentDay = new CalendarDay();
            currentDay.year = instance.get(Calendar.YEAR);;
            currentDay.month = instance.get(Calendar.MONTH);
            currentDay.day = instance.get(Calendar.DAY_OF_MONTH);

            ShapeTextView textView = (ShapeTextView) holder.getView(R.id.tv_text);
            ShapeDrawableBuilder shapeBuilder = textView.getShapeDrawableBuilder();
            // Cells are recycled, so the fill is cleared and the sign mark hidden before the style
            // is chosen; otherwise a cell could keep the colours of the day it showed before.
            shapeBuilder.setSolidColor(Color.parseColor("#00FFFFFF"));
            shapeBuilder.intoBackground();

            ShapeView shapeView = (ShapeView) holder.getView(R.id.view_shape);
            shapeView.setVisibility(View.GONE);
            for (Long time: listAllSignIn) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(time);
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                // A day counts as signed when any timestamp falls on it; the break stops the loop
                // after the first hit.
                if (month == item.month && year == item.year && item.day == day) {
                    shapeView.setVisibility(View.VISIBLE);
                    if (currentDay.day == day && currentDay.month == month && currentDay.year == year) {
                        // A signed today is labelled 今天 in place of its number; an unsigned today
                        // keeps its number.
                        textView.setText("今天");
                        // When that signed today is also the selected day, the cell gets a solid
                        // blue fill, a white mark and white text.
                        if (mDateEntity.day == item.day && mDateEntity.month == item.month && mDateEntity.year == item.year) {
                            shapeBuilder = textView.getShapeDrawableBuilder();
                            shapeBuilder.setSolidColor(Color.parseColor("#FF4F91FF"));
                            shapeBuilder.intoBackground();
                            ShapeDrawableBuilder markBuilder = shapeView.getShapeDrawableBuilder();
                            markBuilder.setSolidColor(Color.parseColor("#FFFFFF"));
                            markBuilder.intoBackground();
                            textView.setTextColor(Color.WHITE);
                        } else {
                            shapeBuilder = textView.getShapeDrawableBuilder();
                            shapeBuilder.setSolidColor(Color.parseColor("#FFDFF0FF"));
                            shapeBuilder.intoBackground();
                            ShapeDrawableBuilder markBuilder = shapeView.getShapeDrawableBuilder();
                            markBuilder.setSolidColor(Color.parseColor("#FF07C161"));
                            markBuilder.intoBackground();
                        }
                    } else {
                        shapeBuilder = textView.getShapeDrawableBuilder();
                        shapeBuilder.setSolidColor(Color.parseColor("#FFDFF0FF"));
                        shapeBuilder.intoBackground();
                        ShapeDrawableBuilder markBuilder = shapeView.getShapeDrawableBuilder();
                        markBuilder.setSolidColor(Color.parseColor("#FF07C161"));
                        markBuilder.intoBackground();

                    }
                    break;
                }
            }

            // Runs after the loop so the selected day always ends with the blue fill and white
            // text, over any signed-day fill; its sign mark keeps the colour chosen above.
            if (mDateEntity.day == item.day && mDateEntity.month == item.month && mDateEntity.year == item.year) {
                shapeBuilder = textView.getShapeDrawableBuilder();
                shapeBuilder.setSolidColor(Color.parseColor("#FF4F91FF"));
                shapeBuilder.intoBackground();
                textView.setTextColor(Color.WHITE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only days of the displayed month (type 0) respond; padding days from
                    // neighbouring months ignore taps. The listener receives the adapter position
                    // and the tapped day.
                    if (item.getType() == 0) {
                        if (getListener() != null) getListener().onItemEvent(position, item);
                        dismiss();
                    }
                }
            });
        }
    }

    /**
     * Timestamps in epoch milliseconds, read by checkSign and by every cell bind; set them before
     * the popup is shown.
     */
    public void listAllSignIn(List<Long> listAllSignIn) {
        this.listAllSignIn = listAllSignIn;
    }

    /**
     * Set this before the popup is created, because onCreate prints its fields into the header and
     * the adapter compares every cell against it.
     */
    public void setDateEntity(CalendarDay mDateEntity) {
        this.mDateEntity = mDateEntity;
    }

    public OnItemEventListener<CalendarDay> getListener() {
        return mListener;
    }

    /**
     * Returns the weekday name of the given day by placing a Calendar on that date and passing
     * DAY_OF_WEEK to CalendarUtils.getWeekName. When no selected date is set, it uses the first of
     * the current month instead.
     */
    public String getWeek(CalendarDay item) {
        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.DAY_OF_MONTH, 1);
        if (mDateEntity != null) {
            instance.set(Calendar.YEAR, (int) item.year);
            instance.set(Calendar.MONTH, (int) item.month);
            instance.set(Calendar.DAY_OF_MONTH, (int) item.day);
        }
        return CalendarUtils.getWeekName(instance.get(Calendar.DAY_OF_WEEK));
    }

    /**
     * The listener receives a position and a CalendarDay: the tapped cell's position, or 0 after a
     * successful sign-in.
     */
    public void setListener(OnItemEventListener<CalendarDay> listener) {
        mListener = listener;
    }
}
