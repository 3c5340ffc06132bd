package com.dorrimex.android.fireplace;

public final class R {
    public static final class attr {
        public static final int testing=0x7f010000;
        public static final int backgroundColor=0x7f010001;
        public static final int textColor=0x7f010002;
        public static final int keywords=0x7f010003;
        public static final int refreshInterval=0x7f010004;
        public static final int isGoneWithoutAd=0x7f010005;
    }
    public static final class drawable {
        public static final int fire=0x7f020000;
        public static final int icon=0x7f020001;
    }
    public static final class id {
        public static final int ImageView01=0x7f070001;
        public static final int TextView01=0x7f070000;
        public static final int TextView02=0x7f070002;
        public static final int about=0x7f070005;
        public static final int quit=0x7f070006;
        public static final int surface=0x7f070004;
        public static final int webview=0x7f070003;
    }
    public static final class layout {
        public static final int mediaplayer_1=0x7f030000;
        public static final int mediaplayer_2=0x7f030001;
        public static final int menu=0x7f030002;
    }
    public static final class raw {
        public static final int fireplace=0x7f040000;
        public static final int sound=0x7f040001;
    }
    public static final class string {
        public static final int about_label=0x7f050003;
        public static final int app_name=0x7f050000;
        public static final int help_button_label=0x7f050005;
        public static final int help_label=0x7f050004;
        public static final int play_video=0x7f050002;
        public static final int quit_label=0x7f050006;
        public static final int web_site=0x7f050001;
    }
    public static final class style {
        public static final int about=0x7f060000;
        public static final int about_regular=0x7f060001;
        public static final int about_small=0x7f060002;
    }
    public static final class styleable {
        public static final int[] com_admob_android_ads_AdView = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005
        };
        public static final int com_admob_android_ads_AdView_backgroundColor = 1;
        public static final int com_admob_android_ads_AdView_isGoneWithoutAd = 5;
        public static final int com_admob_android_ads_AdView_keywords = 3;
        public static final int com_admob_android_ads_AdView_refreshInterval = 4;
        public static final int com_admob_android_ads_AdView_testing = 0;
        public static final int com_admob_android_ads_AdView_textColor = 2;
    };
}
