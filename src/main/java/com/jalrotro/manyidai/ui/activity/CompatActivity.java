/*
 * Shows a swipeable guide of three full-screen images with a row of dot indicators, then opens the
 * main screen. onCreate records the guide flag, builds the pages, then the dots, then highlights
 * the first dot. The dots must come after the pages because their count is taken from the page
 * list. Each page change marks only the matching dot as selected. On the last page, a tap on its
 * image opens MainActivity and closes this screen.
 */
package com.jalrotro.manyidai.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalrotro.manyidai.R;
import com.jalrotro.manyidai.utils.GuidePageAdapter;
import com.jalrotro.manyidai.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class CompatActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    private List<View> guideViews;//要盛放的图片的空间容器
    private int[] guideImageIds;//引导页图片数组
    private ViewPager viewPager;
    private ImageView lastGuideView; //最后一张引导页

    private ImageView[] pointViews;
    private ImageView pointView;
    private ViewGroup pointContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_campat);
        // Stored as soon as the guide opens, so leaving before the last page still counts as seen.
        // SplashActivity reads this key to decide whether to route here again.
        SpUtils.putBoolean("isFirst", true);
        initViewPager();
        initPointIndicator();
        // Called by hand so the first dot is highlighted before any swipe. It needs pointViews and
        // guideImageIds already built by the two calls above.
        onPageSelected(0);
    }




    private void initPointIndicator() {
        pointContainer = (ViewGroup) findViewById(R.id.guide_ll_point);
        pointViews = new ImageView[guideViews.size()]; //要盛放引导页小圆点的容器
        for (int i = 0; i < pointViews.length; i++) { //循环小圆的数量
            pointView = new ImageView(this);
            // Raw pixels, not dp, so the dot size varies with screen density; the width leaves
            // room for the padding below around a 20x20 dot.
            pointView.setLayoutParams(new ViewGroup.LayoutParams(80, 20)); //小圆点的长和宽
            pointView.setImageResource(R.drawable.selector_guide_point);

            pointView.setPadding(30, 0, 30, 0); //设置空间的一个内边距，用来调整每个小圆点的距离
            pointViews[i] = pointView;
            pointContainer.addView(pointViews[i]);
        }
    }

    /**
     * 引导页ViewPager启动
     */
    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.guide_vp);
        guideImageIds = new int[]{R.mipmap.compat1, R.mipmap.compat2,R.mipmap.compat3};//静态导入界面的资源
        guideViews = new ArrayList<>();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);//参数
        for (int i = 0, length = guideImageIds.length; i < length; i++) {
            // Reassigned on each pass, so after the loop it refers to the third image, the one
            // that later gets the click handler.
            lastGuideView = new ImageView(this);
            lastGuideView.setLayoutParams(params);
            lastGuideView.setBackgroundResource(guideImageIds[i]);
            guideViews.add(lastGuideView);
        }
        viewPager.setAdapter(new GuidePageAdapter(guideViews));
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // Both arrays come from the same three images, so index i is also valid for pointViews.
        for (int i = 0, length = guideImageIds.length; i < length; i++) {
            pointViews[i].setSelected(i == position);
        }
        // With three images this is position 2. Selecting it again sets a new listener, which
        // replaces the old one.
        if(position == guideImageIds.length -1){
            lastGuideView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(CompatActivity.this, MainActivity.class));
                    finish();
                }
            });
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
