package bpst.met.sharinganlockscreen;

public final class R {

    public static final class attr {
        public static final int exampleColor = 2130771970;
        public static final int exampleDimension = 2130771969;
        public static final int exampleDrawable = 2130771971;
        public static final int exampleString = 2130771968;
    }

    public static final class drawable {
        public static final int button = 2130837504;
        public static final int center = 2130837505;
        public static final int circle1 = 2130837506;
        public static final int circle2 = 2130837507;
        public static final int circle3 = 2130837508;
        public static final int cloud1 = 2130837509;
        public static final int cloud2 = 2130837510;
        public static final int cloud3 = 2130837511;
        public static final int cloud4 = 2130837512;
        public static final int cloud5 = 2130837513;
        public static final int emptyeye = 2130837514;
        public static final int externalsasuke = 2130837515;
        public static final int externalsharingan4 = 2130837516;
        public static final int eye_of_moon = 2130837517;
        public static final int fire_sprite = 2130837518;
        public static final int hikari = 2130837519;
        public static final int ic_launcher = 2130837520;
        public static final int itachi = 2130837521;
        public static final int izuna = 2130837522;
        public static final int konsharingan = 2130837523;
        public static final int list_item = 2130837524;
        public static final int madara = 2130837525;
        public static final int madaraexternal = 2130837526;
        public static final int moon = 2130837527;
        public static final int pumpkin = 2130837528;
        public static final int samplesharingan3 = 2130837529;
        public static final int sasuke = 2130837530;
        public static final int sh0tmoe = 2130837531;
        public static final int sh1tamoe = 2130837532;
        public static final int sh2tamoe = 2130837533;
        public static final int sh3tamoe = 2130837534;
        public static final int sharingan1 = 2130837535;
        public static final int sharinganhatake = 2130837536;
        public static final int shisui = 2130837537;
        public static final int star = 2130837538;
    }

    public static final class anim {
        public static final int back_anim_cancel = 2130968576;
        public static final int backanim = 2130968577;
        public static final int close_animation = 2130968578;
        public static final int linear_interpolator = 2130968579;
        public static final int sharingan_animation = 2130968580;
        public static final int sharingan_animation_cancel = 2130968581;
    }

    public static final class string {
        public static final int action_settings = 2131230720;
        public static final int app_name = 2131230721;
        public static final int buyed = 2131230722;
        public static final int chidori = 2131230723;
        public static final int choose_sharingan = 2131230724;
        public static final int externalmadara = 2131230725;
        public static final int externalsasuke = 2131230726;
        public static final int fire_on = 2131230727;
        public static final int hello_world = 2131230728;
        public static final int hikari = 2131230729;
        public static final int itachi = 2131230730;
        public static final int izuna = 2131230731;
        public static final int kakashi = 2131230732;
        public static final int kon = 2131230733;
        public static final int kurare = 2131230734;
        public static final int moon_sharingan_text = 2131230735;
        public static final int no_buyed = 2131230736;
        public static final int pumpkin = 2131230737;
        public static final int sasuke = 2131230738;
        public static final int setitings = 2131230739;
        public static final int shisui = 2131230740;
        public static final int show_time = 2131230741;
        public static final int smadara = 2131230742;
        public static final int title_activity_lock_screen = 2131230743;
        public static final int title_activity_sharingans_list = 2131230744;
        public static final int title_activity_wallpaper = 2131230745;
        public static final int turn_on_live_wallpapers = 2131230746;
        public static final int turn_on_off = 2131230747;
        public static final int wallpaper_description = 2131230748;
    }

    public static final class style {
        public static final int AppTheme = 2131296256;
    }

    public static final class xml {
        public static final int myadmin = 2131034112;
        public static final int mywallpaper = 2131034113;
    }

    public static final class styleable {
        public static final int[] sharinganslist = {2130771968, 2130771969, 2130771970, 2130771971};
        public static final int sharinganslist_exampleColor = 2;
        public static final int sharinganslist_exampleDimension = 1;
        public static final int sharinganslist_exampleDrawable = 3;
        public static final int sharinganslist_exampleString = 0;
    }

    public static final class raw {
        public static final int endsharingan = 2131099648;
    }

    public static final class menu {
        public static final int lock_screen = 2131361792;
        public static final int prefferences = 2131361793;
        public static final int sharingans_list = 2131361794;
        public static final int wallpaper = 2131361795;
    }

    public static final class layout {
        public static final int activity_lock_screen_no_fire = 2130903040;
        public static final int activity_lock_screen_with_fire = 2130903041;
        public static final int activity_prefferences = 2130903042;
        public static final int activity_sharingans_list = 2130903043;
        public static final int activity_wallpaper = 2130903044;
        public static final int moon_layout = 2130903045;
        public static final int sharingan_item = 2130903046;
    }

    public static final class id {
        public static final int action_settings = 2131427346;
        public static final int bataryIndicator = 2131427328;
        public static final int batary_stat = 2131427329;
        public static final int fire_on = 2131427340;
        public static final int image_lock_sharingan = 2131427332;
        public static final int image_lock_sharingan_back = 2131427331;
        public static final int img_current_sharingan = 2131427336;
        public static final int is_buy = 2131427345;
        public static final int linearLayout = 2131427338;
        public static final int lv_premium = 2131427341;
        public static final int lv_sharingans = 2131427342;
        public static final int sharingan_image = 2131427343;
        public static final int sharingan_name = 2131427344;
        public static final int sw_play_sound = 2131427337;
        public static final int sw_turn_on = 2131427339;
        public static final int textView = 2131427335;
        public static final int text_calls = 2131427334;
        public static final int text_sms = 2131427333;
        public static final int text_time = 2131427330;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165184;
        public static final int activity_vertical_margin = 2131165185;
    }
}
