/*
 * ActiveAndroid model for rows of tbl_Banner, holding a caption and a drawable name. getBannerPic
 * turns the name into a drawable resource id each time it is called, and returns 0 if the app has
 * no drawable with that name.
 */
package com.ralnebex.emergencyapp.atricles.classes;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.ralnebex.emergencyapp.main.application.MyApplication;

import java.io.Serializable;

@Table(name = "tbl_Banner")
public class Banner extends Model implements Serializable {

    @Column(name = "banner_name")
    private String bannerName;
    @Column(name = "banner_pic")
    private String bannerPic;

    public String getBannerName() {
        return bannerName;
    }

    public void setBannerName(String bannerName) {
        this.bannerName = bannerName;
    }

    public int getBannerPic() {
        int resID = MyApplication.getInstance().getApplicationContext().getResources().getIdentifier(bannerPic, "drawable", MyApplication.getInstance().getApplicationContext().getPackageName());
        return resID;
    }

    public void setBannerPic(String bannerPic) {
        this.bannerPic = bannerPic;
    }
}
