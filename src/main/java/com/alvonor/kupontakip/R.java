package com.alvonor.kupontakip;

public final class R {
    public static final class attr {
        public static final int buttonBarButtonStyle=0x7f010001;
        public static final int buttonBarStyle=0x7f010000;
    }
    public static final class bool {
        public static final int ga_autoActivityTracking=0x7f050000;
        public static final int ga_reportUncaughtExceptions=0x7f050001;
    }
    public static final class color {
        public static final int black_overlay=0x7f060000;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
    }
    public static final class id {
        public static final int btnBildirimGiris=0x7f080001;
        public static final int btnGirisYap=0x7f080007;
        public static final int btnKayitOl=0x7f080006;
        public static final int btnYardim=0x7f080005;
        public static final int chckBeniHatirla=0x7f080009;
        public static final int checkBox1=0x7f080008;
        public static final int mainLayout=0x7f08000d;
        public static final int textNumara=0x7f080002;
        public static final int ttxtNumara=0x7f080003;
        public static final int ttxtSifre=0x7f08000b;
        public static final int txtBildirim=0x7f080000;
        public static final int txtEmail=0x7f08000c;
        public static final int txtSifre=0x7f08000a;
        public static final int txtkNumara=0x7f080004;
        public static final int webMaclar=0x7f08000e;
        public static final int webYardim=0x7f08000f;
    }
    public static final class layout {
        public static final int bildirim=0x7f030000;
        public static final int giris=0x7f030001;
        public static final int maclar=0x7f030002;
        public static final int reklam=0x7f030003;
        public static final int yardim=0x7f030004;
    }
    public static final class string {
        public static final int app_name=0x7f040001;
        public static final int beniHatirla=0x7f040007;
        public static final int btnGirisYap=0x7f040002;
        public static final int btnKayitOl=0x7f040005;
        public static final int ga_trackingId=0x7f040000;
        public static final int girisMetni=0x7f040006;
        public static final int txtNumara=0x7f040003;
        public static final int txtSifre=0x7f040004;
        public static final int yardim=0x7f040008;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
        public static final int ButtonBar=0x7f070003;
        public static final int ButtonBarButton=0x7f070004;
        public static final int FullscreenActionBarStyle=0x7f070005;
        public static final int FullscreenTheme=0x7f070002;
    }
    public static final class styleable {
        public static final int[] ButtonBarContainerTheme = {
            0x7f010000, 0x7f010001
        };
        public static final int ButtonBarContainerTheme_buttonBarButtonStyle = 1;
        public static final int ButtonBarContainerTheme_buttonBarStyle = 0;
    };
}
