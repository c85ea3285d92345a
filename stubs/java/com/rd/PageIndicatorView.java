// Stand-in for PageIndicatorView (com.rd): a row (or column) of dots, one per page of its
// ViewPager, with the current page's dot in the selected colour. It follows page changes without
// animation; right-to-left layouts reverse the order unless piv_rtl_mode is "off". Its piv_*
// attributes are declared in stubs/res/values/attrs.xml and compiled into the app's resources;
// they are looked up by name, since Debian's aapt v1 always numbers attrs 0x7f01xxxx and cannot
// give them the 0x7f03xxxx ids of the checked-in com.rd.pageindicatorview.R.
package com.rd;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.Arrays;

public class PageIndicatorView extends View implements ViewPager.OnPageChangeListener,
        ViewPager.OnAdapterChangeListener {
    private static final int ORIENTATION_VERTICAL = 1;
    private static final int RTL_ON = 0;
    private static final int RTL_AUTO = 2;
    private static final String[] ATTRS = {"piv_count", "piv_select", "piv_radius", "piv_padding",
            "piv_selectedColor", "piv_unselectedColor", "piv_orientation", "piv_rtl_mode",
            "piv_autoVisibility", "piv_dynamicCount", "piv_viewPager"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateFromPager();
        }
    };
    private int count;
    private int selection;
    private final float radius;
    private final float padding;
    private final int selectedColor;
    private final int unselectedColor;
    private final int orientation;
    private final int rtlMode;
    private final boolean autoVisibility;
    private final boolean dynamicCount;
    private final int viewPagerId;
    private ViewPager viewPager;
    private PagerAdapter observedAdapter;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        int[] ids = new int[ATTRS.length];
        for (int i = 0; i < ATTRS.length; i++) {
            ids[i] = getResources().getIdentifier(ATTRS[i], "attr", context.getPackageName());
        }
        int[] sorted = ids.clone();
        Arrays.sort(sorted);
        TypedArray a = context.obtainStyledAttributes(attrs, sorted, defStyleAttr, 0);
        count = a.getInt(index(sorted, ids[0]), 3);
        selection = a.getInt(index(sorted, ids[1]), 0);
        radius = a.getDimension(index(sorted, ids[2]), 6 * density);
        padding = a.getDimension(index(sorted, ids[3]), 8 * density);
        selectedColor = a.getColor(index(sorted, ids[4]), Color.WHITE);
        unselectedColor = a.getColor(index(sorted, ids[5]), 0x80FFFFFF);
        orientation = a.getInt(index(sorted, ids[6]), 0);
        rtlMode = a.getInt(index(sorted, ids[7]), RTL_AUTO);
        autoVisibility = a.getBoolean(index(sorted, ids[8]), true);
        dynamicCount = a.getBoolean(index(sorted, ids[9]), false);
        viewPagerId = a.getResourceId(index(sorted, ids[10]), View.NO_ID);
        a.recycle();
        updateVisibility();
    }

    public void setViewPager(@Nullable ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
            viewPager.removeOnAdapterChangeListener(this);
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(this);
            pager.addOnAdapterChangeListener(this);
        }
        observe(pager == null ? null : pager.getAdapter());
        updateFromPager();
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        if (count >= 0 && count != this.count) {
            this.count = count;
            selection = Math.max(0, Math.min(selection, count - 1));
            updateVisibility();
            requestLayout();
            invalidate();
        }
    }

    public void setSelection(int selection) {
        this.selection = Math.max(0, Math.min(selection, count - 1));
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        setSelection(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAdapterChanged(@NonNull ViewPager pager, @Nullable PagerAdapter oldAdapter,
                                 @Nullable PagerAdapter newAdapter) {
        observe(newAdapter);
        updateFromPager();
    }

    /**
     * The library also unregisters its adapter observer in onDetachedFromWindow. This stub has no
     * detach step, so the observer stays registered until setViewPager or onAdapterChanged
     * replaces it.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (viewPager == null && viewPagerId != View.NO_ID) {
            View pager = getRootView().findViewById(viewPagerId);
            if (pager instanceof ViewPager) {
                setViewPager((ViewPager) pager);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int length = (int) Math.ceil(count * 2 * radius + Math.max(0, count - 1) * padding);
        int thickness = (int) Math.ceil(2 * radius);
        int width = (orientation == ORIENTATION_VERTICAL ? thickness : length) + getPaddingLeft() + getPaddingRight();
        int height = (orientation == ORIENTATION_VERTICAL ? length : thickness) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        boolean reversed = rtlMode == RTL_ON
                || (rtlMode == RTL_AUTO && getLayoutDirection() == View.LAYOUT_DIRECTION_RTL);
        for (int i = 0; i < count; i++) {
            float along = radius + i * (2 * radius + padding);
            float cx = getPaddingLeft() + (orientation == ORIENTATION_VERTICAL ? radius : along);
            float cy = getPaddingTop() + (orientation == ORIENTATION_VERTICAL ? along : radius);
            int page = reversed ? count - 1 - i : i;
            paint.setColor(page == selection ? selectedColor : unselectedColor);
            canvas.drawCircle(cx, cy, radius, paint);
        }
    }

    /** Where an attribute id sits in the sorted array (an undeclared one is 0 and never has a value). */
    private static int index(int[] sorted, int id) {
        return Arrays.binarySearch(sorted, id);
    }

    private void observe(PagerAdapter adapter) {
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(adapterObserver);
            observedAdapter = null;
        }
        if (adapter != null && dynamicCount) {
            adapter.registerDataSetObserver(adapterObserver);
            observedAdapter = adapter;
        }
    }

    private void updateFromPager() {
        if (viewPager != null && viewPager.getAdapter() != null) {
            setCount(viewPager.getAdapter().getCount());
            setSelection(viewPager.getCurrentItem());
        }
    }

    private void updateVisibility() {
        if (autoVisibility) {
            setVisibility(count > 1 ? VISIBLE : INVISIBLE);
        }
    }
}
