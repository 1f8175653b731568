package com.zenretec.game.gostop;

public final class R {
    public static final class attr {
        public static final int adSize=0x7f010006;
        public static final int adUnitId=0x7f010007;
        public static final int backgroundColor=0x7f010001;
        public static final int keywords=0x7f010004;
        public static final int primaryTextColor=0x7f010002;
        public static final int refreshInterval=0x7f010005;
        public static final int secondaryTextColor=0x7f010003;
        public static final int testing=0x7f010000;
    }
    public static final class drawable {
        public static final int help_bk=0x7f020000;
        public static final int icon=0x7f020001;
    }
    public static final class id {
        public static final int BANNER=0x7f050000;
        public static final int IAB_BANNER=0x7f050002;
        public static final int IAB_LEADERBOARD=0x7f050003;
        public static final int IAB_MRECT=0x7f050001;
        public static final int ad=0x7f050006;
        public static final int adView=0x7f050004;
        public static final int gameview=0x7f050005;
        public static final int storeview=0x7f050007;
    }
    public static final class layout {
        public static final int help=0x7f030000;
        public static final int main=0x7f030001;
        public static final int store=0x7f030002;
    }
    public static final class raw {
        public static final int ahh=0x7f040000;
        public static final int bomb=0x7f040001;
        public static final int btn=0x7f040002;
        public static final int dan=0x7f040003;
        public static final int go=0x7f040004;
        public static final int godori=0x7f040005;
        public static final int guang=0x7f040006;
        public static final int kiss=0x7f040007;
        public static final int lost=0x7f040008;
        public static final int match=0x7f040009;
        public static final int mismatch=0x7f04000a;
        public static final int sanda=0x7f04000b;
        public static final int shuffle=0x7f04000c;
        public static final int start=0x7f04000d;
        public static final int stop=0x7f04000e;
        public static final int win=0x7f04000f;
    }
    public static final class string {
        public static final int app_name=0x7f060001;
        public static final int hello=0x7f060000;
        public static final int name=0x7f060002;
    }
    public static final class styleable {
        public static final int[] com_admob_android_ads_AdView={ 0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007 };
        public static final int com_admob_android_ads_AdView_adSize=6;
        public static final int com_admob_android_ads_AdView_adUnitId=7;
        public static final int com_admob_android_ads_AdView_backgroundColor=1;
        public static final int com_admob_android_ads_AdView_keywords=4;
        public static final int com_admob_android_ads_AdView_primaryTextColor=2;
        public static final int com_admob_android_ads_AdView_refreshInterval=5;
        public static final int com_admob_android_ads_AdView_secondaryTextColor=3;
        public static final int com_admob_android_ads_AdView_testing=0;
    }
}
