package com.draneria.arcfree;

public final class R {

    public static final class anim {
        public static final int fragment_close = 2131558401;
        public static final int fragment_open = 2131558400;
    }

    public static final class animator {
        public static final int slide_down = 2130968576;
        public static final int slide_in = 2130968577;
        public static final int slide_out = 2130968578;
        public static final int slide_up = 2130968579;
    }

    public static final class array {
        public static final int coreop = 2131099648;
        public static final int coreopValue = 2131099649;
        public static final int diehardlv = 2131099650;
        public static final int diehardlvValue = 2131099651;
        public static final int highbuildpropop = 2131099652;
        public static final int highbuildpropopValue = 2131099653;
        public static final int lockoff = 2131099654;
        public static final int lockoffValue = 2131099655;
        public static final int menu_array = 2131099656;
    }

    public static final class attr {
    }

    public static final class color {
        public static final int blue = 2131296260;
        public static final int green = 2131296259;
        public static final int navy = 2131296261;
        public static final int orange = 2131296257;
        public static final int red = 2131296256;
        public static final int white = 2131296262;
        public static final int yellow = 2131296258;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165184;
        public static final int activity_vertical_margin = 2131165185;
    }

    public static final class drawable {
        public static final int apply = 2130837504;
        public static final int back = 2130837505;
        public static final int delete = 2130837506;
        public static final int drawer_shadow = 2130837507;
        public static final int forward = 2130837508;
        public static final int good = 2130837509;
        public static final int ic_action_help = 2130837510;
        public static final int ic_drawer = 2130837511;
        public static final int ic_launcher = 2130837512;
        public static final int ic_launcher2 = 2130837513;
        public static final int install = 2130837514;
        public static final int installed = 2130837515;
        public static final int needinstall = 2130837516;
        public static final int patch_note = 2130837517;
        public static final int path = 2130837522;
        public static final int referesh = 2130837518;
        public static final int refresh = 2130837519;
        public static final int send = 2130837520;
        public static final int splash = 2130837521;
    }

    public static final class id {
        public static final int RelativeLayout1 = 2131492889;
        public static final int back_image = 2131492893;
        public static final int battery_text = 2131492906;
        public static final int button1 = 2131492864;
        public static final int button2 = 2131492882;
        public static final int button3 = 2131492883;
        public static final int button4 = 2131492884;
        public static final int button5 = 2131492885;
        public static final int button6 = 2131492886;
        public static final int button7 = 2131492890;
        public static final int button8 = 2131492892;
        public static final int content_frame = 2131492868;
        public static final int context = 2131492907;
        public static final int delete_button = 2131492880;
        public static final int drawer_layout = 2131492867;
        public static final int editText1 = 2131492870;
        public static final int editText2 = 2131492872;
        public static final int edtitle = 2131492908;
        public static final int forward_image = 2131492900;
        public static final int image = 2131492909;
        public static final int imageButton1 = 2131492881;
        public static final int imageView1 = 2131492874;
        public static final int ins_continue = 2131492894;
        public static final int install_button = 2131492879;
        public static final int install_check = 2131492876;
        public static final int install_ex = 2131492896;
        public static final int install_tweak = 2131492895;
        public static final int left_drawer = 2131492869;
        public static final int linearLayout1 = 2131492877;
        public static final int listView1 = 2131492875;
        public static final int menu_apply = 2131492904;
        public static final int menu_help = 2131492901;
        public static final int menu_int = 2131492910;
        public static final int menu_on_apply = 2131492911;
        public static final int menu_patch_note = 2131492902;
        public static final int menu_restart = 2131492912;
        public static final int menu_smartgovoner = 2131492903;
        public static final int menu_update = 2131492905;
        public static final int menu_update_tweak = 2131492913;
        public static final int mode_text = 2131492914;
        public static final int percent = 2131492915;
        public static final int progressBar1 = 2131492888;
        public static final int re_continue = 2131492899;
        public static final int referesh = 2131492897;
        public static final int referesh_ex = 2131492898;
        public static final int reinstall = 2131492878;
        public static final int remarks = 2131492916;
        public static final int scrollView1 = 2131492865;
        public static final int send = 2131492917;
        public static final int status_refresh = 2131492918;
        public static final int textView1 = 2131492866;
        public static final int textView2 = 2131492871;
        public static final int textView3 = 2131492873;
        public static final int textView4 = 2131492891;
        public static final int title = 2131492919;
        public static final int version_text = 2131492920;
        public static final int webView1 = 2131492887;
    }

    public static final class layout {
        public static final int actionbar_help = 2130903040;
        public static final int activity_main = 2130903041;
        public static final int anh = 2130903042;
        public static final int arc_status_preference = 2130903058;
        public static final int cc_list = 2130903043;
        public static final int check_compatibility = 2130903044;
        public static final int cview = 2130903059;
        public static final int developer_tweak = 2130903045;
        public static final int drawer_list_item = 2130903046;
        public static final int feedback = 2130903060;
        public static final int install_tweak = 2130903047;
        public static final int main_status_layout = 2130903048;
        public static final int mode_service = 2130903049;
        public static final int patch_note = 2130903050;
        public static final int smart_govoner = 2130903051;
        public static final int splash = 2130903052;
        public static final int start = 2130903061;
        public static final int start_tweak = 2130903053;
        public static final int sub_install_tweak = 2130903054;
        public static final int sub_referesh_tweak = 2130903055;
        public static final int tweak_check = 2130903056;
        public static final int tweak_check2 = 2130903057;
    }

    public static final class menu {
        public static final int main = 2131427328;
        public static final int menu_main = 2131427329;
    }

    public static final class string {
        public static final int A = 2131230758;
        public static final int Aintro = 2131230765;
        public static final int B = 2131230760;
        public static final int Bintro = 2131230767;
        public static final int D = 2131230761;
        public static final int Dintro = 2131230768;
        public static final int IA = 2131230757;
        public static final int IAintro = 2131230764;
        public static final int MPDop = 2131230838;
        public static final int MPDop1 = 2131230839;
        public static final int PA = 2131230756;
        public static final int PAintro = 2131230763;
        public static final int SB = 2131230759;
        public static final int SBintro = 2131230766;
        public static final int ali0 = 2131230865;
        public static final int ali2 = 2131230866;
        public static final int ali3 = 2131230867;
        public static final int alittle = 2131230868;
        public static final int anh_intro = 2131230815;
        public static final int apkop = 2131230856;
        public static final int apkop1 = 2131230857;
        public static final int app_name = 2131230720;
        public static final int arcready = 2131230735;
        public static final int buildpropop = 2131230826;
        public static final int buildpropop1 = 2131230827;
        public static final int c_checking = 2131230807;
        public static final int c_restart = 2131230804;
        public static final int c_text1 = 2131230800;
        public static final int c_text2 = 2131230801;
        public static final int cachop = 2131230852;
        public static final int cachop1 = 2131230853;
        public static final int calculating = 2131230731;
        public static final int camerasilence = 2131230846;
        public static final int camerasilence1 = 2131230847;
        public static final int cancel = 2131230869;
        public static final int category_high_tweak = 2131230817;
        public static final int category_tweak = 2131230816;
        public static final int charging = 2131230730;
        public static final int checking = 2131230755;
        public static final int compatibility = 2131230770;
        public static final int context_hint = 2131230814;
        public static final int coreop = 2131230832;
        public static final int coreop1 = 2131230833;
        public static final int cpu_remark = 2131230794;
        public static final int cpu_title = 2131230793;
        public static final int delete_tweak = 2131230776;
        public static final int delete_tweak_dialog_messege = 2131230743;
        public static final int delete_tweak_ex = 2131230783;
        public static final int developer = 2131230736;
        public static final int dialog_close_message = 2131230870;
        public static final int diehardlv = 2131230862;
        public static final int diehardlv1 = 2131230863;
        public static final int dontAllow = 2131230738;
        public static final int down_busybox_progress = 2131230749;
        public static final int down_tweak_dialog_messege = 2131230741;
        public static final int down_tweak_progress = 2131230748;
        public static final int drawer_close = 2131230722;
        public static final int drawer_open = 2131230721;
        public static final int edt1 = 2131230871;
        public static final int edt2 = 2131230872;
        public static final int fragmentop = 2131230840;
        public static final int fragmentop1 = 2131230841;
        public static final int garbagedataop = 2131230834;
        public static final int garbagedataop1 = 2131230835;
        public static final int garbagenotcallop = 2131230836;
        public static final int garbagenotcallop1 = 2131230837;
        public static final int help_title = 2131230771;
        public static final int highbuildpropop = 2131230860;
        public static final int highbuildpropop1 = 2131230861;
        public static final int install_tweak = 2131230777;
        public static final int install_tweak_ex = 2131230784;
        public static final int install_tweak_progress = 2131230752;
        public static final int internetop = 2131230854;
        public static final int internetop1 = 2131230855;
        public static final int kernerop = 2131230822;
        public static final int kernerop1 = 2131230823;
        public static final int keylightop = 2131230844;
        public static final int keylightop1 = 2131230845;
        public static final int license = 2131230737;
        public static final int license_text = 2131230864;
        public static final int lockoffop = 2131230850;
        public static final int lockoffop1 = 2131230851;
        public static final int mail_content = 2131230811;
        public static final int mail_title = 2131230810;
        public static final int maxlightop = 2131230842;
        public static final int maxlightop1 = 2131230843;
        public static final int menu_apply = 2131230726;
        public static final int menu_help = 2131230723;
        public static final int menu_off_govoner = 2131230724;
        public static final int menu_patch_note = 2131230725;
        public static final int menu_update = 2131230727;
        public static final int message_update = 2131230873;
        public static final int mode_error = 2131230728;
        public static final int modeapp0 = 2131230874;
        public static final int modeapp1 = 2131230875;
        public static final int modeapp2 = 2131230876;
        public static final int modebat0 = 2131230877;
        public static final int modebat1 = 2131230878;
        public static final int modebat2 = 2131230879;
        public static final int modenoty = 2131230858;
        public static final int modenoty1 = 2131230859;
        public static final int modeoff = 2131230880;
        public static final int modeservice_text = 2131230773;
        public static final int modeservice_ticker = 2131230774;
        public static final int modeservice_title = 2131230772;
        public static final int more_remark = 2131230798;
        public static final int more_title = 2131230797;
        public static final int naop = 2131230818;
        public static final int naop1 = 2131230819;
        public static final int naop_dialog = 2131230745;
        public static final int naop_progress = 2131230750;
        public static final int naop_progress_error = 2131230751;
        public static final int non_tweak = 2131230729;
        public static final int not_busybox = 2131230734;
        public static final int not_c_text = 2131230799;
        public static final int not_checking_remark = 2131230803;
        public static final int not_checking_title = 2131230802;
        public static final int not_rooted = 2131230732;
        public static final int notroot = 2131230881;
        public static final int notweak = 2131230882;
        public static final int now_mode = 2131230781;
        public static final int off = 2131230762;
        public static final int offintro = 2131230769;
        public static final int ok = 2131230883;
        public static final int oncharger = 2131230884;
        public static final int os_remark = 2131230806;
        public static final int os_title = 2131230805;
        public static final int outofbatt = 2131230885;
        public static final int partitionop = 2131230828;
        public static final int partitionop1 = 2131230829;
        public static final int preference_category_optioned = 2131230779;
        public static final int preference_category_status = 2131230778;
        public static final int progress_checking_up = 2131230886;
        public static final int ram_remark = 2131230796;
        public static final int ram_title = 2131230795;
        public static final int rctop = 2131230820;
        public static final int rctop1 = 2131230821;
        public static final int rctop_dialog = 2131230744;
        public static final int referesh_tweak_dialog_messege = 2131230742;
        public static final int referesh_tweak_ex = 2131230785;
        public static final int reinstall = 2131230775;
        public static final int sdcardop = 2131230824;
        public static final int sdcardop1 = 2131230825;
        public static final int send_log_message = 2131230808;
        public static final int sending = 2131230812;
        public static final int smart_govoner_apply = 2131230780;
        public static final int smart_govoner_restart = 2131230739;
        public static final int throtling = 2131230830;
        public static final int throtling1 = 2131230831;
        public static final int title_hint = 2131230813;
        public static final int toast_backkey = 2131230786;
        public static final int toast_deleting = 2131230788;
        public static final int toast_install_tweak_first = 2131230789;
        public static final int toast_not_connected = 2131230787;
        public static final int toast_option_already = 2131230790;
        public static final int toast_option_apply = 2131230791;
        public static final int toast_option_not_installed = 2131230792;
        public static final int toast_sendLog = 2131230809;
        public static final int tweak_continue = 2131230782;
        public static final int tweak_dialog_cancel = 2131230747;
        public static final int tweak_dialog_continue = 2131230746;
        public static final int tweak_dialog_title = 2131230740;
        public static final int unknown = 2131230887;
        public static final int unrooted = 2131230733;
        public static final int update_dialog = 2131230888;
        public static final int update_tweak_dialog = 2131230753;
        public static final int update_tweak_dialog_messege = 2131230754;
        public static final int vop = 2131230848;
        public static final int vop1 = 2131230849;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131361792;
        public static final int AppTheme = 2131361793;
    }

    public static final class xml {
        public static final int main = 2131034112;
        public static final int moreoption = 2131034113;
    }
}
