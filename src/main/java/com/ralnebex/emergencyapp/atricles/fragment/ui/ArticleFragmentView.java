/*
 * Base fragment that owns the article screen's views: a banner slider above a RecyclerView of
 * expandable categories. A subclass fills banners and articleCategories, then calls setImageSlider
 * and setArticleList to push them into the views. onResume and onStop start and stop the slider's
 * automatic cycling. The adapter's expand and collapse state is written into the saved instance
 * state.
 */
package com.ralnebex.emergencyapp.atricles.fragment.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ralnebex.emergencyapp.R;
import com.ralnebex.emergencyapp.atricles.adapters.ArticleAdapter;
import com.ralnebex.emergencyapp.atricles.classes.ArticleCategory;
import com.ralnebex.emergencyapp.atricles.classes.Banner;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;

import java.util.List;

public class ArticleFragmentView extends Fragment {

    //region Fields
    int a = 0;
    /**
     * Set by the subclass; it must be filled before setImageSlider runs, because that method loops
     * over it.
     */
    public List<Banner> banners;
    /**
     * Set by the subclass before setArticleList, which passes it to the adapter as given.
     */
    public List<ArticleCategory> articleCategories;
    //endregion
    //region Control
    private SliderLayout mDemoSlider;
    private View root;
    RecyclerView recyclerView;
    ArticleAdapter articleAdapter;
    LinearLayout linSlider;

    //endregion

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent view, so the root's layout params come from the LinearLayout
        // params set below.
        root = inflater.inflate(R.layout.fragment_article, null);
        mDemoSlider = (SliderLayout) root.findViewById(R.id.slider);
        recyclerView = (RecyclerView) root.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Stack);
        mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);

        // slider height follows the screen width
     LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
         // The height is the screen width divided by 2.21; for example, a 1080 px wide screen
         // gives 1080 / 2.21 ≈ 488.7, which is cast down to 488 px.
         params.height=(int) (dm.widthPixels / 2.21);
        mDemoSlider.setLayoutParams(params);
        // Each slide is shown for 4000 ms before the next one.
        mDemoSlider.setDuration(4000);
        linSlider=(LinearLayout)root.findViewById(R.id.linSlider);

        return root;
    }
    protected void setImageSlider() {


        TextSliderView textSliderView;
        // Adds one text slide per banner, in the order the query returned them.
        for (Banner b : banners) {
            textSliderView = new TextSliderView(getActivity());


            textSliderView
                    .image(b.getBannerPic())
                    .setScaleType(BaseSliderView.ScaleType.Fit);

            //add your extra information
            textSliderView.bundle(new Bundle());
            // The banner's name is stored under the key "extra" in the slide's bundle.
            textSliderView.getBundle()
                    .putString("extra", b.getBannerName());
            mDemoSlider.addSlider(textSliderView);
        }

    }

    protected void setArticleList() {
        // Each call builds a new adapter that replaces the previous one.
        articleAdapter = new ArticleAdapter(getActivity(), articleCategories);
        recyclerView.setAdapter(articleAdapter);
    }



    @Override
    public void onStop() {
        // Stops cycling so the slider does not keep changing slides while the fragment is not
        // visible; onResume starts it again.
        mDemoSlider.stopAutoCycle();
        super.onStop();
    }

    @Override
    public void onResume() {
        //startAutoCycle
        if (mDemoSlider != null)
            mDemoSlider.startAutoCycle();
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the adapter's expansion state into the same bundle, which relies on
        // setArticleList having already assigned articleAdapter.
        articleAdapter.onSaveInstanceState(outState);
    }
}
