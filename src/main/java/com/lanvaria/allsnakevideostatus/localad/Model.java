/*
 * Holds a flat set of configuration values, mostly named after ad placements and on/off switches,
 * with no behavior of its own. Every field is public and also has a getter and setter pair, and
 * both routes read or write the same field, so they can be mixed freely. Nothing is validated or
 * converted: String fields stay null and check_native stays false until something sets them.
 * Numbered values such as fb_inter1 to fb_inter6 are separate members rather than collections.
 */
package com.lanvaria.allsnakevideostatus.localad;

/**
 * Has only the implicit no-argument constructor, so an instance starts empty and is filled one
 * value at a time.
 */
public class Model {

    /**
     * The only boolean here; every other check_ field is a String, so its value is whatever text
     * was stored, with no conversion.
     */
    public boolean check_native;
    /**
     * Stored as given; this class never parses or checks it as a URL.
     */
    public String native_url;
    public String packagename;
    /**
     * Each id field from here down is an opaque String that the class never examines.
     */
    public String admob_interid;
    public String admob_appid;
    public String admob_bannerid;
    public String admob_nativeid;

    public String startappid;
    /**
     * Independent of admob_interid: setting one never changes the other.
     */
    public String admob_splash_interid;
    public String appnext_splash_inter_id;
    public String appnext_inter_id;
    public String appnext_banner_id;
    public String appnext_native_id;

    /**
     * Its accessors sit at the end of the class, beside those for gamezop_url.
     */
    public String check_gamezop_btn;
    /**
     * The name is spelled chaeck_, and its accessors getChaeck_ad_splash_inter and
     * setChaeck_ad_splash_inter use the same spelling, so callers must too.
     */
    public String chaeck_ad_splash_inter;
    public String check_ad_start_inter;
    public String check_ad_taptostart_inter;
    public String check_ad_exit_inter;
    public String check_ad_main_button;
    public String check_ad_all_video;
    public String check_ad_category_videolist;
    public String check_ad_download_btn;
    public String check_ad_downloaded_video;
    public String check_ad_native;
    public String check_ad_banner;

    /**
     * With no array behind them there is no index lookup; adding a seventh slot needs a new field
     * and its own accessor pair.
     */
    public String fb_inter1;
    public String fb_inter2;
    public String fb_inter3;
    public String fb_inter4;
    public String fb_inter5;
    public String fb_inter6;

    /**
     * Five numbered slots, set and read one by one like the fb_inter group.
     */
    public String fb_native_banner1;
    public String fb_native_banner2;
    public String fb_native_banner3;
    public String fb_native_banner4;
    public String fb_native_banner5;

    /**
     * Three numbered slots; none of these groups is checked for duplicates, so the same value may
     * sit in several slots.
     */
    public String fbnative1;
    public String fbnative2;
    public String fbnative3;

    public String gamezop_url;

    /**
     * The boolean getter uses the is prefix; all String getters use get.
     */
    public boolean isCheck_native() {
        return check_native;
    }

    /**
     * Stores the argument as given, replacing any earlier value.
     */
    public void setCheck_native(boolean check_native) {
        this.check_native = check_native;
    }

    public String getNative_url() {
        return native_url;
    }

    /**
     * Accepts null, which the getter then returns unchanged.
     */
    public void setNative_url(String native_url) {
        this.native_url = native_url;
    }

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public String getAdmob_splash_interid() {
        return admob_splash_interid;
    }

    public void setAdmob_splash_interid(String admob_splash_interid) {
        this.admob_splash_interid = admob_splash_interid;
    }

    /**
     * Returns the live field value, so a later setter call or direct field write is seen by the
     * next get.
     */
    public String getAdmob_interid() {
        return admob_interid;
    }

    public void setAdmob_interid(String admob_interid) {
        this.admob_interid = admob_interid;
    }

    public String getAdmob_appid() {
        return admob_appid;
    }

    public void setAdmob_appid(String admob_appid) {
        this.admob_appid = admob_appid;
    }

    public String getAdmob_bannerid() {
        return admob_bannerid;
    }

    public void setAdmob_bannerid(String admob_bannerid) {
        this.admob_bannerid = admob_bannerid;
    }

    public String getAdmob_nativeid() {
        return admob_nativeid;
    }

    public void setAdmob_nativeid(String admob_nativeid) {
        this.admob_nativeid = admob_nativeid;
    }

    /**
     * Returns null until setStartappid or a direct write supplies a value.
     */
    public String getStartappid() {
        return startappid;
    }

    public void setStartappid(String startappid) {
        this.startappid = startappid;
    }

    public String getAppnext_splash_inter_id() {
        return appnext_splash_inter_id;
    }

    public void setAppnext_splash_inter_id(String appnext_splash_inter_id) {
        this.appnext_splash_inter_id = appnext_splash_inter_id;
    }

    public String getAppnext_inter_id() {
        return appnext_inter_id;
    }

    public void setAppnext_inter_id(String appnext_inter_id) {
        this.appnext_inter_id = appnext_inter_id;
    }

    public String getAppnext_banner_id() {
        return appnext_banner_id;
    }

    public void setAppnext_banner_id(String appnext_banner_id) {
        this.appnext_banner_id = appnext_banner_id;
    }

    public String getAppnext_native_id() {
        return appnext_native_id;
    }

    public void setAppnext_native_id(String appnext_native_id) {
        this.appnext_native_id = appnext_native_id;
    }

    public String getChaeck_ad_splash_inter() {
        return chaeck_ad_splash_inter;
    }

    public void setChaeck_ad_splash_inter(String chaeck_ad_splash_inter) {
        this.chaeck_ad_splash_inter = chaeck_ad_splash_inter;
    }

    public String getCheck_ad_start_inter() {
        return check_ad_start_inter;
    }

    public void setCheck_ad_start_inter(String check_ad_start_inter) {
        this.check_ad_start_inter = check_ad_start_inter;
    }

    public String getCheck_ad_taptostart_inter() {
        return check_ad_taptostart_inter;
    }

    public void setCheck_ad_taptostart_inter(String check_ad_taptostart_inter) {
        this.check_ad_taptostart_inter = check_ad_taptostart_inter;
    }

    public String getCheck_ad_exit_inter() {
        return check_ad_exit_inter;
    }

    public void setCheck_ad_exit_inter(String check_ad_exit_inter) {
        this.check_ad_exit_inter = check_ad_exit_inter;
    }

    public String getCheck_ad_main_button() {
        return check_ad_main_button;
    }

    public void setCheck_ad_main_button(String check_ad_main_button) {
        this.check_ad_main_button = check_ad_main_button;
    }

    public String getCheck_ad_all_video() {
        return check_ad_all_video;
    }

    public void setCheck_ad_all_video(String check_ad_all_video) {
        this.check_ad_all_video = check_ad_all_video;
    }

    public String getCheck_ad_category_videolist() {
        return check_ad_category_videolist;
    }

    public void setCheck_ad_category_videolist(String check_ad_category_videolist) {
        this.check_ad_category_videolist = check_ad_category_videolist;
    }

    public String getCheck_ad_download_btn() {
        return check_ad_download_btn;
    }

    public void setCheck_ad_download_btn(String check_ad_download_btn) {
        this.check_ad_download_btn = check_ad_download_btn;
    }

    public String getCheck_ad_downloaded_video() {
        return check_ad_downloaded_video;
    }

    public void setCheck_ad_downloaded_video(String check_ad_downloaded_video) {
        this.check_ad_downloaded_video = check_ad_downloaded_video;
    }

    /**
     * check_ad_native is a String kept apart from the boolean check_native; each has its own
     * accessors and neither updates the other.
     */
    public String getCheck_ad_native() {
        return check_ad_native;
    }

    public void setCheck_ad_native(String check_ad_native) {
        this.check_ad_native = check_ad_native;
    }

    public String getCheck_ad_banner() {
        return check_ad_banner;
    }

    public void setCheck_ad_banner(String check_ad_banner) {
        this.check_ad_banner = check_ad_banner;
    }

    public String getFb_inter1() {
        return fb_inter1;
    }

    /**
     * Setting fb_inter1 leaves fb_inter2 through fb_inter6 untouched.
     */
    public void setFb_inter1(String fb_inter1) {
        this.fb_inter1 = fb_inter1;
    }

    public String getFb_inter2() {
        return fb_inter2;
    }

    public void setFb_inter2(String fb_inter2) {
        this.fb_inter2 = fb_inter2;
    }

    public String getFb_inter3() {
        return fb_inter3;
    }

    public void setFb_inter3(String fb_inter3) {
        this.fb_inter3 = fb_inter3;
    }

    public String getFb_inter4() {
        return fb_inter4;
    }

    public void setFb_inter4(String fb_inter4) {
        this.fb_inter4 = fb_inter4;
    }

    public String getFb_inter5() {
        return fb_inter5;
    }

    public void setFb_inter5(String fb_inter5) {
        this.fb_inter5 = fb_inter5;
    }

    public String getFb_inter6() {
        return fb_inter6;
    }

    public void setFb_inter6(String fb_inter6) {
        this.fb_inter6 = fb_inter6;
    }

    public String getFb_native_banner1() {
        return fb_native_banner1;
    }

    public void setFb_native_banner1(String fb_native_banner1) {
        this.fb_native_banner1 = fb_native_banner1;
    }

    public String getFb_native_banner2() {
        return fb_native_banner2;
    }

    public void setFb_native_banner2(String fb_native_banner2) {
        this.fb_native_banner2 = fb_native_banner2;
    }

    public String getFb_native_banner3() {
        return fb_native_banner3;
    }

    public void setFb_native_banner3(String fb_native_banner3) {
        this.fb_native_banner3 = fb_native_banner3;
    }

    public String getFb_native_banner4() {
        return fb_native_banner4;
    }

    public void setFb_native_banner4(String fb_native_banner4) {
        this.fb_native_banner4 = fb_native_banner4;
    }

    public String getFb_native_banner5() {
        return fb_native_banner5;
    }

    public void setFb_native_banner5(String fb_native_banner5) {
        this.fb_native_banner5 = fb_native_banner5;
    }

    /**
     * Reads fbnative1 only; no accessor returns the three fbnative values together.
     */
    public String getFbnative1() {
        return fbnative1;
    }

    public void setFbnative1(String fbnative1) {
        this.fbnative1 = fbnative1;
    }

    public String getFbnative2() {
        return fbnative2;
    }

    public void setFbnative2(String fbnative2) {
        this.fbnative2 = fbnative2;
    }

    public String getFbnative3() {
        return fbnative3;
    }

    public void setFbnative3(String fbnative3) {
        this.fbnative3 = fbnative3;
    }

    /**
     * Returns the stored text as is; deciding what counts as on is left to callers.
     */
    public String getCheck_gamezop_btn() {
        return check_gamezop_btn;
    }

    public void setCheck_gamezop_btn(String check_gamezop_btn) {
        this.check_gamezop_btn = check_gamezop_btn;
    }

    public String getGamezop_url() {
        return gamezop_url;
    }

    /**
     * gamezop_url has no link to check_gamezop_btn, so setting one never sets the other.
     */
    public void setGamezop_url(String gamezop_url) {
        this.gamezop_url = gamezop_url;
    }

}
