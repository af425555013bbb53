/*
 * Fills a two-page pager once setLocationInfo supplies the area. Page 0 shows the title and
 * description; page 1 wires its play and download buttons to the VideoListener methods, which
 * stream or download the area's video url. A new anonymous page adapter is built on each
 * setLocationInfo call, which has to come after onCreate, since the pager is looked up there.
 */
package com.ralnebex.emergencyapp.map.activity.ui;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.ralnebex.emergencyapp.R;
import com.ralnebex.emergencyapp.map.classes.DangerousLocations;
import com.ralnebex.emergencyapp.map.interfaces.VideoListener;

/**
 * A pager over a dangerous area: page 0 its details, page 1 its video with play and download.
 */
public class DangerousLocationDetailsView extends AppCompatActivity implements VideoListener {

    private ViewPager pager;
    private VideoView videoView;
    /**
     * Read by the page adapter and by play and download, so it has to be set before any page is
     * built.
     */
    private DangerousLocations location;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dangerous_location_details);
        pager = (ViewPager) findViewById(R.id.pager);
    }

    public void setLocationInfo(DangerousLocations location) {
        this.location = location;
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Picks the layout by position; any position other than 0 gets the video page.
                View page = LayoutInflater.from(container.getContext()).inflate(
                        position == 0 ? R.layout.page_location_details : R.layout.page_location_video, container, false);
                if (position == 0) {
                    ((TextView) page.findViewById(R.id.txtLocationTitle)).setText(DangerousLocationDetailsView.this.location.getTitle());
                    ((TextView) page.findViewById(R.id.txtLocationDescription)).setText(DangerousLocationDetailsView.this.location.getDescription());
                } else {
                    // Kept in a field so play and stopVideoPlaying can reach the view; it stays
                    // null until the video page is built.
                    videoView = (VideoView) page.findViewById(R.id.videoView);
                    page.findViewById(R.id.btnPlay).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            play();
                        }
                    });
                    page.findViewById(R.id.btnDownload).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            download();
                        }
                    });
                }
                // A PagerAdapter adds its page to the container itself and returns a key; here the
                // view is its own key, matched in isViewFromObject.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Once removed, the page is built again when needed, and that rebuild replaces
                // videoView with the new page's view.
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
    }

    public void onViewPagerPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pager.addOnPageChangeListener(listener);
    }

    public void stopVideoPlaying() {
        // Guarded because the video page may never have been built.
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }

    @Override
    public void play() {
        // The url is set again on each press, so the stream is loaded anew before it starts.
        videoView.setVideoURI(Uri.parse(location.getVideoUrl()));
        videoView.start();
    }

    @Override
    public void download() {
        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // The system download service fetches the file in the background; the request names no
        // destination, so the default location applies.
        downloadManager.enqueue(new DownloadManager.Request(Uri.parse(location.getVideoUrl())));
    }
}
